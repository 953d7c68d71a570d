/*
 * Sets up process-wide pieces at start. It keeps the application context for static access,
 * initialises the preference, database and toast helpers, and registers UnlockGate for the
 * lifecycle callbacks of every activity.
 */
package com.fensazo.bookkeeping;

import android.app.Application;
import android.content.Context;

import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.UnlockGate;
import com.fensazo.bookkeeping.utils.sql.DBHelper;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

/**
 * 应用入口：初始化偏好设置、本地数据库、吐司工具和解锁拦截
 */
public class BookkeepingApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // This must be ready before any screen opens, because BaseActivity.onCreate reads the
        // theme colour through SharedPreferenceUtils.
        SharedPreferenceUtils.init(this);
        DBHelper.init(this);
        ToastUtils.init(this);
        registerActivityLifecycleCallbacks(new UnlockGate());
    }

    /**
     * 应用上下文
     */
    public static Context getContext() {
        return context;
    }
}
