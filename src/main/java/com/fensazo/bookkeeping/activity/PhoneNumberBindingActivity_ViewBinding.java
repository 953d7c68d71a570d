/*
 * Connects PhoneNumberBindingActivity's view fields to the views of its layout and routes taps on
 * three of them to the activity's onViewClicked. The two-argument constructor looks up each
 * required view under a source root and stores it in the matching activity field. For the return
 * arrow, the send-messages text and the main button, it also keeps the view in a private field and
 * installs a debouncing click listener. unbind later undoes this by nulling the activity fields
 * and detaching those three listeners, so it must follow construction and can run only once.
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

public class PhoneNumberBindingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private PhoneNumberBindingActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the next two fields
   * serve the same purpose for their views.
   */
  private View view7f0903b4;

  private View view7f0903bc;

  private View view7f0903a7;

  public PhoneNumberBindingActivity_ViewBinding(PhoneNumberBindingActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberBindingActivity_ViewBinding(final PhoneNumberBindingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has a
    // different type, so a layout change shows up at binding time rather than as a later null
    // field.
    target.pnbTvName = Utils.findRequiredViewAsType(source, R.id.pnb_tv_name, "field 'pnbTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pnb_iv_return, "field 'pnbIvReturn' and method 'onViewClicked'");
    target.pnbIvReturn = Utils.castView(view, R.id.pnb_iv_return, "field 'pnbIvReturn'", ImageView.class);
    view7f0903b4 = view;
    // All three click handlers forward to the single onViewClicked, which must tell them apart by
    // view id; the debouncing base class drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pnbTitle = Utils.findRequiredViewAsType(source, R.id.pnb_title, "field 'pnbTitle'", RelativeLayout.class);
    target.pnbEtPhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_phone, "field 'pnbEtPhone'", EditText.class);
    target.pnbEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.pnb_et_delete_phone, "field 'pnbEtDeletePhone'", ImageView.class);
    target.pnbRegisteredEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_verification_code, "field 'pnbRegisteredEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages' and method 'onViewClicked'");
    target.pnbRegisteredSendMessages = Utils.castView(view, R.id.pnb_registered_send_messages, "field 'pnbRegisteredSendMessages'", TextView.class);
    view7f0903bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pnbRegistered = Utils.findRequiredViewAsType(source, R.id.pnb_registered, "field 'pnbRegistered'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pnb_but, "field 'pnbBut' and method 'onViewClicked'");
    target.pnbBut = Utils.castView(view, R.id.pnb_but, "field 'pnbBut'", Button.class);
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pnbRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_pwd, "field 'pnbRegisteredPwd'", EditText.class);
    target.pnbRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_pwd, "field 'pnbRegisteredEtDeletePwd'", ImageView.class);
    target.pnbRegisteredConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_confirm_pwd, "field 'pnbRegisteredConfirmPwd'", EditText.class);
    target.pnbRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.pnb_registered_et_delete_confirm_pwd, "field 'pnbRegisteredEtDeleteConfirmPwd'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneNumberBindingActivity target = this.target;
    // Guards against a second call: target is nulled just below, so a repeated unbind is reported
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pnbTvName = null;
    target.pnbIvReturn = null;
    target.pnbTitle = null;
    target.pnbEtPhone = null;
    target.pnbEtDeletePhone = null;
    target.pnbRegisteredEtVerificationCode = null;
    target.pnbRegisteredSendMessages = null;
    target.pnbRegistered = null;
    target.pnbBut = null;
    target.pnbRegisteredPwd = null;
    target.pnbRegisteredEtDeletePwd = null;
    target.pnbRegisteredConfirmPwd = null;
    target.pnbRegisteredEtDeleteConfirmPwd = null;

    // Detaching the listeners drops the anonymous handlers, each of which holds the activity,
    // before the view references are released.
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
    view7f0903bc.setOnClickListener(null);
    view7f0903bc = null;
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
  }
}
