package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.r0adkll.slidr.Slidr;

/**
 * Base of the app's screens. onCreate runs init() (which sets the content view and binds the
 * views) and then setStatusColor with the saved theme colour.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one toast is shared by every activity. A later message replaces the text of the
     * one showing instead of queuing another toast.
     */
    public static Toast toast;
    /**
     * 主题颜色 "#RRGGBB"
     */
    protected String themeColor;
    private boolean slidrAttached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColor = SharedPreferenceUtils.getInstance().getThemeColor();
        init();
        setStatusColor(Utils.isLightColor(themeColor), themeColor);
    }

    /**
     * 设置布局、绑定控件和初始化
     */
    protected abstract void init();

    /**
     * 标题栏颜色
     * @param isLight 颜色是否为浅色（浅色用黑色文字和箭头）
     * @param color   "#RRGGBB"
     */
    protected abstract void setStatusColor(boolean isLight, String color);

    /**
     * 设置侧滑返回，重复调用只挂一次
     */
    protected void setSlidr() {
        if (!slidrAttached) {
            Slidr.attach(this);
            slidrAttached = true;
        }
    }

    /**
     * Toast:吐司
     * @param text
     */
    public void toast(String text) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * startActivity：跳转到指定页面
     * @param targetActivityClass
     */
    public void startActivity(Class<?> targetActivityClass) {
        startActivity(new Intent(this, targetActivityClass));
    }
}
