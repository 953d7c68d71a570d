/*
 * Stores string and boolean settings in a private SharedPreferences file named app_config through
 * one shared instance. Writes use apply, so they reach disk asynchronously while later reads see
 * the new value at once.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置（会员到期时间、开关等），持久保存
 */
public class AppConfig {
    private static AppConfig instance;
    private final Context context;
    private final SharedPreferences sp;

    private AppConfig(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt only when no instance exists yet or a different application
        // context arrives.
        if (instance == null || instance.context != app) {
            instance = new AppConfig(app);
        }
        return instance;
    }

    public void setConfig(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getConfig(String key, String def) {
        return sp.getString(key, def);
    }

    public void setConfigBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getConfigBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }
}
