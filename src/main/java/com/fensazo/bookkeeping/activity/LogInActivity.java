/*
 * Login and registration on one screen. setMenu switches between the two forms, and the main
 * button then calls login or register. Registration first asks the server for a verification code;
 * the returned key is kept in ckey while handler and runnable run a 60-second countdown on the
 * send button. Both account requests share the callback from accountCallback, which on success
 * stores the account through saveLogin, refreshes the membership state and the avatar in the
 * background, and closes the screen.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 *    登录/注册界面
 *    登录成功后 finish()，回到打开本界面的页面（"type" 为 1 时也一样）
 */
public class LogInActivity extends BaseActivity {

    ImageView loginIvReturn;
    RelativeLayout loginRlTitle;
    TextView loginLogin;
    TextView loginRegistered;
    LinearLayout loginLlMenu;
    EditText loginEtPhone;
    EditText loginPwd;
    ImageView loginUserPwd;
    LinearLayout loginLlLogin;
    EditText loginRegisteredEtPhone;
    EditText loginRegisteredEtVerificationCode;
    EditText loginRegisteredPwd;
    EditText loginRegisteredConfirmPwd;
    LinearLayout loginLlRegistered;
    LinearLayout loginLlInputBox;
    Button loginBut;
    TextView loginForgetPassword;
    TextView loginRegisteredSendMessages;
    TextView idSelectedDate;
    ImageView loginRegisteredEtDeletePhone;
    ImageView loginRegisteredEtDeletePwd;
    ImageView loginRegisteredEtDeleteConfirmPwd;
    ImageView loginEtDeletePhone;
    TextView loginChangePassword;
    ImageView weChatLogin;
    /**
     * 验证码请求成功后得到的 key，注册时一起提交
     */
    private String ckey;
    /**
     * true：注册页，false：登录页
     */
    private boolean isRegistered;
    /**
     * 登录密码是否明文显示
     */
    private boolean isShowPwd;

    @Override
    protected void init() {
        setContentView(R.layout.activity_log_in);
        ButterKnife.bind(this);
        // Each listed field gets its clear icon wired here. The login password field has none,
        // because it has the show/hide toggle instead.
        setAddTextChangedListener(loginEtPhone, loginEtDeletePhone);
        setAddTextChangedListener(loginRegisteredEtPhone, loginRegisteredEtDeletePhone);
        setAddTextChangedListener(loginRegisteredPwd, loginRegisteredEtDeletePwd);
        setAddTextChangedListener(loginRegisteredConfirmPwd, loginRegisteredEtDeleteConfirmPwd);
        // The screen opens on the login form. setMenu can use themeColor because BaseActivity
        // reads it before calling init.
        setMenu(false);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        loginRlTitle.setBackgroundColor(Color.parseColor(color));
        GradientDrawable gradientDrawable = (GradientDrawable) loginBut.getBackground();
        gradientDrawable.setColor(Color.parseColor(color));
        loginRegisteredSendMessages.setTextColor(Color.parseColor(color));
        if (isLight) {
            idSelectedDate.setTextColor(getResources().getColor(R.color.black));
            loginIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            idSelectedDate.setTextColor(getResources().getColor(R.color.white));
            loginIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * 切换登录/注册
     */
    private void setMenu(boolean registered) {
        // isRegistered is what the main button checks to choose between register() and login().
        isRegistered = registered;
        int selected = Color.parseColor(themeColor);
        int unselected = getResources().getColor(R.color.gray);
        if (registered) {
            loginLogin.setTextColor(unselected);
            loginRegistered.setTextColor(selected);
            loginLlLogin.setVisibility(View.GONE);
            loginLlRegistered.setVisibility(View.VISIBLE);
            loginForgetPassword.setVisibility(View.GONE);
            loginBut.setText("注册");
            idSelectedDate.setText("注册");
        } else {
            loginLogin.setTextColor(selected);
            loginRegistered.setTextColor(unselected);
            loginLlLogin.setVisibility(View.VISIBLE);
            loginLlRegistered.setVisibility(View.GONE);
            loginForgetPassword.setVisibility(View.VISIBLE);
            loginBut.setText("登录");
            idSelectedDate.setText("登录");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.login_login:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                setMenu(false);
                break;
            case R.id.login_registered:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                setMenu(true);
                break;
            case R.id.login_user_pwd:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it; the icon follows the state.
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginUserPwd.setImageResource(R.mipmap.pwd_show);
                } else {
                    loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginUserPwd.setImageResource(R.mipmap.pwd_hide);
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                loginPwd.setSelection(loginPwd.getText().length());
                break;
            case R.id.login_forget_password:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // RetrievePasswordActivity opens a new login screen when it is left
                startActivity(RetrievePasswordActivity.class);
                finish();
                break;
            case R.id.we_chat_login:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // WeChat login only shows this message; no request is made.
                toast("请先安装微信客户端");
                break;
            case R.id.login_registered_send_messages:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // Only emptiness is checked here. The server decides whether the number is valid,
                // and its message is shown if it refuses.
                String phone = loginRegisteredEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号不能为空！");
                    return;
                }
                //判断网络
                if (Utils.isNetworkConnected(this)) {
                    // The button is disabled and the countdown started before the request, so it
                    // cannot be tapped again within 60 seconds, whatever the outcome.
                    loginRegisteredSendMessages.setEnabled(false);
                    handler.postDelayed(runnable, 0);
                    // On success the returned code is kept as ckey and sent with the registration.
                    // ckey stays null if no request has succeeded.
                    HttpUtils.getInstance().getVarCode(phone, "STP_110151", "", new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            DialogUtils.showDialog(LogInActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            toast("验证码请求失败");
                            DialogUtils.dissDialog();
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean getVarCode) {
                            LogUtils.i("验证码：" + getVarCode.toString());
                            DialogUtils.dissDialog();
                            if (getVarCode.issucc()) {
                                toast("验证码发送成功");
                                ckey = getVarCode.getCode();
                            } else {
                                toast(getVarCode.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            DialogUtils.dissDialog();
                            toast("验证码请求失败");
                        }
                    });
                } else {
                    toast("网络连接出错");
                }
                break;
            case R.id.login_but:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                if (isRegistered) {
                    register();
                } else {
                    login();
                }
                break;
        }
    }

    /**
     * 手机号 + 密码登录
     */
    private void login() {
        // Text is taken without trimming, so spaces count as input and are sent as typed.
        String phone = loginEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空");
            return;
        }
        String pwd = loginPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }
        // Without a network connection nothing is sent and no message appears. With one, the
        // callback's onRequestBefore shows the loading dialog.
        if (Utils.isNetworkConnected(this)) {
            HttpUtils.getInstance().userLogin(phone, pwd, accountCallback("登录", phone, pwd));
        }
    }

    /**
     * 手机号 + 验证码 + 密码注册，成功后即为登录状态
     */
    private void register() {
        String phone = loginRegisteredEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号不能为空");
            return;
        }
        String code = loginRegisteredEtVerificationCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        String pwd = loginRegisteredPwd.getText().toString();
        String confirmPwd = loginRegisteredConfirmPwd.getText().toString();
        // Checks run in this order and stop at the first failure. For example, password 12345
        // fails the length rule before any comparison, while 123456 against 123465 passes the
        // length rule and fails the match.
        if (TextUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            toast("确认密码不能为空");
            return;
        }
        if (pwd.length() < 6) {
            toast("为了安全，密码不得小于6位");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            toast("密码与确认密码不同");
            return;
        }
        if (Utils.isNetworkConnected(this)) {
            HttpUtils.getInstance().userRegister(phone, code, pwd, ckey, accountCallback("注册", phone, pwd));
        }
    }

    /**
     * 登录和注册的回调：成功后保存登录信息并返回
     * @param action "登录" 或 "注册"，用于提示和日志
     */
    private BaseCallback<CommonValueBean<LoginInformationBean>> accountCallback(String action, String phone, String pwd) {
        // Every outcome closes the loading dialog. Only a response with issucc true saves the
        // account and finishes; a refused request shows the server's message and leaves the form
        // open.
        return new BaseCallback<CommonValueBean<LoginInformationBean>>() {
            @Override
            public void onRequestBefore() {
                DialogUtils.showDialog(LogInActivity.this);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                DialogUtils.dissDialog();
                // action makes the message read 登录失败 or 注册失败.
                toast(action + "失败");
            }

            @Override
            public void onSuccess(Response response, CommonValueBean<LoginInformationBean> bean) {
                DialogUtils.dissDialog();
                LogUtils.i(action + ":" + bean.toString());
                if (bean.issucc()) {
                    toast(action + "成功");
                    saveLogin(phone, pwd, bean.getData());
                    finish();
                } else {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                DialogUtils.dissDialog();
                toast(action + "失败");
            }
        };
    }

    /**
     * 保存登录信息；头像按账号向服务器获取，先清掉上一个账号缓存的头像；会员状态像启动页一样刷新
     */
    private void saveLogin(String phone, String pwd, LoginInformationBean bean) {
        // Phone and password go into preferences. Setting wayLogin to 1 marks the app as logged
        // in, which MainActivity tests as any non-zero value.
        SharedPreferenceUtils.getInstance().setAccountNumber(phone);
        SharedPreferenceUtils.getInstance().setPassword(pwd);
        // The tel field of the server's answer becomes the key used to fetch the avatar.
        SharedPreferenceUtils.getInstance().setAvatarFile(bean.getTel());
        SharedPreferenceUtils.getInstance().setWayLogin(1);
        AppConfig.getInstance(this).setConfig("nickname", bean.getNickname());
        // Clearing the cached avatar first means that if the fetch fails, the previous account's
        // picture is not shown; the home screen passes a default head image for that case.
        ShareBitmapUtils.putBitmap(this, "HeadPortrait", null);
        // The application context is used because this activity finishes right after, while the
        // request may still be running.
        LauncherActivity.updateVip(getApplicationContext());
        fetchAvatar(getApplicationContext());
    }

    /**
     * 获取头像并缓存为 "HeadPortrait"（与会员中心相同）；本界面随即关闭，所以只缓存
     */
    private static void fetchAvatar(Context context) {
        // Static and given the application context, so the callback holds no reference to the
        // finished activity. Errors and failures are ignored and leave the cache empty.
        HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, CommonValueBean<String> dataBean) {
                if (dataBean.issucc()) {
                    ShareBitmapUtils.putBitmap(context, "HeadPortrait", Utils.stringtoBitmap(dataBean.getData()));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }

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
                // The clear icon shows only while the field has text. Clicking it empties the
                // field, which runs this watcher again and hides the icon.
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

    //设置延时
    private long expireSec = 60;
    /**
     * The handler is created on the main thread, so the countdown runs there and can change the
     * button text directly.
     */
    private Handler handler = new Handler();
    /**
     * Each run shows the remaining seconds and posts itself again one second later. From 60 it
     * shows 60s down to 1s. On the next run it sets 0s and, with expireSec now -1, at once
     * restores the label, re-enables the button and resets to 60, so the button works again 60
     * seconds after the tap.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //设置倒计时
            loginRegisteredSendMessages.setText(expireSec + "s");
            expireSec--;
            if (expireSec <= -1) {
                handler.removeCallbacks(runnable);
                loginRegisteredSendMessages.setText("获取验证码");
                loginRegisteredSendMessages.setEnabled(true);
                // Resetting to 60 lets the next send start a full countdown.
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
