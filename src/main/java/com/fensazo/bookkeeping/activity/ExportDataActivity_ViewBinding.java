/*
 * Connects the activity's view fields to the views with matching ids and routes clicks on five of
 * them to onViewClicked. The constructor fills every field and listener in one pass. unbind nulls
 * the fields, removes the listeners and marks the binding as used up, so it cannot run twice.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class ExportDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null marks a binding that has already been
   * undone.
   */
  private ExportDataActivity target;

  /**
   * Each of these five fields keeps a clickable view so that unbind can remove its listener after
   * the activity's fields are nulled.
   */
  private View view2131296580;

  private View view2131296582;

  private View view2131296579;

  private View view2131296577;

  private View view2131296574;

  @UiThread
  public ExportDataActivity_ViewBinding(ExportDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as init does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportDataActivity_ViewBinding(final ExportDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // absent from the layout. castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.ed_iv_return, "field 'edIvReturn' and method 'onViewClicked'");
    target.edIvReturn = Utils.castView(view, R.id.ed_iv_return, "field 'edIvReturn'", ImageView.class);
    view2131296580 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable
    // runs, so a fast double tap on export makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display text or take styling are bound without a listener.
    target.edDate = Utils.findRequiredViewAsType(source, R.id.ed_date, "field 'edDate'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", RelativeLayout.class);
    target.edStartingTimeTv = Utils.findRequiredViewAsType(source, R.id.ed_starting_time_tv, "field 'edStartingTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_starting_time, "field 'edStartingTime' and method 'onViewClicked'");
    target.edStartingTime = Utils.castView(view, R.id.ed_starting_time, "field 'edStartingTime'", RelativeLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edEndTimeTv = Utils.findRequiredViewAsType(source, R.id.ed_end_time_tv, "field 'edEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_end_time, "field 'edEndTime' and method 'onViewClicked'");
    target.edEndTime = Utils.castView(view, R.id.ed_end_time, "field 'edEndTime'", RelativeLayout.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edChooseBookTv = Utils.findRequiredViewAsType(source, R.id.ed_choose_book_tv, "field 'edChooseBookTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_choose_book, "field 'edChooseBook' and method 'onViewClicked'");
    target.edChooseBook = Utils.castView(view, R.id.ed_choose_book, "field 'edChooseBook'", RelativeLayout.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edLl = Utils.findRequiredViewAsType(source, R.id.ed_ll, "field 'edLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_export, "field 'edExport' and method 'onViewClicked'");
    target.edExport = Utils.castView(view, R.id.ed_export, "field 'edExport'", Button.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that a failure below still leaves the binding marked as cleared.
    this.target = null;

    target.edIvReturn = null;
    target.edDate = null;
    target.edTitle = null;
    target.edStartingTimeTv = null;
    target.edStartingTime = null;
    target.edEndTimeTv = null;
    target.edEndTime = null;
    target.edChooseBookTv = null;
    target.edChooseBook = null;
    target.edLl = null;
    target.edExport = null;

    // Removing the listeners drops their references to the activity.
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
