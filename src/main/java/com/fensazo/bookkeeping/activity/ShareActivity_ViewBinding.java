/*
 * Looks up the share screen's views in a given root view, stores eight of them in ShareActivity's
 * fields and routes clicks on five of them to ShareActivity.onViewClicked, which tells them apart
 * by id. Binding must follow setContentView, since every lookup is required and throws when its id
 * is missing. unbind clears the fields and removes each listener it set, and can run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private ShareActivity target;

  /**
   * Kept only so unbind can detach listeners; in order they hold share_iv_return,
   * share_rule_activity, share_successful_invitation, share_invitation_failed and
   * share_get_right_now.
   */
  private View view2131165418;

  private View view2131165491;

  private View view2131165487;

  private View view2131165409;

  private View view2131165428;

  /**
   * Searches from the decor view, which contains the content set by setContentView.
   */
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_iv_return, "field 'shareIvReturn' and method 'onViewClicked'");
    // castView throws if the view under this id is not an ImageView, so a mismatched layout fails
    // at bind time instead of with a ClassCastException at first use.
    target.shareIvReturn = Utils.castView(view, R.id.share_iv_return, "field 'shareIvReturn'", ImageView.class);
    view2131165418 = view;
    // The listener captures target, keeping the activity reachable while attached; the debouncing
    // base lets one click through and drops others until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_rule_activity, "field 'shareRuleActivity' and method 'onViewClicked'");
    target.shareRuleActivity = Utils.castView(view, R.id.share_rule_activity, "field 'shareRuleActivity'", TextView.class);
    view2131165491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_successful_invitation, "field 'shareSuccessfulInvitation' and method 'onViewClicked'");
    target.shareSuccessfulInvitation = Utils.castView(view, R.id.share_successful_invitation, "field 'shareSuccessfulInvitation'", TextView.class);
    view2131165487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invitation_failed, "field 'shareInvitationFailed' and method 'onViewClicked'");
    target.shareInvitationFailed = Utils.castView(view, R.id.share_invitation_failed, "field 'shareInvitationFailed'", TextView.class);
    view2131165409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareRsRecycleview = Utils.findRequiredViewAsType(source, R.id.share_rs_recycleview, "field 'shareRsRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_get_right_now, "field 'shareGetRightNow' and method 'onViewClicked'");
    target.shareGetRightNow = Utils.castView(view, R.id.share_get_right_now, "field 'shareGetRightNow'", ImageView.class);
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shareBsl is bound last, but nothing in this constructor reads the fields, so the order of
    // these lookups does not affect the result.
    target.shareBsl = Utils.findRequiredViewAsType(source, R.id.share_bsl, "field 'shareBsl'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIvReturn = null;
    target.shareTitle = null;
    target.shareRuleActivity = null;
    target.shareSuccessfulInvitation = null;
    target.shareInvitationFailed = null;
    target.shareRsRecycleview = null;
    target.shareGetRightNow = null;
    target.shareBsl = null;

    // Removing the listeners releases the captured activity from views that could otherwise keep
    // it reachable.
    view2131165418.setOnClickListener(null);
    view2131165418 = null;
    view2131165491.setOnClickListener(null);
    view2131165491 = null;
    view2131165487.setOnClickListener(null);
    view2131165487 = null;
    view2131165409.setOnClickListener(null);
    view2131165409 = null;
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
  }
}
