/*
 * Runs a four-digit PIN keypad that either sets a new unlock password or checks a typed one
 * against the stored one, depending on the int "type" extra read in init. Each key press goes
 * through onViewClicked to clickNumber, which appends the digit to numInput, repaints the four
 * dots in pointList, and passes the joined string through inputCheck to doForResult. The fields
 * checkInput, tmpPassword and gesture_type carry state between entries. Setting mode needs two
 * matching entries. The checking modes compare one entry with the password stored through
 * SharedPreferenceUtils, then finish, open another screen, or clear the entry and ask again.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InputResult;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class NumericPasswordActivity extends BaseActivity {

    ImageView npIvReturn;
    TextView npSelectedDate;
    RelativeLayout npTitle;
    TextView npText;
    ImageView npPoint1;
    ImageView npPoint2;
    ImageView npPoint3;
    ImageView npPoint4;
    Button number1;
    Button number2;
    Button number3;
    Button number4;
    Button number5;
    Button number6;
    Button number7;
    Button number8;
    Button number9;
    ImageButton numberClear;
    Button number10;
    ImageButton numberDelete;

    /**
     * Fixed PIN length: clickNumber stops adding digits at this size, and inputCheck treats
     * exactly this many as a finished entry; pointList holds one dot per digit, so the two must
     * agree.
     */
    private static final int COUNT = 4;
    TextView npForgetPassword; //忘记密码
    private boolean checkInput = false;//是否处于第二次确认输入
    private int gesture_type = 0;//0:设置密码，1：验证密码，2：指纹开门密码，3：手势密码开门密码，4：修改密码，5：图文加密密码，6：计算器进入密码
    /**
     * Filled by inputCheck with the first complete entry; setting mode compares the second entry
     * with it, and the checking modes compare it with the stored password.
     */
    private String tmpPassword;//每次的密码

    /**
     * Index i is the dot for the i-th typed digit, which is why init adds the points in order 1 to
     * 4 and deleteNumber blanks the dot at size - 1.
     */
    private List<ImageView> pointList; //点子的集合
    private List<String> numInput; //数字的集合


    @Override
    protected void init() {
        // The layout must be set before binding, since the bindings look up every view in it and
        // fail if one is missing.
        setContentView(R.layout.activity_numeric_password);
        ButterKnife.bind(this);
        // A missing extra reads as 0, so an intent without "type" opens in setting mode.
        gesture_type=getIntent().getIntExtra("type",0);
        // Modes 5 and 6 hide the title bar and show the forgotten-password link; every other mode
        // shows the title bar and hides the link.
        if (gesture_type == 5||gesture_type == 6){
            npTitle.setVisibility(View.GONE);
            npForgetPassword.setVisibility(View.VISIBLE);
        }else {
            npTitle.setVisibility(View.VISIBLE);
            npForgetPassword.setVisibility(View.GONE);
        }
        if (gesture_type==0){
            npText.setText("请设置解锁密码");
        }else {
            npText.setText("请输入密码");
        }

        numInput = new ArrayList<>();
        pointList = new ArrayList<>(COUNT);
        pointList.add(npPoint1);
        pointList.add(npPoint2);
        pointList.add(npPoint3);
        pointList.add(npPoint4);
        for (ImageView point : pointList) {//重置为空白的点
            point.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so callers
        // must pass a valid color string such as "#FFFFFF".
        npTitle.setBackgroundColor(Color.parseColor(color));
        // On a light bar the date text turns black and the black arrow is used so both stay
        // visible; otherwise the text turns white and the other arrow is used.
        if (isLight) {
            npSelectedDate.setTextColor(getResources().getColor(R.color.black));
            npIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            npSelectedDate.setTextColor(getResources().getColor(R.color.white));
            npIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }
    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        // Every branch plays the same click sound before acting; all ten digit keys pass type 1 to
        // clickNumber, which reads the digit from the button's own text rather than from the case.
        switch (view.getId()) {
            case R.id.np_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.number_1://1
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number1,1);
                break;
            case R.id.number_2://2
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number2,1);
                break;
            case R.id.number_3://3
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number3,1);
                break;
            case R.id.number_4://4
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number4,1);
                break;
            case R.id.number_5://5
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number5,1);
                break;
            case R.id.number_6://6
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number6,1);
                break;
            case R.id.number_7://7
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number7,1);
                break;
            case R.id.number_8://8
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number8,1);
                break;
            case R.id.number_9://9
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number9,1);
                break;
            case R.id.number_clear://清除所有点子
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clearNumber();
                break;
            case R.id.number_10://0
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                clickNumber(number10,1);
                break;
            case R.id.number_delete://删除单独的点子
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                deleteNumber();
                break;
            case R.id.np_forget_password://忘记密码
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // Opens the login screen with type 1 and leaves this screen open beneath it.
                Intent intent = new Intent(this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * A press after four digits adds nothing but still reruns the check on the same four digits.
     * Example in setting mode: pressing 1, 2 and 3 yields CONTINUE three times; pressing 4 makes
     * the size 4, so inputCheck stores "1234" in tmpPassword and yields ONCE.
     */
    private void clickNumber(Button button,int type){
        if(numInput.size()<COUNT){
            numInput.add(button.getText().toString().trim());
        }
        //设置点子的颜色改变
        int index = 0;
        // Repaints every dot from the current count, so dots left dark after numInput was cleared
        // are corrected on the next press; both type values paint the same way.
        for (ImageView point : pointList){
            switch (type){
                case 0:
                    if (index < numInput.size()) {//设置点子为黑色
                        point.setImageDrawable(getResources().getDrawable(R.drawable.yt_no_bg));
                    } else {//重置为空白的点
                        point.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
                    }
                    break;
                case 1:
                    if (index < numInput.size()) {//设置点子为黑色
                        point.setImageDrawable(getResources().getDrawable(R.drawable.yt_no_bg));
                    } else {//重置为空白的点
                        point.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
                    }
                    break;
            }
            index++;
        }
        StringBuffer buffer = new StringBuffer();
        for (String digit : numInput) {//根据输入的结果拼接成一个字符串
            buffer.append(digit);
        }
        doForResult(numInput, pointList, inputCheck(numInput, buffer.toString()));//输入检查
    }

    //输入检查
    private InputResult inputCheck(List<String> numInput, String input) {
        // Decides from the list size, checkInput and tmpPassword alone, without touching views.
        // Example: with checkInput true and tmpPassword "1234", input "1234" gives SUCCESS and
        // "1243" gives ERROR; with checkInput false, any four digits overwrite tmpPassword and
        // give ONCE.
        InputResult result;
        if (numInput.size() == COUNT) {//此时输入结束
            if (checkInput) {//第二次输入，与第一次比较
                if (input.equals(tmpPassword)) {
                    result = InputResult.SUCCESS;//两次输入一致
                } else {
                    result = InputResult.ERROR;
                }
            } else {//第一次输入完成
                tmpPassword = input;
                result = InputResult.ONCE;
            }
        } else {//未输入完成再次输入
            result = InputResult.CONTINUE;
        }
        return result;
    }
    //删除单个点子
    private void deleteNumber(){
        if (numInput.size() == 0) return;//空返回
        // The dot index comes from the size before removal, so this must run before remove; with
        // three digits it blanks the third dot and the list drops to two. Deleting never reruns
        // inputCheck, so it can't complete an entry.
        pointList.get(numInput.size()-1).setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        numInput.remove(numInput.size()-1);
    }
    //清除所有点
    private void clearNumber(){
        if (numInput.size() == 0) return;//空返回
        // Blanks all four dots, not just the filled ones, then empties the list; checkInput and
        // tmpPassword are kept, so in setting mode a cleared second entry is still compared with
        // the first.
        for (ImageView image:pointList){
            image.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        }
        numInput.clear();
    }
    //根据结果处理不同的返回场景
    private void doForResult(List<String> numInput, List<ImageView> finalNumList, InputResult result) {
        // ONCE branches on gesture_type, SUCCESS saves the password confirmed in setting mode,
        // ERROR restarts setting mode from the first entry, and CONTINUE does nothing.
        switch (result) {
            case ONCE://完成一次输入
                switch (gesture_type){
                    case 0://设置密码
                        //第一次设置密码
                        checkInput = true;
                        // checkInput is now true, so the next four digits are compared with
                        // tmpPassword; the list is cleared, but the dots stay dark until the
                        // runnable posted by updateLockTipString blanks them.
                        updateLockTipString("2131689535", false);
                        npText.setText(getString(R.string.create_num_second));
                        numInput.clear();
                        break;
                    case 1://验证密码
                        // Checking modes never set checkInput, so each finished entry arrives as
                        // ONCE and is compared with the stored password; a wrong entry clears the
                        // list and shows the error text.
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(tmpPassword)){
                            SharedPreferenceUtils.getInstance().setUnlockType(0);
                            finish();
                        }else {
                            checkInput = false;
                            numInput.clear();
                            updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                            npText.setText("密码验证错误，请重新输入正确的密码");
                        }
                        break;
                    case 2://指纹开门密码
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(tmpPassword)){
                            SharedPreferenceUtils.getInstance().setUnlockType(0);
                            // On a match, opens the fingerprint screen with type 0 and closes this
                            // one.
                            Intent intent = new Intent(this, FingerprintActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                           finish();
                        }else {
                            checkInput = false;
                            numInput.clear();
                            updateLockTipString("密码错误", false);
                            npText.setText("密码错误");
                        }
                        break;
                    case 3://手势密码开门密码
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(tmpPassword)){
                            SharedPreferenceUtils.getInstance().setUnlockType(0);
                            // Same pattern as mode 2, but opens the gesture-password screen.
                            Intent intent = new Intent(this, GesturePasswordActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                           finish();
                        }else {
                            checkInput = false;
                            numInput.clear();
                            updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                            npText.setText("密码验证错误，请重新输入正确的密码");
                        }
                        break;
                    case 4://修改密码
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(tmpPassword)){
                            // A correct old password switches this screen to setting mode, so the
                            // next two entries must match and are then saved through SUCCESS.
                            // Example: with "1111" stored, entering 1111, then 2222 and 2222,
                            // saves "2222".
                            gesture_type = 0;
                            checkInput = false;
                            numInput.clear();
                            npText.setText("请设置新的解锁密码");
                        }else {
                            checkInput = false;
                            numInput.clear();
                            updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                            npText.setText("密码错误");
                        }
                        break;
                    case 5://图文加密密码
                        // On a match this mode only closes the screen, returning to whatever
                        // opened it.
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(tmpPassword)){
                          finish();
                        }else {
                            checkInput = false;
                            numInput.clear();
                            updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                            npText.setText("密码错误");
                        }
                        break;
                    case 6://计算器进入密码
                        if (SharedPreferenceUtils.getInstance().getUnlockPassword().equals(tmpPassword)){
                            startActivity(MainActivity.class);
                            finish();
                        }else {
                            checkInput = false;
                            numInput.clear();
                            updateLockTipString("密码验证错误，请重新输入正确的密码", false);
                            npText.setText("密码错误");
                        }
                        break;
                }
                break;
            case SUCCESS://密码设置成功
                // Reached only after two matching entries in setting mode: unlock type 3 and the
                // password in tmpPassword are stored before the screen closes.
                SharedPreferenceUtils.getInstance().setUnlockType(3);
                SharedPreferenceUtils.getInstance().setUnlockPassword(tmpPassword);
                updateLockTipString("2131689534", false);
                createLockSuccess();//密码设置成功后返回
                break;
            case ERROR://密码不一致
                // Resetting checkInput makes the next four digits a new first entry that replaces
                // tmpPassword; passing true to updateLockTipString blanks the dots at once.
                checkInput = false;
                numInput.clear();
                updateLockTipString("2131689532", true);
                npText.setText(getString(R.string.create_num_error));
                break;
            case CONTINUE://继续输入
            default:
                break;
        }
    }
    //密码设置成功后返回
    public void createLockSuccess() {
        // Shows a short toast and closes the screen.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < numInput.size(); i++) {
            buffer.append(numInput.get(i));
        }
        ToastUtils.showShortToast("密码修改成功");
        finish();
    }

    /**
     * With isError true the dots blank at once; every call also posts showImageRunnable, which
     * blanks them again after WAIT_FOR_SHOW_IMAGE.
     */
    public void updateLockTipString(String str, boolean isError) {
        if (isError) {//如果错误，清除所有点
            for (ImageView point : pointList) {//重置为空白的点
                point.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
            }
        }
        npText.postDelayed(showImageRunnable,
                WAIT_FOR_SHOW_IMAGE);
        // This sees the text shown before the call, because callers set their new text afterwards;
        // after an earlier mismatch the error text becomes the first-entry prompt here, and the
        // ERROR branch then sets the error text again.
        if (npText.getText().toString().equals(getString(R.string.create_num_error))) {
            npText.setText(getString(R.string.create_num_first));
        }
    }

    /**
     * Milliseconds that postDelayed waits before blanking the dots, so a finished entry stays
     * visible for one second.
     */
    private static final int WAIT_FOR_SHOW_IMAGE = 1000;

    /**
     * Posted on npText, so it runs on the main thread; it blanks every dot and leaves numInput as
     * it is.
     */
    private Runnable showImageRunnable = () -> {//点子全部设置消失不显示点子
        for (ImageView imageView : pointList) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.yt_bg));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bindings find views through the window's decor view, so binding follows
        // super.onCreate.
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }
}
