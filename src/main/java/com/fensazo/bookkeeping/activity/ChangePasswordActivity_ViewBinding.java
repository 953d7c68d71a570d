/*
 * Connects ChangePasswordActivity's view fields to the views in its layout and sends clicks on the
 * return arrow and the submit button to onViewClicked. The constructor looks up each id under the
 * source view and fails when one is missing or has another type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind may run once: it nulls the target's fields and
 * listeners, and a second call throws IllegalStateException.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that were already cleared.
   */
  private ChangePasswordActivity target;

  /**
   * Kept here because unbind nulls the target's fields but must still remove these listeners.
   */
  private View cpIvReturnView;
  private View cpButView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so that the same instance gets the click listener and is then
    // cast; the description string appears in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.cp_iv_return, "field 'cpIvReturn' and method 'onViewClicked'");
    target.cpIvReturn = Utils.castView(view, R.id.cp_iv_return, "field 'cpIvReturn'", ImageView.class);
    cpIvReturnView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the current one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.cpTitle = Utils.findRequiredViewAsType(source, R.id.cp_title, "field 'cpTitle'", RelativeLayout.class);
    target.cpEtPhone = Utils.findRequiredViewAsType(source, R.id.cp_et_phone, "field 'cpEtPhone'", EditText.class);
    target.cpEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_phone, "field 'cpEtDeletePhone'", ImageView.class);
    target.cpPwd = Utils.findRequiredViewAsType(source, R.id.cp_pwd, "field 'cpPwd'", EditText.class);
    target.cpEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_pwd, "field 'cpEtDeletePwd'", ImageView.class);
    target.cpConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_confirm_pwd, "field 'cpConfirmPwd'", EditText.class);
    target.cpEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cp_et_delete_confirm_pwd, "field 'cpEtDeleteConfirmPwd'", ImageView.class);
    target.cpRegistered = Utils.findRequiredViewAsType(source, R.id.cp_registered, "field 'cpRegistered'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cp_but, "field 'cpBut' and method 'onViewClicked'");
    target.cpBut = Utils.castView(view, R.id.cp_but, "field 'cpBut'", Button.class);
    cpButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cpTvName = Utils.findRequiredViewAsType(source, R.id.cp_tv_name, "field 'cpTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpIvReturn = null;
    target.cpTitle = null;
    target.cpEtPhone = null;
    target.cpEtDeletePhone = null;
    target.cpPwd = null;
    target.cpEtDeletePwd = null;
    target.cpConfirmPwd = null;
    target.cpEtDeleteConfirmPwd = null;
    target.cpRegistered = null;
    target.cpBut = null;
    target.cpTvName = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    cpIvReturnView.setOnClickListener(null);
    cpIvReturnView = null;
    cpButView.setOnClickListener(null);
    cpButView = null;
  }
}
