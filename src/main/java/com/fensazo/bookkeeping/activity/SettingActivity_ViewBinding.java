/*
 * Looks up the settings screen's views in a given root view, stores them in SettingActivity's
 * fields, and routes clicks on six of them to the activity's onViewClicked method, which receives
 * the clicked view and can tell them apart by id. Binding must follow the activity's
 * setContentView, since every lookup is required and throws when its id is missing. unbind
 * reverses every field assignment and listener, and can run only once.
 */
package com.fensazo.bookkeeping.activity;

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
import com.fensazo.bookkeeping.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private SettingActivity target;

  /**
   * The numbered view fields keep each clickable view so unbind can remove the listener set on it;
   * in order they hold s_iv_return, s_head_portrait, s_change_password, s_sign_out,
   * s_rl_weChat_nickname and s_rl_phone_number.
   */
  private View view2131165284;

  private View view2131165219;

  private View view2131165218;

  private View view2131165316;

  private View view2131165226;

  private View view2131165231;

  /**
   * Uses the window's decor view as the search root, so it finds any view inside the content set
   * by setContentView; running it before that layout is set makes the first required lookup throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message thrown when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.s_iv_return, "field 'sIvReturn' and method 'onViewClicked'");
    // castView throws if the layout's view is not of the field's type, so a mismatched widget
    // fails here rather than at first use.
    target.sIvReturn = Utils.castView(view, R.id.s_iv_return, "field 'sIvReturn'", ImageView.class);
    view2131165284 = view;
    // The anonymous listener captures target, keeping the activity reachable while the view holds
    // it. The debouncing base drops further clicks until a runnable it posts to the main thread
    // re-enables it, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and type-checked in a single call.
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.s_title, "field 'sTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.s_head_portrait, "field 'sHeadPortrait' and method 'onViewClicked'");
    target.sHeadPortrait = Utils.castView(view, R.id.s_head_portrait, "field 'sHeadPortrait'", CircleImageView.class);
    view2131165219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_change_password, "field 'sChangePassword' and method 'onViewClicked'");
    target.sChangePassword = Utils.castView(view, R.id.s_change_password, "field 'sChangePassword'", RelativeLayout.class);
    view2131165218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sLl = Utils.findRequiredViewAsType(source, R.id.s_ll, "field 'sLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.s_sign_out, "field 'sSignOut' and method 'onViewClicked'");
    target.sSignOut = Utils.castView(view, R.id.s_sign_out, "field 'sSignOut'", Button.class);
    view2131165316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sName = Utils.findRequiredViewAsType(source, R.id.s_name, "field 'sName'", TextView.class);
    target.sWeChatNickname = Utils.findRequiredViewAsType(source, R.id.s_weChat_nickname, "field 'sWeChatNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname' and method 'onViewClicked'");
    target.sRlWeChatNickname = Utils.castView(view, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname'", RelativeLayout.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sPhoneNumber = Utils.findRequiredViewAsType(source, R.id.s_phone_number, "field 'sPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.s_rl_phone_number, "field 'sRlPhoneNumber' and method 'onViewClicked'");
    target.sRlPhoneNumber = Utils.castView(view, R.id.s_rl_phone_number, "field 'sRlPhoneNumber'", RelativeLayout.class);
    view2131165231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fields are cleared through this local copy after this.target is nulled, so a second unbind
    // throws instead of running again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sIvReturn = null;
    target.sTitle = null;
    target.sHeadPortrait = null;
    target.sChangePassword = null;
    target.sLl = null;
    target.sSignOut = null;
    target.sName = null;
    target.sWeChatNickname = null;
    target.sRlWeChatNickname = null;
    target.sPhoneNumber = null;
    target.sRlPhoneNumber = null;

    // Removing each listener stops the views from referencing the anonymous listeners and, through
    // them, the activity; the stored views are then dropped as well.
    view2131165284.setOnClickListener(null);
    view2131165284 = null;
    view2131165219.setOnClickListener(null);
    view2131165219 = null;
    view2131165218.setOnClickListener(null);
    view2131165218 = null;
    view2131165316.setOnClickListener(null);
    view2131165316 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165231.setOnClickListener(null);
    view2131165231 = null;
  }
}
