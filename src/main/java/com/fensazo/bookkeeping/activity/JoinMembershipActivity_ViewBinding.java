/*
 * Binds JoinMembershipActivity's view fields by looking up each view id under a root view and
 * casting it to the field's type. The return button's clicks are routed to onViewClicked. Creating
 * the binding fills the fields, and unbind clears them and detaches the click listener, so views
 * are no longer reachable from the activity.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class JoinMembershipActivity_ViewBinding implements Unbinder {
  private JoinMembershipActivity target;

  private View jmIvReturnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public JoinMembershipActivity_ViewBinding(JoinMembershipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinMembershipActivity_ViewBinding(final JoinMembershipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent
    // from the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.jm_iv_return, "field 'jmIvReturn' and method 'onViewClicked'");
    target.jmIvReturn = Utils.castView(view, R.id.jm_iv_return, "field 'jmIvReturn'", ImageView.class);
    // Kept separately so unbind can remove the click listener even after the activity's field has
    // been cleared.
    jmIvReturnView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on the return button
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jmName = Utils.findRequiredViewAsType(source, R.id.jm_name, "field 'jmName'", TextView.class);
    target.jmTitle = Utils.findRequiredViewAsType(source, R.id.jm_title, "field 'jmTitle'", LinearLayout.class);
    // jmVi is bound as a plain View, so no cast is needed.
    target.jmVi = Utils.findRequiredView(source, R.id.jm_vi, "field 'jmVi'");
    target.jmAvatar = Utils.findRequiredViewAsType(source, R.id.jm_avatar, "field 'jmAvatar'", CircleImageView.class);
    target.jmNickname = Utils.findRequiredViewAsType(source, R.id.jm_nickname, "field 'jmNickname'", TextView.class);
    target.mcVip = Utils.findRequiredViewAsType(source, R.id.mc_vip, "field 'mcVip'", ImageView.class);
    target.jmOpenVipPrompt = Utils.findRequiredViewAsType(source, R.id.jm_open_vip_prompt, "field 'jmOpenVipPrompt'", TextView.class);
    target.mcVipIv = Utils.findRequiredViewAsType(source, R.id.mc_vip_iv, "field 'mcVipIv'", ImageView.class);
    target.jmProgressbar = Utils.findRequiredViewAsType(source, R.id.jm_progressbar, "field 'jmProgressbar'", ProgressBar.class);
    target.jmMemberRemainingDays = Utils.findRequiredViewAsType(source, R.id.jm_member_remaining_days, "field 'jmMemberRemainingDays'", TextView.class);
    target.jmTop = Utils.findRequiredViewAsType(source, R.id.jm_top, "field 'jmTop'", LinearLayout.class);
    target.jmChooseVip = Utils.findRequiredViewAsType(source, R.id.jm_choose_vip, "field 'jmChooseVip'", TextView.class);
    target.jmLl2 = Utils.findRequiredViewAsType(source, R.id.jm_ll2, "field 'jmLl2'", LinearLayout.class);
    target.jmRecyclerView = Utils.findRequiredViewAsType(source, R.id.jm_recycler_view, "field 'jmRecyclerView'", RecyclerView.class);
  }

  /**
   * May run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    JoinMembershipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jmIvReturn = null;
    target.jmName = null;
    target.jmTitle = null;
    target.jmVi = null;
    target.jmAvatar = null;
    target.jmNickname = null;
    target.mcVip = null;
    target.jmOpenVipPrompt = null;
    target.mcVipIv = null;
    target.jmProgressbar = null;
    target.jmMemberRemainingDays = null;
    target.jmTop = null;
    target.jmChooseVip = null;
    target.jmLl2 = null;
    target.jmRecyclerView = null;

    // Removes the listener so the view no longer holds the anonymous listener, which refers to the
    // cleared target.
    jmIvReturnView.setOnClickListener(null);
    jmIvReturnView = null;
  }
}
