/*
 * Implements the password-recovery screen: the user enters a phone number, requests an SMS code,
 * then submits that code with a new password typed twice. init binds the views and links each
 * input to its clear icon, and onViewClicked handles the return arrow, the send-code text and the
 * submit button. Requesting a code starts a countdown Runnable on the activity's Handler, which
 * keeps the send-code text disabled until it ends. On success the request stores the returned key
 * in ckey, which the reset request later sends along with the phone, code and password. A
 * successful reset returns to the login screen.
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
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @ClassName: RetrievePasswordActivity
 * @Description: 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity {

    /**
     * Set by ButterKnife.bind in init, so these fields must not be used before that call runs.
     */
    ImageView retrievePasswordIvReturn;
    RelativeLayout retrievePasswordTitle;
    EditText retrievePasswordEtPhone;
    ImageView loginRegisteredEtDeletePhone;
    EditText retrievePasswordVerificationCode;
    TextView retrievePasswordSendMessages;
    EditText retrievePasswordPwd;
    ImageView loginRegisteredEtDeletePwd;
    EditText retrievePasswordConfirmPwd;
    ImageView loginRegisteredEtDeleteConfirmPwd;
    LinearLayout retrievePasswordRegistered;
    Button retrievePasswordBut;
    /**
     * Key returned by a successful code request; it stays null until then, is replaced by each
     * later successful request, and is passed unchanged to the reset call.
     */
    private String ckey;
    TextView rpName;

    @Override
    protected void init() {
        setContentView(R.layout.activity_retrieve_password);
        // Binding must come before the watchers below, because it fills the EditText and ImageView
        // fields they use.
        ButterKnife.bind(this);
        // Each pair links an input to its clear icon: the icon shows only while the input has
        // text, and tapping it empties the input.
        setAddTextChangedListener(retrievePasswordEtPhone, loginRegisteredEtDeletePhone);
        setAddTextChangedListener(retrievePasswordPwd, loginRegisteredEtDeletePwd);
        setAddTextChangedListener(retrievePasswordConfirmPwd, loginRegisteredEtDeleteConfirmPwd);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        // One colour string tints the title bar, the button's shape background and the send-code
        // text; the cast throws if the button background is not a GradientDrawable.
        retrievePasswordTitle.setBackgroundColor(Color.parseColor(color));
        ((GradientDrawable)retrievePasswordBut.getBackground()).setColor(Color.parseColor(color));
        retrievePasswordSendMessages.setTextColor(Color.parseColor(color));
        // When isLight is true, the title text and return arrow are black; otherwise they are
        // white.
        if (isLight){
            rpName.setTextColor(getResources().getColor(R.color.black));
            retrievePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        }else {
            rpName.setTextColor(getResources().getColor(R.color.white));
            retrievePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }



    public void onViewClicked(View view) {
        // Dispatches by view id, with each case playing the click sound first.
        switch (view.getId()) {
            case R.id.retrieve_password_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // The return arrow starts the login screen explicitly and finishes this one.
                startActivity(LogInActivity.class);
                finish();
                break;
            case R.id.retrieve_password_send_messages:  //发送短信
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                String phone = retrievePasswordEtPhone.getText().toString();
                // An empty number stops here before any network use, so the countdown and the
                // request start only for non-empty input; the number's format is not checked.
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号不能为空！");
                    return;
                }
                if (Utils.isNetworkConnected(this)) {
                    // Disabling the text first blocks further taps until the countdown re-enables
                    // it, whatever the request's outcome.
                    retrievePasswordSendMessages.setEnabled(false);
                    // A zero delay runs the first countdown tick at once, showing 60s.
                    handler.postDelayed(runnable, 0);
                    HttpUtils.getInstance().getVarCode(phone, "STP_117364", "", new BaseCallback<CommonValueBean>() {


                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            toast("验证码请求失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            LogUtils.i("验证码：" + commonValueBean.toString());
                            // Only a successful response updates ckey; otherwise the server's
                            // message is shown and any earlier key remains.
                            if (commonValueBean.issucc()) {
                                toast("验证码发送成功");
                                ckey = commonValueBean.getCode();
                            } else {
                                toast(commonValueBean.getMsg());
                            }

                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            toast("验证码请求失败");
                        }
                    });
                } else {
                    toast("网络连接出错");
                }

                break;
            case R.id.retrieve_password_but:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);

                String phones = retrievePasswordEtPhone.getText().toString();   //手机号
                // The checks run in order (phone, code, password, length, match), and the first
                // one that fails shows its toast and returns.
                if (TextUtils.isEmpty(phones)) {
                    toast("手机号不能为空");
                    return;
                }
                String code = retrievePasswordVerificationCode.getText().toString();       //验证码
                if (TextUtils.isEmpty(code)) {
                    toast("验证码不能为空");
                    return;
                }

                String pwd = retrievePasswordPwd.getText().toString();      //密码
                String confirmPwd = retrievePasswordConfirmPwd.getText().toString(); //确认密码
                if (TextUtils.isEmpty(pwd)) {
                    toast("密码不能为空");
                    return;
                }

                // Length is counted in chars, so for example "12345" is rejected and "123456"
                // passes.
                if (pwd.length() < 6) {
                    toast("为了安全，密码不得小于6位");
                    return;
                }
                if (!pwd.equals(confirmPwd)) {
                    toast("密码与确认密码不同");
                    return;
                }
                // ckey is sent as stored by the latest successful code request, or as null if none
                // succeeded.
                if (Utils.isNetworkConnected(this)) {
                    HttpUtils.getInstance().forgetPwd(phones, code, pwd, ckey, new BaseCallback<CommonValueBean>() {

                        @Override
                        public void onRequestBefore() {
                            // The progress dialog opened here is closed in each of the three
                            // outcome callbacks below.
                            DialogUtils.showDialog(RetrievePasswordActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            DialogUtils.dissDialog();
                            toast("修改密码失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            DialogUtils.dissDialog();
                            LogUtils.i("忘记密码:" + commonValueBean.toString());
                            if (commonValueBean.issucc()) {
                                toast("修改密码成功");
                                startActivity(LogInActivity.class);
                                finish();
                            } else {
                                toast(commonValueBean.getMsg());
                            }

                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            DialogUtils.dissDialog();
                            toast("修改密码失败");
                        }
                    });
                }

                break;
        }
    }

    //开始发送验证码--相关参数

    private Handler handler = new Handler();

    /**
     * Seconds shown on the send-code text; reset to 60 when a countdown ends, so the next
     * countdown starts fresh.
     */
    private long expireSec = 60; // 重发短信倒计时，单位/s

    /**
     * Each tick shows the current value, decrements it and reschedules itself one second later.
     * Starting from 60, it shows 60s at once and 1s after 59 seconds. At the sixtieth second it
     * writes 0s and drops to -1, then in the same tick restores the label, re-enables the text and
     * resets the value to 60.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            retrievePasswordSendMessages.setText(expireSec + "s");
            expireSec--;
            if (expireSec <= -1) {
                // Clears any other pending copy; this run is not rescheduled on this path, which
                // ends the chain.
                handler.removeCallbacks(runnable);
                retrievePasswordSendMessages.setText("发送短信");
                retrievePasswordSendMessages.setEnabled(true);
                expireSec = 60;
            } else {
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

    /**
     * The listeners capture editText and imageView, so each call sets up one independent
     * input-and-icon pair.
     */
    private void setAddTextChangedListener(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon's visibility follows the text after every change, including the clear
                // below, which hides the icon again.
                if (s.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged above, which hides this icon.
                editText.setText("");
            }
        });
    }
}
