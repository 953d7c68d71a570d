/*
 * Connects the views of InvoiceAssistantActivity to its fields and later undoes that connection.
 * The constructor finds each required view by id under source and stores it in the activity; the
 * back arrow and the add button each get a debouncing click listener that passes the clicked view
 * to onViewClicked, which tells them apart by id. unbind clears the fields and both listeners, and
 * may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected.
   */
  private InvoiceAssistantActivity target;

  /**
   * Kept, like iaAddView below, so unbind can remove the listener it installed.
   */
  private View iaIvReturnView;

  private View iaAddView;

  @UiThread
  public InvoiceAssistantActivity_ViewBinding(InvoiceAssistantActivity target) {
    // Binds against the decor view, so the ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceAssistantActivity_ViewBinding(final InvoiceAssistantActivity target, View source) {
    this.target = target;

    View view;
    // The description names both field and method, so a missing id reports both in the exception
    // message.
    view = Utils.findRequiredView(source, R.id.ia_iv_return, "field 'iaIvReturn' and method 'onViewClicked'");
    target.iaIvReturn = Utils.castView(view, R.id.ia_iv_return, "field 'iaIvReturn'", ImageView.class);
    iaIvReturnView = view;
    // Debouncing drops extra clicks until the first has been handled, so one tap cannot open the
    // add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    target.iaSelectedDate = Utils.findRequiredViewAsType(source, R.id.ia_selected_date, "field 'iaSelectedDate'", TextView.class);
    target.iaTitle = Utils.findRequiredViewAsType(source, R.id.ia_title, "field 'iaTitle'", RelativeLayout.class);
    target.iaRecyclerView = Utils.findRequiredViewAsType(source, R.id.ia_recycler_view, "field 'iaRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ia_add, "field 'iaAdd' and method 'onViewClicked'");
    target.iaAdd = Utils.castView(view, R.id.ia_add, "field 'iaAdd'", TextView.class);
    iaAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iaSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.ia_smartrefreshlayout, "field 'iaSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAssistantActivity target = this.target;
    // A second unbind throws here rather than writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iaIvReturn = null;
    target.iaSelectedDate = null;
    target.iaTitle = null;
    target.iaRecyclerView = null;
    target.iaAdd = null;
    target.iaSmartrefreshlayout = null;

    // Detaching listeners stops these views from calling back into the activity.
    iaIvReturnView.setOnClickListener(null);
    iaIvReturnView = null;
    iaAddView.setOnClickListener(null);
    iaAddView = null;
  }
}
