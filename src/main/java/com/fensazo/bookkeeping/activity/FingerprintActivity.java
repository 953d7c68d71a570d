/*
 * Runs a fingerprint check and, on success, acts on the integer "type" extra passed by the caller.
 * init binds the views and shows either the default avatar or a stored or fetched one. It then
 * picks which header to show from the type, builds a FingerprintCore with mResultListener and
 * starts authentication right away. From there the listener callbacks drive everything: success
 * records an unlock type in SharedPreferenceUtils and may open another screen before finishing,
 * failure flashes a retry message, and an error shows a wait notice. onDestroy releases
 * mFingerprintCore and the listener together.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.fingerprint.FingerprintCore;
import com.fensazo.bookkeeping.widget.fingerprint.FingerprintUtil;

import okhttp3.Request;
import okhttp3.Response;

//指纹解锁
public class FingerprintActivity extends BaseActivity {

    @BindView(R.id.fingerprint_iv_return)
    ImageView fingerprintIvReturn;
    @BindView(R.id.fingerprint_selected_date)
    TextView fingerprintSelectedDate;
    @BindView(R.id.fingerprint_title)
    RelativeLayout fingerprintTitle;
    @BindView(R.id.fingerprint_tv)
    TextView fingerprintTv;
    @BindView(R.id.fingerprint_iv)
    ImageView fingerprintIv;
    @BindView(R.id.f_head_portrait)
    CircleImageView fHeadPortrait;
    @BindView(R.id.f_forget_password)
    TextView fForgetPassword;

    private FingerprintCore mFingerprintCore;

    /**
     * Mode read from the "type" extra, 0 when absent; init checks it for the header layout and
     * onAuthenticateSuccess checks it for what a successful scan does.
     */
    private int gesture_type = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_fingerprint);
        ButterKnife.bind(this);

        // A getWayLogin value of 0 uses the bundled default avatar; any other value goes through
        // setAvatar, which loads from local storage or the network.
        if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {//默认头像
            fHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
        } else {
            //设置用户头像
            setAvatar();
        }
        gesture_type = getIntent().getIntExtra("type", 0);
        // Types 4 and 5 show the forget-password link and hide the title bar with its back arrow;
        // every other type does the reverse.
        if (gesture_type == 4 || gesture_type == 5) {
            fForgetPassword.setVisibility(View.VISIBLE);
            fingerprintTitle.setVisibility(View.GONE);
        } else {
            fForgetPassword.setVisibility(View.GONE);
            fingerprintTitle.setVisibility(View.VISIBLE);
        }
        // The listener is attached before recognition starts, since the core reports results only
        // through it.
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setResultListener(mResultListener);
        startFingerprintRecognition();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Called through the BaseActivity colour hook; Color.parseColor throws on a malformed
        // colour string. isLight true picks black text and the black arrow, false picks
        // white text and the plain arrow.
        fingerprintTitle.setBackgroundColor(Color.parseColor(color));//设置标题背景色
        //设置字体和图片颜色
        if (isLight) {
            fingerprintSelectedDate.setTextColor(getResources().getColor(R.color.black));
            fingerprintIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            fingerprintSelectedDate.setTextColor(getResources().getColor(R.color.white));
            fingerprintIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * Has three outcomes. An unsupported device only gets a toast. With no enrolled fingerprints
     * it opens the system fingerprint settings and returns without authenticating. Otherwise it
     * starts authentication unless a session is already running, so a repeat call never opens a
     * second one.
     */
    private void startFingerprintRecognition() {
        //判断设备是否支持指纹识别
        if (mFingerprintCore.isSupport()) {
            if (!mFingerprintCore.hasEnrolledFingerprints()) {
                toast("您还没有录制指纹，请录入！");
                FingerprintUtil.openFingerPrintSettingPage(this);
                return;
            }
            toast("请进行指纹识别，长按指纹解锁键");
            if (mFingerprintCore.isAuthenticating()) {
                toast("指纹识别已经开启，长按指纹解锁键");
            } else {
                mFingerprintCore.startAuthenticate();
            }
        } else {
            toast("此设备不支持指纹解锁");
        }
    }

    /**
     * Callback object handed to FingerprintCore; as an anonymous inner instance it reads
     * gesture_type and the bound views of this activity.
     */
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {
        @Override
        public void onAuthenticateSuccess() {
            toast("指纹识别成功");
            // Type 0 stores unlock type 1 and type 1 stores 0. Types 2 and 3 store 0, then open
            // the gesture or numeric password screen with type 0. Type 5 opens MainActivity, and
            // type 4 or any other value only closes. Every path ends in finish().
            if (gesture_type == 0) {
                SharedPreferenceUtils.getInstance().setUnlockType(1);
            } else if (gesture_type == 1) {
                SharedPreferenceUtils.getInstance().setUnlockType(0);
            } else if (gesture_type == 2) { //进入手势密码界面
                SharedPreferenceUtils.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, GesturePasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (gesture_type == 3) { //进入数字密码界面
                SharedPreferenceUtils.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, NumericPasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (gesture_type == 5) {
                startActivity(MainActivity.class);
            }
            finish();
        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {
        }

        @Override
        public void onAuthenticateFailed(int helpId, String errMsg) {
            // An empty message calls finish(), which only schedules the close, so the failure text
            // below is still set.
            if (TextUtils.isEmpty(errMsg)) {
                finish();
            }
            fingerprintTv.setText("指纹识别失败，请重试");
            fingerprintTv.setTextColor(getResources().getColor(R.color.red_light));
            // After 1000 ms the red failure text reverts to the white prompt, so each failed scan
            // flashes briefly and the screen returns to waiting.
            new Handler().postDelayed(() -> {
                fingerprintTv.setText("请开始指纹验证");
                fingerprintTv.setTextColor(getResources().getColor(R.color.white));
            }, 1000);
        }

        @Override
        public void onAuthenticateError(int errMsgId) {
            // Leaves the label on the failure text with no delayed reset, unlike
            // onAuthenticateFailed.
            resetGuideViewState();
            toast("指纹识别错误，等待几秒之后再重试");
            // Also sets the same text on the static toast held by BaseActivity.
            BaseActivity.toast.setText("指纹识别错误，等待几秒之后再重试");
        }

        private void resetGuideViewState() {
            fingerprintTv.setText("指纹识别失败，请重试");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if init never created the core; both the core and
        // the listener are dropped here.
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        mResultListener = null;
    }


    /**
     * Prefers the bitmap stored under "HeadPortrait". Without one, it requests the image through
     * HttpUtils when an avatar file string is stored and Utils.isNetworkConnected returns
     * true. In every other case the view keeps the image from the layout.
     */
    private void setAvatar() {
        //获取之前有没有保存头像
        Bitmap bitmap = ShareBitmapUtils.getBitmap(FingerprintActivity.this, "HeadPortrait", null);
        if (bitmap != null) {
            GlideUtils.showBitmapError(FingerprintActivity.this, bitmap, R.mipmap.zx_head_portrait, fHeadPortrait);
        } else if (!TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile()) && Utils.isNetworkConnected(FingerprintActivity.this)) {
            //根据头像地址获取头像
            HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request request, Exception e) {
                }

                @Override
                public void onSuccess(Response response, CommonValueBean<String> gsonEntity) {
                    LogUtils.i("获取头像:" + gsonEntity.toString());
                    // Only a reply flagged issucc is decoded, cached under the same "HeadPortrait"
                    // key and shown; GlideUtils falls back to zx_head_portrait if the bitmap
                    // cannot be shown.
                    if (gsonEntity.issucc()) {
                        Bitmap bitmap = Utils.stringtoBitmap(gsonEntity.getData());
                        ShareBitmapUtils.putBitmap(FingerprintActivity.this, "HeadPortrait", bitmap);
                        GlideUtils.showBitmapError(FingerprintActivity.this, bitmap, R.mipmap.zx_head_portrait, fHeadPortrait);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                }
            });
        }
    }

    @OnClick({R.id.fingerprint_iv_return, R.id.f_forget_password})
    public void onViewClicked(View view) {
        // Both buttons play the click sound first. Back closes this screen, while forget-password
        // opens LogInActivity with type 1 and leaves this screen open beneath it.
        switch (view.getId()) {
            case R.id.fingerprint_iv_return:
                ClickSoundEffectUtils.getInstance(FingerprintActivity.this).Play(R.raw.buling);
                finish();
                break;
            case R.id.f_forget_password:
                ClickSoundEffectUtils.getInstance(FingerprintActivity.this).Play(R.raw.buling);
                Intent intent = new Intent(FingerprintActivity.this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
