/*
 * Binds a phone number to an account in two steps: the send-code tap asks the server for an SMS
 * verification code and keeps the key it returns in ckey, and the submit tap checks the inputs and
 * sends phone, code, password and ckey through HttpUtils.userRegister. A successful reply stores
 * the account and password in shared preferences and closes the screen; each reply or failure
 * first dismisses the loading dialog. A Handler-driven countdown disables the send-code label for
 * about 60 seconds after each request, and three text fields get a clear icon that appears only
 * while they hold text.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.LoginInformationBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 *    手机号码绑定界面
 */

public class PhoneNumberBindingActivity extends BaseActivity {

    ImageView pnbIvReturn;
    TextView pnbTvName;
    RelativeLayout pnbTitle;
    EditText pnbEtPhone;
    ImageView pnbEtDeletePhone;
    EditText pnbRegisteredEtVerificationCode;
    TextView pnbRegisteredSendMessages;
    EditText pnbRegisteredPwd;
    ImageView pnbRegisteredEtDeletePwd;
    EditText pnbRegisteredConfirmPwd;
    ImageView pnbRegisteredEtDeleteConfirmPwd;
    LinearLayout pnbRegistered;
    Button pnbBut;
    /**
     * Key from the last successful code request; it stays null until one succeeds and is passed as
     * is to userRegister.
     */
    private String ckey;

    @Override
    protected void init() {
        setContentView(R.layout.activity_phone_number_binding);
        ButterKnife.bind(this);
        // The phone and both password fields get clear icons; the verification code field has
        // none.
        setAddTextChangedListener(pnbEtPhone, pnbEtDeletePhone);
        setAddTextChangedListener(pnbRegisteredPwd, pnbRegisteredEtDeletePwd);
        setAddTextChangedListener(pnbRegisteredConfirmPwd, pnbRegisteredEtDeleteConfirmPwd);

    }

    /**
     * After each edit the icon is shown for non-empty text and hidden for empty; tapping it sets
     * empty text, which fires afterTextChanged again and hides the icon.
     */
    private void setAddTextChangedListener(EditText editText, ImageView delete) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

    }

    @Override
    protected void setStatusColor(boolean isLightStatus, String color) {
        setSlidr();
        pnbTitle.setBackgroundColor(Color.parseColor(color));
        // The cast expects the button background to be a GradientDrawable, as a shape drawable is;
        // any other drawable type throws ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) pnbBut.getBackground();
        gradientDrawable.setColor(Color.parseColor(color));

        if (isLightStatus) {
            pnbTvName.setTextColor(getResources().getColor(R.color.black));
            pnbIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            pnbTvName.setTextColor(getResources().getColor(R.color.white));
            pnbIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pnb_iv_return:
                ClickSoundEffectUtils.getInstance(PhoneNumberBindingActivity.this).Play(R.raw.buling);
                finish();
                break;
            case R.id.pnb_but:
                // Checks run in order and the first failure toasts and stops: empty phone, empty
                // code, empty password, password under 6 characters, then mismatch. Text is not
                // trimmed, so spaces count. Example: password "abc12" has length 5 and stops at
                // the length check before the confirmation is compared.
                String account = pnbEtPhone.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    toast("手机号不能为空");
                    return;
                }
                String code = pnbRegisteredEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    toast("验证码不能为空");
                    return;
                }
                String password = pnbRegisteredPwd.getText().toString();
                String confirmPwd = pnbRegisteredConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    toast("密码不能为空");
                    return;
                }
                if (password.length() < 6) {
                    toast("为了安全，密码不得小于6位");
                    return;
                }
                if (!password.equals(confirmPwd)) {
                    toast("密码与确认密码不同");
                    return;
                }
                //判断网络
                if (Utils.isNetworkConnected(PhoneNumberBindingActivity.this)) {
                    // onRequestBefore shows the loading dialog, and each of the three outcomes
                    // dismisses it before toasting.
                    HttpUtils.getInstance()
                            .userRegister(account, code, password, ckey, new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                                @Override
                                public void onRequestBefore() {
                                    DialogUtils.showDialog(PhoneNumberBindingActivity.this);
                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    DialogUtils.dissDialog();
                                    toast("绑定失败");
                                }

                                @Override
                                public void onSuccess(Response response, CommonValueBean<LoginInformationBean> register) {
                                    //结果
                                    DialogUtils.dissDialog();
                                    LogUtils.i("绑定手机号:" + register.toString());
                                    // Account and password are saved only when the server flags
                                    // success; otherwise the server's message is shown and the
                                    // screen stays open for another try.
                                    if (register.issucc()) {
                                        toast("绑定成功");
                                        SharedPreferenceUtils.getInstance().setAccountNumber(account);
                                        SharedPreferenceUtils.getInstance().setPassword(password);
                                        finish();
                                    } else {
                                        toast(register.getMsg());
                                    }

                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    //异常
                                    DialogUtils.dissDialog();
                                    toast("绑定失败");
                                }
                            });
                }
                break;
            case R.id.pnb_registered_send_messages:
                ClickSoundEffectUtils.getInstance(PhoneNumberBindingActivity.this).Play(R.raw.buling);
                String phone = pnbEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号不能为空！");
                    return;
                }
                //判断网络
                if (Utils.isNetworkConnected(PhoneNumberBindingActivity.this)) {
                    // The label is disabled and the countdown starts before the request is sent,
                    // so it runs whether or not the code request succeeds.
                    pnbRegisteredSendMessages.setEnabled(false);
                    handler.postDelayed(runnable, 0);
                    HttpUtils.getInstance().getVarCode(phone, "STP_110151", "", new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            DialogUtils.showDialog(PhoneNumberBindingActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            toast("验证码请求失败");
                            DialogUtils.dissDialog();

                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean getVarCode) {
                            //结果
                            LogUtils.i("验证码：" + getVarCode.toString());
                            DialogUtils.dissDialog();
                            if (getVarCode.issucc()) {
                                toast("验证码发送成功");
                                // This key is sent with the later registration request in the
                                // submit branch.
                                ckey = getVarCode.getCode();
                            } else {
                                toast(getVarCode.getMsg());
                            }

                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            //异常
                            DialogUtils.dissDialog();
                            toast("验证码请求失败");
                        }

                    });

                } else {
                    toast("网络连接出错");
                }
                break;
        }
    }

    //设置延时
    private long expireSec = 60;
    /**
     * Created on the main thread with the activity, so the countdown runs on the UI thread and may
     * update the label directly.
     */
    private Handler handler = new Handler();
    /**
     * Each tick shows expireSec, then decrements it. Trace: the first tick, posted with no delay,
     * shows 60s; ticks one second apart count down to 1s; the next shows 0s, drops to -1, and at
     * once restores the get-code label, enables it and resets expireSec to 60, so 0s is never seen
     * and the wait is about 60 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //设置倒计时
            pnbRegisteredSendMessages.setText(expireSec + "s");
            expireSec--;
            if (expireSec <= -1) {
                handler.removeCallbacks(runnable);
                pnbRegisteredSendMessages.setText("获取验证码");
                pnbRegisteredSendMessages.setEnabled(true);
                expireSec = 60;
            } else {
                //延迟1秒调用Runnable
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which would otherwise keep posting to this closed screen.
        handler.removeCallbacks(runnable);
    }
}
