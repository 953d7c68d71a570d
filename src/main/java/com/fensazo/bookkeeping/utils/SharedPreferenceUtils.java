/*
 * Provides typed getters and setters over the private SharedPreferences file named bookkeeping,
 * each tied to a fixed key with its own default. It holds account, login, unlock, theme and
 * app-flag settings. init must run before getInstance, which returns null until then; a second
 * init replaces the instance. Writes use apply, so they are saved asynchronously but read back
 * from memory at once.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensazo.bookkeeping.R;

/**
 * 偏好设置，由 Application 调用 init 初始化
 */
public class SharedPreferenceUtils {
    private static SharedPreferenceUtils instance;
    private final SharedPreferences sp;
    private final String defaultThemeColor;

    private SharedPreferenceUtils(Context context) {
        sp = context.getSharedPreferences("bookkeeping", Context.MODE_PRIVATE);
        // Masking with 0xFFFFFF drops the alpha byte, and %06X keeps leading zeros. Example:
        // 0xFF3F51B5 becomes "#3F51B5". The default is computed once, at construction.
        defaultThemeColor = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(R.color.themeColor));
    }

    public static void init(Context context) {
        // Binding to the application context lets the instance outlive any activity.
        instance = new SharedPreferenceUtils(context.getApplicationContext());
    }

    /**
     * Returns null until init has been called.
     */
    public static SharedPreferenceUtils getInstance() {
        return instance;
    }

    /**
     * 账号（手机号）
     */
    public String getAccountNumber() {
        return sp.getString("account_number", "");
    }

    public void setAccountNumber(String accountNumber) {
        sp.edit().putString("account_number", accountNumber).apply();
    }

    public String getPassword() {
        return sp.getString("password", "");
    }

    public void setPassword(String password) {
        sp.edit().putString("password", password).apply();
    }

    /**
     * 头像文件名
     */
    public String getAvatarFile() {
        return sp.getString("avatar_file", "");
    }

    public void setAvatarFile(String avatarFile) {
        sp.edit().putString("avatar_file", avatarFile).apply();
    }

    /**
     * 登录方式：0 未登录，1 手机号登录
     */
    public int getWayLogin() {
        // The default 0 means not logged in.
        return sp.getInt("way_login", 0);
    }

    public void setWayLogin(int wayLogin) {
        sp.edit().putInt("way_login", wayLogin).apply();
    }

    /**
     * 当前账本 book_timestamp 的文本
     */
    public String getBookId() {
        // Empty until a book has been stored.
        return sp.getString("book_id", "");
    }

    public void setBookId(String bookId) {
        sp.edit().putString("book_id", bookId).apply();
    }

    /**
     * 解锁方式（0无解锁，1指纹解锁，2手势密码解锁，3数字密码解锁）
     */
    public int getUnlockType() {
        // The default 0 means no lock is set.
        return sp.getInt("unlock_type", 0);
    }

    public void setUnlockType(int unlockType) {
        sp.edit().putInt("unlock_type", unlockType).apply();
    }

    /**
     * 数字密码或手势密码（"1,5,9,6,"），不会返回 null
     */
    public String getUnlockPassword() {
        return sp.getString("unlock_password", "");
    }

    public void setUnlockPassword(String unlockPassword) {
        sp.edit().putString("unlock_password", unlockPassword).apply();
    }

    /**
     * 主题颜色 "#RRGGBB"，默认 R.color.themeColor
     */
    public String getThemeColor() {
        return sp.getString("theme_color", defaultThemeColor);
    }

    public void setThemeColor(String themeColor) {
        sp.edit().putString("theme_color", themeColor).apply();
    }

    /**
     * 上次抓取汇率的时间（毫秒）
     */
    public long getExchangeRate() {
        // Returns 0 when rates have never been fetched.
        return sp.getLong("exchange_rate", 0);
    }

    public void setExchangeRate(long exchangeRate) {
        sp.edit().putLong("exchange_rate", exchangeRate).apply();
    }

    /**
     * 点击音效开关，默认打开
     */
    public boolean getSoundSwitch() {
        // ClickSoundEffectUtils reads this before playing every sound.
        return sp.getBoolean("sound_switch", true);
    }

    public void setSoundSwitch(boolean soundSwitch) {
        sp.edit().putBoolean("sound_switch", soundSwitch).apply();
    }

    /**
     * 是否已同意隐私政策
     */
    public boolean getPrivacyAccepted() {
        // Stays false until setPrivacyAccepted(true) is called.
        return sp.getBoolean("privacy_accepted", false);
    }

    public void setPrivacyAccepted(boolean privacyAccepted) {
        sp.edit().putBoolean("privacy_accepted", privacyAccepted).apply();
    }
}
