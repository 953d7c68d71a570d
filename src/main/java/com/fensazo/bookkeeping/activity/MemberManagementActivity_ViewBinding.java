/*
 * Binds the member-management screen's return image, title, title bar and list to the activity's
 * fields, and sends debounced clicks on the return image to the activity's no-argument
 * onViewClicked. unbind nulls those fields, removes the listener and throws if called twice.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class MemberManagementActivity_ViewBinding implements Unbinder {
  private MemberManagementActivity target;

  private View view7f090274;

  /**
   * Searches from the window's decor view, so the content view must be set first or the required
   * lookups throw.
   */
  public MemberManagementActivity_ViewBinding(MemberManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberManagementActivity_ViewBinding(final MemberManagementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mm_iv_return, "field 'mmIvReturn' and method 'onViewClicked'");
    target.mmIvReturn = Utils.castView(view, R.id.mm_iv_return, "field 'mmIvReturn'", ImageView.class);
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mmTitle = Utils.findRequiredViewAsType(source, R.id.mm_title, "field 'mmTitle'", TextView.class);
    target.mmRlTitle = Utils.findRequiredViewAsType(source, R.id.mm_rl_title, "field 'mmRlTitle'", RelativeLayout.class);
    target.mmRecyclerView = Utils.findRequiredViewAsType(source, R.id.mm_recycler_view, "field 'mmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mmIvReturn = null;
    target.mmTitle = null;
    target.mmRlTitle = null;
    target.mmRecyclerView = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps it reachable.
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
  }
}
