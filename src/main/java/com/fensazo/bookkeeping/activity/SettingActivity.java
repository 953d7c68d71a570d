/*
 * Shows the signed-in account's avatar, nickname and phone number, and routes taps to going back,
 * changing the password, binding a phone number or signing out. setData runs from onResume, so the
 * shown values are read again each time the screen returns to the front, not just when it is first
 * created. setStatusColor paints the title bar and the sign-out button with the given color and
 * picks dark or light title text and back arrow from isLight. signOut is static, so it needs only
 * a Context: it blanks the stored login, nickname, avatar and membership values, then calls
 * LauncherActivity.loadVip.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.widget.CircleImageView;

/**
 *    账号设置界面：头像、昵称、手机号，修改密码，退出登录
 */
public class SettingActivity extends BaseActivity {

    ImageView sIvReturn;
    RelativeLayout sTitle;
    CircleImageView sHeadPortrait;
    RelativeLayout sChangePassword;
    LinearLayout sLl;
    Button sSignOut;
    TextView sName;
    TextView sWeChatNickname;
    RelativeLayout sRlWeChatNickname;
    TextView sPhoneNumber;
    RelativeLayout sRlPhoneNumber;

    @Override
    protected void init() {
        // The layout must be set before ButterKnife.bind so the views exist when binding runs.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    /**
     * 手机号绑定后回到这里时重新显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    private void setData() {
        // The "HeadPortrait" key must match the one signOut clears with putBitmap, or a signed-out
        // user would keep seeing the old picture.
        Bitmap bitmap = ShareBitmapUtils.getBitmap(this, "HeadPortrait", null);//头像
        GlideUtils.showBitmapError(this, bitmap, R.mipmap.zx_head_portrait, sHeadPortrait);
        String account = SharedPreferenceUtils.getInstance().getAccountNumber();
        // Reads the same "nickname" key that signOut resets to an empty string, passing the
        // account number as getConfig's second argument.
        sWeChatNickname.setText(AppConfig.getInstance(this).getConfig("nickname", account));
        // The phone number row shows the stored account number, so after signOut it is empty.
        sPhoneNumber.setText(account);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // anything else, so color must be in one of those forms.
        sTitle.setBackgroundColor(Color.parseColor(color));
        // The sign-out button's background must be a GradientDrawable, as an XML shape is, or this
        // cast throws ClassCastException; recoloring it keeps the button's shape.
        GradientDrawable gradientDrawable = (GradientDrawable) sSignOut.getBackground();
        gradientDrawable.setColor(Color.parseColor(color));
        // isLight means a light bar color, so text and arrow switch to black to stay readable;
        // otherwise they are white.
        if (isLight) {
            sName.setTextColor(getResources().getColor(R.color.black));
            sIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            sName.setTextColor(getResources().getColor(R.color.white));
            sIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    public void onViewClicked(View view) {
        // The click sound plays for every tap before the id is checked, so ids not listed below
        // still get the sound but no action.
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        switch (view.getId()) {
            case R.id.s_iv_return:
                finish();
                break;
            case R.id.s_head_portrait:
                toast("功能暂未开放!");
                break;
            case R.id.s_change_password:
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.s_rl_weChat_nickname:
                toast("请先安装微信客户端");
                break;
            case R.id.s_rl_phone_number:
                startActivity(PhoneNumberBindingActivity.class);
                break;
            case R.id.s_sign_out:
                //退出登录
                signOut(this);
                // signOut runs before finish, so the stored values are already cleared when the
                // previous screen resumes.
                toast("已退出登录");
                finish();
                break;
        }
    }

    /**
     * 退出登录（设置界面和个人中心共用）：清掉账号、头像和昵称，会员状态回到未开通，即启动页没有保存状态时的状态
     */
    public static void signOut(Context context) {
        // Account and password become empty strings and the login way 0 rather than being removed.
        SharedPreferenceUtils.getInstance().setAccountNumber("");
        SharedPreferenceUtils.getInstance().setPassword("");
        SharedPreferenceUtils.getInstance().setAvatarFile("");
        SharedPreferenceUtils.getInstance().setWayLogin(0);
        AppConfig.getInstance(context).setConfig("nickname", "");
        ShareBitmapUtils.putBitmap(context, "HeadPortrait", null);
        AppConfig.getInstance(context).setConfig("vip_date", "");
        AppConfig.getInstance(context).setConfigBoolean("vip_is_out", true);
        // loadVip runs last, after every stored value above, including vip_date and vip_is_out,
        // has been reset.
        LauncherActivity.loadVip(context);
    }
}
