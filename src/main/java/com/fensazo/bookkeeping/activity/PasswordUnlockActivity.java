/*
 * Lets the user pick one app unlock method among fingerprint, gesture and numeric password, shown
 * as three switches that settingStatus sets from the stored unlock type. The type is cached in
 * unlock_type by init and again by each onResume, so the switches follow whatever type is stored
 * when another screen returns here. A tap on a switch saves nothing here: it opens the
 * fingerprint, gesture or numeric screen with an int "type" extra chosen from the cached type and
 * the tapped switch. The fingerprint row is shown only when the device reports fingerprint
 * hardware.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

/**
 *  设置密码解锁方式
 */
public class PasswordUnlockActivity extends BaseActivity {
    ImageView passwordUnlockIvReturn;
    TextView passwordUnlockSelectedDate;
    RelativeLayout passwordUnlockTitle;
    Switch puFingerprintSwitch;
    LinearLayout puFingerprint;
    Switch puGesturePasswordSwitch;
    LinearLayout puGesturePassword;
    //修改手势密码的线性布局
    LinearLayout puModifyGesturePassword;
    Switch puGestureNumericSwitch;
    LinearLayout puNumericPassword;
    //修改数字密码的线性布局
    LinearLayout puModifyNumericPassword;
    //解锁方式（0无解锁，1指纹解锁，2手势密码解锁，3数字密码解锁）
    private int unlock_type = 0;
    private AlertDialog dialog;

    @Override
    protected void init() {
        setContentView(R.layout.activity_password_unlock);
        // Fills the view fields and wires the return arrow and modify rows to onViewClicked; it
        // must run before settingStatus, which touches those fields.
        ButterKnife.bind(this);
        settingStatus();
        // Hides the whole fingerprint row on devices without a sensor, so its switch cannot be
        // tapped there.
        if (!isHardwareDetected()) {
            puFingerprint.setVisibility(View.GONE);
        } else {
            puFingerprint.setVisibility(View.VISIBLE);
        }
        setCheckedChangeListener();
    }

    /**
     * True only when a manager is obtained and reports hardware; a null manager or any Throwable
     * from the query, such as a SecurityException without the fingerprint permission, gives false
     * so init does not fail here.
     */
    public boolean isHardwareDetected() {
        FingerprintManager fingerprintManager = getFingerprintManager(this);
        if (fingerprintManager == null) {
            return false;
        }
        try {
            return fingerprintManager.isHardwareDetected();
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Returns null when the platform has no such service or the lookup throws, so callers must
     * null-check the result.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        FingerprintManager manager = null;
        try {
            manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (Throwable ignored) {
        }
        return manager;
    }


    /**
     *  修改顶部颜色以及图标的颜色
     * @param isLightStatus
     */
    @Override
    protected void setStatusColor(boolean isLightStatus, String color) {
        setSlidr();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color
        // must be a valid color string such as "#RRGGBB".
        passwordUnlockTitle.setBackgroundColor(Color.parseColor(color));
        // A light title bar gets black text and the black arrow for contrast; a dark one gets
        // white text and the light arrow.
        if (isLightStatus) {
            passwordUnlockSelectedDate.setTextColor(getResources().getColor(R.color.black));
            passwordUnlockIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            passwordUnlockSelectedDate.setTextColor(getResources().getColor(R.color.white));
            passwordUnlockIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     *  设置开关状态
     */
    private void settingStatus() {
        //解锁方式（0无解锁，1指纹解锁，2手势密码解锁，3数字密码解锁）
        unlock_type = SharedPreferenceUtils.getInstance().getUnlockType();
        // Each known type turns on only its own switch and shows only that method's modify row; a
        // stored value outside 0 to 3 matches no branch and leaves the views as they were.
        if (unlock_type == 0) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.GONE);
            puModifyNumericPassword.setVisibility(View.GONE);
        } else if (unlock_type == 1) {
            puFingerprintSwitch.setChecked(true);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.GONE);
            puModifyNumericPassword.setVisibility(View.GONE);
        } else if (unlock_type == 2) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(true);
            puGestureNumericSwitch.setChecked(false);
            puModifyGesturePassword.setVisibility(View.VISIBLE);
            puModifyNumericPassword.setVisibility(View.GONE);
        } else if (unlock_type == 3) {
            puFingerprintSwitch.setChecked(false);
            puGesturePasswordSwitch.setChecked(false);
            puGestureNumericSwitch.setChecked(true);
            puModifyGesturePassword.setVisibility(View.GONE);
            puModifyNumericPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored type, so a change made by a screen opened from here shows on return,
        // and a switch flipped by a tap goes back to match the stored type if that type did not
        // change.
        settingStatus();
    }


    /**
     *  设置选择监听
     */
    private void setCheckedChangeListener() {
        // A Switch toggles itself before its click listener runs, so isChecked() below reads the
        // state after the tap. Example: stored type 1 with the fingerprint switch on; a tap turns
        // it off, isChecked() is false and FingerprintActivity gets type 1.
        puFingerprintSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(PasswordUnlockActivity.this).PlayClick();
                if (unlock_type == 0) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    //第一次进入设置解锁方式界面，点击指纹解锁的时候
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (unlock_type == 1) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    //在设置解锁方式界面，点击指纹解锁
                    if (puFingerprintSwitch.isChecked()) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                } else if (unlock_type == 2) {
                    // When another method is active, the screen for that active method opens, not
                    // the one for the tapped switch: with gesture active, GesturePasswordActivity
                    // gets type 3.
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    //在手势密码界面，点击指纹解锁
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (unlock_type == 3) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    //在数字密码界面，点击指纹解锁
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
        // Same routing as the fingerprint switch: type 0 opens the gesture screen, another active
        // method opens its own screen with its own code, and active gesture sends 0 or 1 by the
        // post-tap switch state.
        puGesturePasswordSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickSoundEffectUtils.getInstance(PasswordUnlockActivity.this).PlayClick();
                if (unlock_type == 0) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    //第一次进入设置解锁方式界面，点击手势密码解锁的时候
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (unlock_type == 1) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    //在指纹界面，点击手势密码解锁
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (unlock_type == 2) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    //在设置界面，点击手势密码解锁
                    if (puGesturePasswordSwitch.isChecked()) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                } else if (unlock_type == 3) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    //在数字密码界面，点击手势密码解锁
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }
        });
        // From type 1 the fingerprint screen gets 3 and from type 2 the gesture screen gets 4;
        // with numeric active, the post-tap state picks 0 when now on and 1 when now off.
        puGestureNumericSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickSoundEffectUtils.getInstance(PasswordUnlockActivity.this).PlayClick();
                if (unlock_type == 0) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                    //第一次进入设置解锁方式界面，点击数字解锁的时候
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (unlock_type == 1) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, FingerprintActivity.class);
                    //在指纹密码界面，点击数字密码解锁
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (unlock_type == 2) {
                    Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                    //在手势密码界面，点击数字密码解锁
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else if (unlock_type == 3) {
                    //在设置界面，点击数字密码解锁
                    if (puGestureNumericSwitch.isChecked()) {
                        Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives clicks from the return arrow and both modify rows through the binding class;
     * settingStatus shows each modify row only while its own method is the stored type.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_unlock_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.pu_modify_gesture_password:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // The gesture screen gets type 2 here and the numeric screen type 4 below, codes
                // the switches never send to those screens.
                Intent intent = new Intent(PasswordUnlockActivity.this, GesturePasswordActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.pu_modify_numeric_password:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                Intent intent1 = new Intent(PasswordUnlockActivity.this, NumericPasswordActivity.class);
                intent1.putExtra("type", 4);
                startActivity(intent1);
                break;
        }
    }
}
