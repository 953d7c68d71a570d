/*
 * Connects RetrievePasswordActivity's fields to the views of its layout and sends taps on the
 * return arrow and the submit button to the activity's onViewClicked. The constructor looks up
 * each required view under a root view and assigns it to the matching activity field. For the two
 * clickable views, it also keeps the view privately and installs a debouncing listener. unbind
 * clears the activity fields and detaches both listeners, and it can run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RetrievePasswordActivity target;

  /**
   * Held only so unbind can take the listener back off the return arrow; the next field does the
   * same for the submit button.
   */
  private View view7f090435;

  private View view7f090439;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // The decor view is the lookup root, covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not found, so a layout
    // that lacks this view fails at binding time.
    view = Utils.findRequiredView(source, R.id.retrieve_password_iv_return, "field 'retrievePasswordIvReturn' and method 'onViewClicked'");
    target.retrievePasswordIvReturn = Utils.castView(view, R.id.retrieve_password_iv_return, "field 'retrievePasswordIvReturn'", ImageView.class);
    view7f090435 = view;
    // Debouncing drops quick repeated taps; both handlers call the same onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.retrievePasswordTitle = Utils.findRequiredViewAsType(source, R.id.retrieve_password_title, "field 'retrievePasswordTitle'", RelativeLayout.class);
    target.retrievePasswordEtPhone = Utils.findRequiredViewAsType(source, R.id.retrieve_password_et_phone, "field 'retrievePasswordEtPhone'", EditText.class);
    // The clear icons use login_registered ids, so the layout loaded by this screen must define
    // those ids for binding to succeed.
    target.loginRegisteredEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_phone, "field 'loginRegisteredEtDeletePhone'", ImageView.class);
    target.retrievePasswordVerificationCode = Utils.findRequiredViewAsType(source, R.id.retrieve_password_verification_code, "field 'retrievePasswordVerificationCode'", EditText.class);
    // Only stored here; the activity's countdown writes this view's text and toggles its enabled
    // state through the field.
    target.retrievePasswordSendMessages = Utils.findRequiredViewAsType(source, R.id.retrieve_password_send_messages, "field 'retrievePasswordSendMessages'", TextView.class);
    target.retrievePasswordPwd = Utils.findRequiredViewAsType(source, R.id.retrieve_password_pwd, "field 'retrievePasswordPwd'", EditText.class);
    target.loginRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_pwd, "field 'loginRegisteredEtDeletePwd'", ImageView.class);
    target.retrievePasswordConfirmPwd = Utils.findRequiredViewAsType(source, R.id.retrieve_password_confirm_pwd, "field 'retrievePasswordConfirmPwd'", EditText.class);
    target.loginRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_confirm_pwd, "field 'loginRegisteredEtDeleteConfirmPwd'", ImageView.class);
    target.retrievePasswordRegistered = Utils.findRequiredViewAsType(source, R.id.retrieve_password_registered, "field 'retrievePasswordRegistered'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retrieve_password_but, "field 'retrievePasswordBut' and method 'onViewClicked'");
    target.retrievePasswordBut = Utils.castView(view, R.id.retrieve_password_but, "field 'retrievePasswordBut'", Button.class);
    view7f090439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rpName is the title text that setStatusColor recolours.
    target.rpName = Utils.findRequiredViewAsType(source, R.id.rp_name, "field 'rpName'", TextView.class);
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retrievePasswordIvReturn = null;
    target.retrievePasswordTitle = null;
    target.retrievePasswordEtPhone = null;
    target.loginRegisteredEtDeletePhone = null;
    target.retrievePasswordVerificationCode = null;
    target.retrievePasswordSendMessages = null;
    target.retrievePasswordPwd = null;
    target.loginRegisteredEtDeletePwd = null;
    target.retrievePasswordConfirmPwd = null;
    target.loginRegisteredEtDeleteConfirmPwd = null;
    target.retrievePasswordRegistered = null;
    target.retrievePasswordBut = null;
    target.rpName = null;

    // Removing the listeners before nulling the fields lets the views drop the handlers that hold
    // the activity.
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f090439.setOnClickListener(null);
    view7f090439 = null;
  }
}
