/*
 * Connects GesturePasswordActivity's fields to its layout, looking up each required view by id and
 * casting it to the field's type. The return arrow and the forget-password text get debounced
 * click listeners that both call the activity's onViewClicked. unbind nulls the fields and removes
 * those listeners, and may run only once per binding.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.GesturePassword.LockPatternViewGroup;

public class GesturePasswordActivity_ViewBinding implements Unbinder {
  private GesturePasswordActivity target;

  /**
   * Kept only so unbind can clear this view's listener, like gpForgetPasswordView below.
   */
  private View gesturePasswordIvReturnView;

  private View gpForgetPasswordView;

  public GesturePasswordActivity_ViewBinding(GesturePasswordActivity target) {
    // Uses the decor view as the search root, so setContentView has to run first, as it does in
    // the activity's init before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public GesturePasswordActivity_ViewBinding(final GesturePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gesture_password_iv_return, "field 'gesturePasswordIvReturn' and method 'onViewClicked'");
    target.gesturePasswordIvReturn = Utils.castView(view, R.id.gesture_password_iv_return, "field 'gesturePasswordIvReturn'", ImageView.class);
    gesturePasswordIvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gesturePasswordSelectedDate = Utils.findRequiredViewAsType(source, R.id.gesture_password_selected_date, "field 'gesturePasswordSelectedDate'", TextView.class);
    target.gesturePasswordTitle = Utils.findRequiredViewAsType(source, R.id.gesture_password_title, "field 'gesturePasswordTitle'", RelativeLayout.class);
    target.gesturePasswordText = Utils.findRequiredViewAsType(source, R.id.gesture_password_text, "field 'gesturePasswordText'", TextView.class);
    target.gesturePasswordPwd = Utils.findRequiredViewAsType(source, R.id.gesture_password_pwd, "field 'gesturePasswordPwd'", LockPatternViewGroup.class);
    // The forget-password link is bound and made clickable in every mode, even those where init
    // later hides it.
    view = Utils.findRequiredView(source, R.id.gp_forget_password, "field 'gpForgetPassword' and method 'onViewClicked'");
    target.gpForgetPassword = Utils.castView(view, R.id.gp_forget_password, "field 'gpForgetPassword'", TextView.class);
    gpForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GesturePasswordActivity target = this.target;
    // Clears target before touching anything else, so a repeated call fails fast with this
    // exception instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gesturePasswordIvReturn = null;
    target.gesturePasswordSelectedDate = null;
    target.gesturePasswordTitle = null;
    target.gesturePasswordText = null;
    target.gesturePasswordPwd = null;
    target.gpForgetPassword = null;

    // Detaching the listeners drops their references to the activity, which each anonymous class
    // captured through the final target parameter.
    gesturePasswordIvReturnView.setOnClickListener(null);
    gesturePasswordIvReturnView = null;
    gpForgetPasswordView.setOnClickListener(null);
    gpForgetPasswordView = null;
  }
}
