/*
 * Shows the platform DatePicker in a titleless dialog, with the selectable range fixed when the
 * dialog is built. OK turns the chosen year, month and day into local midnight in milliseconds,
 * passes it to the Callback, then closes the dialog; Cancel only closes it. show(String)
 * preselects a parsed date and applies the bottom animation when setCanShowAnim(true) was called
 * before it. Cancelling by back key and by an outside touch are switched together.
 */
package com.fensazo.bookkeeping.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.DatePicker;

import com.fensazo.bookkeeping.R;

import java.util.Calendar;

/**
 * 日期选择对话框：可选范围 [beginTimestamp, endTimestamp]，确定后回调所选日期当天零点的毫秒
 */
public class CustomDatePicker extends Dialog {
    /**
     * Set once in the constructor and called only from the OK button's listener.
     */
    private final Callback mCallback;
    private final DatePicker mDatePicker;
    /**
     * 是否显示弹出动画
     */
    private boolean mCanShowAnim;

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        super(context);
        mCallback = callback;
        // The platform requires window features to be requested before content is set, so this
        // call must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dp_custom_date_picker);
        // This lookup only finds the picker after setContentView has inflated the layout.
        mDatePicker = findViewById(R.id.dp_date_picker);
        // The minimum and maximum dates are both in milliseconds. The user cannot move the picker
        // outside them.
        mDatePicker.setMinDate(beginTimestamp);
        mDatePicker.setMaxDate(endTimestamp);
        findViewById(R.id.dp_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dp_ok).setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the hour, minute, second and millisecond fields, so the callback
            // always receives the start of the chosen day in the default time zone.
            calendar.clear();
            // DatePicker months start at 0, like Calendar months, so they pass straight through
            // without adjusting.
            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            // The callback runs before dismiss(), while the dialog is still showing.
            mCallback.onTimeSelected(calendar.getTimeInMillis());
            dismiss();
        });
    }

    /**
     * 是否允许点击屏幕或物理返回键关闭
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Outside taps follow the same flag, so a non-cancelable dialog cannot be closed by either
        // the back key or a touch outside it.
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 是否显示时分：只支持日期，故不做处理
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
    }

    /**
     * 是否循环滚动：系统日期选择器自行处理
     */
    public void setScrollLoop(boolean scrollLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
        // This flag is only read by show(String), so it has to be set before that call to have any
        // effect.
        mCanShowAnim = canShowAnim;
    }

    /**
     * 显示并选中日期
     * @param date "yyyy-MM-dd"
     */
    public void show(String date) {
        // str2Long returns 0 when the text does not match "yyyy-MM-dd". In that case the next step
        // is skipped and the picker keeps its current date.
        long time = DateFormatUtils.str2Long(date, false);
        if (time != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // The parsed millis are split back into local year, month and day, which is the form
            // updateDate takes.
            mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (mCanShowAnim) {
            // The window animation is set before show() so that it applies to this appearance.
            getWindow().setWindowAnimations(R.style.AnimBottom);
        }
        // Calls Dialog.show(), not this overload.
        show();
    }
}
