/*
 * Screen that sets, checks, changes or turns off a gesture unlock pattern, with the behaviour
 * chosen by an int "type" extra copied into gesture_type. Butter Knife fills the view fields and
 * routes the return and forget-password clicks to onViewClicked. init arms the
 * LockPatternViewGroup for a first entry. Its listener then compares each entered pattern,
 * serialized as comma-terminated cell ids, with the string held in SharedPreferenceUtils, or runs
 * a first-then-second entry to create one. Success updates the stored unlock type and password and
 * usually closes the screen or opens the next one.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.widget.GesturePassword.LockPatternViewGroup;

import java.util.List;

public class GesturePasswordActivity extends BaseActivity {

    ImageView gesturePasswordIvReturn;
    TextView gesturePasswordSelectedDate;
    RelativeLayout gesturePasswordTitle;
    TextView gesturePasswordText;
    LockPatternViewGroup gesturePasswordPwd;
    TextView gpForgetPassword;
    //0 设置手势密码   1 关闭手势密码  2  修改手势密码  3 验证后进入指纹设置  4 验证后进入数字密码设置
    //5  显示忘记密码的验证
    //6  显示忘记密码的验证，通过后进入主页
    private int gesture_type = 0;

    /**
     * Reached through the binding's debounced listeners; both cases play the click sound before
     * acting.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gesture_password_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.gp_forget_password:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                Intent intent = new Intent(GesturePasswordActivity.this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_gesture_password);
        ButterKnife.bind(this);
        // A missing extra gives 0, so a plain launch opens the screen in pattern-creation mode.
        int type = getIntent().getIntExtra("type", 0);
        gesture_type = type;
        // In the verification-before-use modes the title bar with its back arrow is hidden and
        // only the forget-password link is shown.
        if (type == 5 || type == 6) {
            gpForgetPassword.setVisibility(View.VISIBLE);
            gesturePasswordTitle.setVisibility(View.GONE);
        } else {
            gpForgetPassword.setVisibility(View.GONE);
            gesturePasswordTitle.setVisibility(View.VISIBLE);
        }
        // Must be armed before the listener is set so the first drawn pattern arrives in
        // onFirstSetPattern.
        gesturePasswordPwd.setFirstSet(true);
        gesturePasswordText.setText("请输入解锁图案");
        gesturePasswordPwd.setOnLockPatternViewListener(new LockPatternViewGroup.OnLockPatternViewListener() {
            @Override
            public void onBlockSelected(int cellId) {
            }


            @Override
            public void onFirstSetPattern(boolean result, List<Integer> cellIds) {
                if (result) {
                    if (gesture_type == 0) {
                        gesturePasswordPwd.setFirstSet(false);
                        gesturePasswordText.setText(getResources().getString(R.string.create_second));
                        gesturePasswordPwd.setSecondSet(true);
                    } else if (gesture_type == 1 || gesture_type == 2 || gesture_type == 3 || gesture_type == 4 || gesture_type == 5 || gesture_type == 6) {
                        // Builds the same text form that is saved in onSecondSetPattern: cells [1,
                        // 5, 9, 6] become "1,5,9,6," with a trailing comma, so cell order matters
                        // to the match.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i : cellIds) {
                            stringBuffer.append(i + ",");
                        }
                        String unlockPassword = SharedPreferenceUtils.getInstance().getUnlockPassword();
                        // An exact string comparison, so the same cells drawn in a different
                        // order, such as "6,9,5,1,", count as wrong.
                        if (unlockPassword.equals(stringBuffer.toString())) {
                            if (gesture_type == 1) {
                                toast("关闭手势密码成功");
                                SharedPreferenceUtils.getInstance().setUnlockType(0);
                            } else if (gesture_type == 2) {
                                gesture_type = 0;
                                gesturePasswordText.setText("请输入新的解锁图案");
                                gesturePasswordPwd.setFirstSet(true);
                                SharedPreferenceUtils.getInstance().setUnlockType(0);
                            } else if (gesture_type == 3) {
                                toast("手势密码验证成功");
                                Intent intent = new Intent(GesturePasswordActivity.this, FingerprintActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                SharedPreferenceUtils.getInstance().setUnlockType(0);
                            } else if (gesture_type == 4) {
                                toast("手势密码验证成功");
                                Intent intent = new Intent(GesturePasswordActivity.this, NumericPasswordActivity.class);
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                SharedPreferenceUtils.getInstance().setUnlockType(0);
                            } else if (gesture_type == 6) {
                                // Mode 6 goes on to MainActivity, while mode 5 has no branch of
                                // its own and just reaches finish below.
                                startActivity(MainActivity.class);
                            }
                            // Closes this screen after a correct pattern, except in mode 2, which
                            // has just switched to mode 0 so the new pattern can be drawn.
                            if (gesture_type != 0) finish();
                        } else {
                            // A mismatch keeps the mode and re-arms first entry so the user can
                            // try again at once.
                            toast("密码错误,请重新输入");
                            gesturePasswordText.setText("请输入解锁图案");
                            gesturePasswordPwd.setFirstSet(true);
                        }
                    }
                } else {
                    toast("请输入4个点以上");
                }
            }

            @Override
            public void onSecondSetPattern(boolean result, List<Integer> cellIds) {
                if (result) {
                    // Uses the same "id,id," format that onFirstSetPattern compares against, so a
                    // saved pattern verifies later.
                    StringBuffer sb = new StringBuffer();
                    for (int i : cellIds) {
                        sb.append(i + ",");
                    }
                    gesturePasswordPwd.setSecondSet(false);
                    ToastUtils.showShortToast("密码设置成功");
                    // Unlock type 2 is recorded together with the new pattern string, before the
                    // screen closes.
                    SharedPreferenceUtils.getInstance().setUnlockType(2);
                    SharedPreferenceUtils.getInstance().setUnlockPassword(sb.toString());
                    finish();
                } else {
                    // Mode 0 re-arms first entry and shows the confirm prompt.
                    if (gesture_type == 0) {
                        gesturePasswordPwd.setFirstSet(true);
                        gesturePasswordText.setText("请确认解锁图案");
                    } else if (gesture_type == 1) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i : cellIds) {
                            stringBuffer.append(i + ",");
                        }
                        String unlockPassword = SharedPreferenceUtils.getInstance().getUnlockPassword();
                        if (unlockPassword.equals(stringBuffer.toString())) {
                            toast("成功关闭手势密码");
                            SharedPreferenceUtils.getInstance().setUnlockType(0);
                            finish();
                        } else {
                            toast("密码错误,请重新输入");
                            gesturePasswordText.setText("请输入原解锁图案");
                            gesturePasswordPwd.setFirstSet(true);
                        }
                    } else if (gesture_type == 2) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i : cellIds) {
                            stringBuffer.append(i + ",");
                        }
                        SharedPreferenceUtils.getInstance().getUnlockPassword();
                        gesture_type = 0;
                        gesturePasswordText.setText("请输入新的解锁图案");
                        gesturePasswordPwd.setFirstSet(true);
                    } else {
                        toast("密码错误,请重新输入");
                        gesturePasswordText.setText("请输入原解锁图案");
                        gesturePasswordPwd.setFirstSet(true);
                    }

                }
            }

            @Override
            public void onUnmatchedExceedBoundary() {
            }

            @Override
            public void onGestureEvent(boolean matched,List<Integer> cellIds) {
            }

        });
    }


    @Override
    protected void setStatusColor(boolean isLightColor, String color) {
        gesturePasswordTitle.setBackgroundColor(Color.parseColor(color));
        if (isLightColor) {
            gesturePasswordSelectedDate.setTextColor(getResources().getColor(R.color.black));
            gesturePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            gesturePasswordSelectedDate.setTextColor(getResources().getColor(R.color.white));
            gesturePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }
}
