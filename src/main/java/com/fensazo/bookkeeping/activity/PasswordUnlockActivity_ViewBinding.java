/*
 * Connects PasswordUnlockActivity to its layout: the constructor finds each view by id under a
 * root view, stores it in the activity's field with a type check, and hooks debounced click
 * listeners on the return arrow and both modify rows that call onViewClicked. unbind undoes this,
 * clearing the fields and listeners, and may run only once per instance.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class PasswordUnlockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PasswordUnlockActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View passwordUnlockIvReturnView;

  private View puModifyGesturePasswordView;

  private View puModifyNumericPasswordView;

  public PasswordUnlockActivity_ViewBinding(PasswordUnlockActivity target) {
    // The root is the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordUnlockActivity_ViewBinding(final PasswordUnlockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent and castView throws when
    // the view is not an ImageView; the inner assignment keeps the found view for its listener and
    // for unbind.
    target.passwordUnlockIvReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn' and method 'onViewClicked'"), R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn'", ImageView.class);
    passwordUnlockIvReturnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles its next
    // message, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwordUnlockSelectedDate = Utils.findRequiredViewAsType(source, R.id.password_unlock_selected_date, "field 'passwordUnlockSelectedDate'", TextView.class);
    target.passwordUnlockTitle = Utils.findRequiredViewAsType(source, R.id.password_unlock_title, "field 'passwordUnlockTitle'", RelativeLayout.class);
    target.puFingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint_switch, "field 'puFingerprintSwitch'", Switch.class);
    target.puFingerprint = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint, "field 'puFingerprint'", LinearLayout.class);
    target.puGesturePasswordSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password_switch, "field 'puGesturePasswordSwitch'", Switch.class);
    target.puGesturePassword = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password, "field 'puGesturePassword'", LinearLayout.class);
    target.puModifyGesturePassword = Utils.castView(view = Utils.findRequiredView(source, R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword' and method 'onViewClicked'"), R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword'", LinearLayout.class);
    puModifyGesturePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.puGestureNumericSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_numeric_switch, "field 'puGestureNumericSwitch'", Switch.class);
    target.puNumericPassword = Utils.findRequiredViewAsType(source, R.id.pu_numeric_password, "field 'puNumericPassword'", LinearLayout.class);
    target.puModifyNumericPassword = Utils.castView(view = Utils.findRequiredView(source, R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword' and method 'onViewClicked'"), R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword'", LinearLayout.class);
    puModifyNumericPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordUnlockActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordUnlockIvReturn = null;
    target.passwordUnlockSelectedDate = null;
    target.passwordUnlockTitle = null;
    target.puFingerprintSwitch = null;
    target.puFingerprint = null;
    target.puGesturePasswordSwitch = null;
    target.puGesturePassword = null;
    target.puModifyGesturePassword = null;
    target.puGestureNumericSwitch = null;
    target.puNumericPassword = null;
    target.puModifyNumericPassword = null;

    // Removing the listeners stops these views from holding the activity through them after
    // unbind.
    passwordUnlockIvReturnView.setOnClickListener(null);
    passwordUnlockIvReturnView = null;
    puModifyGesturePasswordView.setOnClickListener(null);
    puModifyGesturePasswordView = null;
    puModifyNumericPasswordView.setOnClickListener(null);
    puModifyNumericPasswordView = null;
  }
}
