/*
 * Attaches a LogInActivity to its inflated layout. The constructor looks up each view by resource
 * id under a root view and stores it into the activity's fields. Eight of those views also get a
 * debouncing click listener that forwards to the activity's single onViewClicked(View) handler.
 * Those eight views are kept in this object's own fields as well, so unbind() can still strip
 * their listeners after it has nulled the activity's fields. Bind once after the layout is set,
 * and unbind at most once.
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

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private LogInActivity target;

  /**
   * The views that received listeners are held here, separately from the activity's fields,
   * because unbind() clears those fields before it removes the listeners.
   */
  private View loginIvReturnClickView;

  private View loginLoginClickView;

  private View loginRegisteredClickView;

  private View loginUserPwdClickView;

  private View loginButClickView;

  private View loginForgetPasswordClickView;

  private View loginRegisteredSendMessagesClickView;

  private View weChatLoginClickView;

  public LogInActivity_ViewBinding(LogInActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws when no view with the id exists under
   * source, and castView or findRequiredViewAsType throw when the view is not of the expected
   * class. The quoted description names the field, and the handler where there is one, in the
   * message. Lookups run in order, so a failure partway through leaves the earlier fields assigned
   * and the later ones unset.
   */
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // The clicked view is passed to onViewClicked as v, so the activity tells the eight sources
    // apart by v.getId(); they all share that one handler.
    view = Utils.findRequiredView(source, R.id.login_iv_return, "field 'loginIvReturn' and method 'onViewClicked'");
    target.loginIvReturn = Utils.castView(view, R.id.login_iv_return, "field 'loginIvReturn'", ImageView.class);
    loginIvReturnClickView = view;
    // DebouncingOnClickListener ignores further clicks, on any debounced view, until a runnable it
    // posts to the main thread has run. This keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler go straight through findRequiredViewAsType and are not retained
    // here, since unbind() only needs to null them on the activity.
    target.loginRlTitle = Utils.findRequiredViewAsType(source, R.id.login_rl_title, "field 'loginRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
    loginLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registered, "field 'loginRegistered' and method 'onViewClicked'");
    target.loginRegistered = Utils.castView(view, R.id.login_registered, "field 'loginRegistered'", TextView.class);
    loginRegisteredClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLlMenu = Utils.findRequiredViewAsType(source, R.id.login_ll_menu, "field 'loginLlMenu'", LinearLayout.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_user_pwd, "field 'loginUserPwd' and method 'onViewClicked'");
    target.loginUserPwd = Utils.castView(view, R.id.login_user_pwd, "field 'loginUserPwd'", ImageView.class);
    loginUserPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLlLogin = Utils.findRequiredViewAsType(source, R.id.login_ll_login, "field 'loginLlLogin'", LinearLayout.class);
    target.loginRegisteredEtPhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_phone, "field 'loginRegisteredEtPhone'", EditText.class);
    target.loginRegisteredEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.login_registered_et_verification_code, "field 'loginRegisteredEtVerificationCode'", EditText.class);
    target.loginRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_pwd, "field 'loginRegisteredPwd'", EditText.class);
    target.loginRegisteredConfirmPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_confirm_pwd, "field 'loginRegisteredConfirmPwd'", EditText.class);
    target.loginLlRegistered = Utils.findRequiredViewAsType(source, R.id.login_ll_registered, "field 'loginLlRegistered'", LinearLayout.class);
    target.loginLlInputBox = Utils.findRequiredViewAsType(source, R.id.login_ll_input_box, "field 'loginLlInputBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onViewClicked'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
    loginButClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    loginForgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registered_send_messages, "field 'loginRegisteredSendMessages' and method 'onViewClicked'");
    target.loginRegisteredSendMessages = Utils.castView(view, R.id.login_registered_send_messages, "field 'loginRegisteredSendMessages'", TextView.class);
    loginRegisteredSendMessagesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idSelectedDate = Utils.findRequiredViewAsType(source, R.id.id_selected_date, "field 'idSelectedDate'", TextView.class);
    target.loginRegisteredEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_phone, "field 'loginRegisteredEtDeletePhone'", ImageView.class);
    target.loginRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_pwd, "field 'loginRegisteredEtDeletePwd'", ImageView.class);
    target.loginRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_confirm_pwd, "field 'loginRegisteredEtDeleteConfirmPwd'", ImageView.class);
    target.loginEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_et_delete_phone, "field 'loginEtDeletePhone'", ImageView.class);
    target.loginChangePassword = Utils.findRequiredViewAsType(source, R.id.login_change_password, "field 'loginChangePassword'", TextView.class);
    // The last required lookup, so an exception from any earlier view leaves this listener and
    // field unset.
    view = Utils.findRequiredView(source, R.id.we_chat_login, "field 'weChatLogin' and method 'onViewClicked'");
    target.weChatLogin = Utils.castView(view, R.id.we_chat_login, "field 'weChatLogin'", ImageView.class);
    weChatLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogInActivity target = this.target;
    // The target is copied to a local and the field is nulled before any view is touched, so a
    // repeated call hits this exception instead of clearing an already-cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor stored on the activity, so the activity must not
    // use these fields after unbind().
    target.loginIvReturn = null;
    target.loginRlTitle = null;
    target.loginLogin = null;
    target.loginRegistered = null;
    target.loginLlMenu = null;
    target.loginEtPhone = null;
    target.loginPwd = null;
    target.loginUserPwd = null;
    target.loginLlLogin = null;
    target.loginRegisteredEtPhone = null;
    target.loginRegisteredEtVerificationCode = null;
    target.loginRegisteredPwd = null;
    target.loginRegisteredConfirmPwd = null;
    target.loginLlRegistered = null;
    target.loginLlInputBox = null;
    target.loginBut = null;
    target.loginForgetPassword = null;
    target.loginRegisteredSendMessages = null;
    target.idSelectedDate = null;
    target.loginRegisteredEtDeletePhone = null;
    target.loginRegisteredEtDeletePwd = null;
    target.loginRegisteredEtDeleteConfirmPwd = null;
    target.loginEtDeletePhone = null;
    target.loginChangePassword = null;
    target.weChatLogin = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the final target, so views left with their listeners would keep the activity reachable.
    loginIvReturnClickView.setOnClickListener(null);
    loginIvReturnClickView = null;
    loginLoginClickView.setOnClickListener(null);
    loginLoginClickView = null;
    loginRegisteredClickView.setOnClickListener(null);
    loginRegisteredClickView = null;
    loginUserPwdClickView.setOnClickListener(null);
    loginUserPwdClickView = null;
    loginButClickView.setOnClickListener(null);
    loginButClickView = null;
    loginForgetPasswordClickView.setOnClickListener(null);
    loginForgetPasswordClickView = null;
    loginRegisteredSendMessagesClickView.setOnClickListener(null);
    loginRegisteredSendMessagesClickView = null;
    weChatLoginClickView.setOnClickListener(null);
    weChatLoginClickView = null;
  }
}
