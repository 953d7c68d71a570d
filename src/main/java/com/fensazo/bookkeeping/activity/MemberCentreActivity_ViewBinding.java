/*
 * Wires the member-centre screen's views into the activity's fields and routes clicks on the
 * return image and the open-now button to the activity's onViewClicked, passing the clicked view.
 * The constructor looks up every view by id in one pass and casts each to its field's type. unbind
 * later nulls those same fields and detaches both listeners, so it can run at most once after
 * construction.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

/**
 * Keeps the activity and the two clickable views only so unbind can clear them. After unbind the
 * target is null, and that null is also the guard against a second unbind.
 */
public class MemberCentreActivity_ViewBinding implements Unbinder {
  private MemberCentreActivity target;

  private View view7f090265;

  private View view7f09025e;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public MemberCentreActivity_ViewBinding(MemberCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view is not of the field's
   * type, so a layout missing any of these ids fails here rather than later with a null field.
   */
  public MemberCentreActivity_ViewBinding(final MemberCentreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.member_centre_iv_return, "field 'memberCentreIvReturn' and method 'onViewClicked'");
    target.memberCentreIvReturn = Utils.castView(view, R.id.member_centre_iv_return, "field 'memberCentreIvReturn'", ImageView.class);
    // The raw view is kept so unbind can remove this listener without going through the activity
    // field.
    view7f090265 = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // post, so a rapid double tap triggers doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mcName = Utils.findRequiredViewAsType(source, R.id.mc_name, "field 'mcName'", TextView.class);
    target.memberCentreTitle = Utils.findRequiredViewAsType(source, R.id.member_centre_title, "field 'memberCentreTitle'", LinearLayout.class);
    // mcVi is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.mcVi = Utils.findRequiredView(source, R.id.mc_vi, "field 'mcVi'");
    target.memberCentreAvatar = Utils.findRequiredViewAsType(source, R.id.member_centre_avatar, "field 'memberCentreAvatar'", CircleImageView.class);
    target.memberCentreNickname = Utils.findRequiredViewAsType(source, R.id.member_centre_nickname, "field 'memberCentreNickname'", TextView.class);
    target.mcVip = Utils.findRequiredViewAsType(source, R.id.mc_vip, "field 'mcVip'", ImageView.class);
    target.memberCentreOpenVipPrompt = Utils.findRequiredViewAsType(source, R.id.member_centre_open_vip_prompt, "field 'memberCentreOpenVipPrompt'", TextView.class);
    target.mcVipIv = Utils.findRequiredViewAsType(source, R.id.mc_vip_iv, "field 'mcVipIv'", ImageView.class);
    target.memberCentreProgressbar = Utils.findRequiredViewAsType(source, R.id.member_centre_progressbar, "field 'memberCentreProgressbar'", ProgressBar.class);
    target.memberCentreMemberRemainingDays = Utils.findRequiredViewAsType(source, R.id.member_centre_member_remaining_days, "field 'memberCentreMemberRemainingDays'", TextView.class);
    target.memberCentreTop = Utils.findRequiredViewAsType(source, R.id.member_centre_top, "field 'memberCentreTop'", LinearLayout.class);
    target.memberCentreChooseVip = Utils.findRequiredViewAsType(source, R.id.member_centre_choose_vip, "field 'memberCentreChooseVip'", TextView.class);
    target.memberCentreLl2 = Utils.findRequiredViewAsType(source, R.id.member_centre_ll2, "field 'memberCentreLl2'", LinearLayout.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv01'", ImageView.class);
    target.cl01 = Utils.findRequiredViewAsType(source, R.id.cl_01, "field 'cl01'", LinearLayout.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv02'", ImageView.class);
    target.cl02 = Utils.findRequiredViewAsType(source, R.id.cl_02, "field 'cl02'", LinearLayout.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv03'", ImageView.class);
    target.cl03 = Utils.findRequiredViewAsType(source, R.id.cl_03, "field 'cl03'", LinearLayout.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv04'", ImageView.class);
    target.cl04 = Utils.findRequiredViewAsType(source, R.id.cl_04, "field 'cl04'", LinearLayout.class);
    target.iv05 = Utils.findRequiredViewAsType(source, R.id.iv_05, "field 'iv05'", ImageView.class);
    target.cl05 = Utils.findRequiredViewAsType(source, R.id.cl_05, "field 'cl05'", LinearLayout.class);
    target.iv06 = Utils.findRequiredViewAsType(source, R.id.iv_06, "field 'iv06'", ImageView.class);
    target.cl06 = Utils.findRequiredViewAsType(source, R.id.cl_06, "field 'cl06'", LinearLayout.class);
    target.iv07 = Utils.findRequiredViewAsType(source, R.id.iv_07, "field 'iv07'", ImageView.class);
    target.cl07 = Utils.findRequiredViewAsType(source, R.id.cl_07, "field 'cl07'", LinearLayout.class);
    target.iv08 = Utils.findRequiredViewAsType(source, R.id.iv_08, "field 'iv08'", ImageView.class);
    target.cl08 = Utils.findRequiredViewAsType(source, R.id.cl_08, "field 'cl08'", LinearLayout.class);
    // Both clickable views feed the same onViewClicked. It gets the clicked view and so has to
    // tell the return image and this button apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.mc_open_immediately, "field 'mcOpenImmediately' and method 'onViewClicked'");
    target.mcOpenImmediately = Utils.castView(view, R.id.mc_open_immediately, "field 'mcOpenImmediately'", Button.class);
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberCentreActivity target = this.target;
    // A second call finds target already null and throws, instead of nulling fields of an activity
    // it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberCentreIvReturn = null;
    target.mcName = null;
    target.memberCentreTitle = null;
    target.mcVi = null;
    target.memberCentreAvatar = null;
    target.memberCentreNickname = null;
    target.mcVip = null;
    target.memberCentreOpenVipPrompt = null;
    target.mcVipIv = null;
    target.memberCentreProgressbar = null;
    target.memberCentreMemberRemainingDays = null;
    target.memberCentreTop = null;
    target.memberCentreChooseVip = null;
    target.memberCentreLl2 = null;
    target.iv01 = null;
    target.cl01 = null;
    target.iv02 = null;
    target.cl02 = null;
    target.iv03 = null;
    target.cl03 = null;
    target.iv04 = null;
    target.cl04 = null;
    target.iv05 = null;
    target.cl05 = null;
    target.iv06 = null;
    target.cl06 = null;
    target.iv07 = null;
    target.cl07 = null;
    target.iv08 = null;
    target.cl08 = null;
    target.mcOpenImmediately = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable through their click handlers.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
  }
}
