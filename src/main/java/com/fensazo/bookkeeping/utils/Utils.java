/*
 * Provides static helpers for date parsing, formatting and arithmetic, network state, Base64 image
 * decoding, colour brightness, two-decimal formatting, substring extraction and switch lookup.
 * Date work uses Locale.CHINA patterns and a new SimpleDateFormat per call. Most parsing helpers
 * log failures and return null, 0 or an equal comparison instead of throwing. The month helpers
 * instead pass ParseException on, and getTheDateNext throws on a date it cannot parse, because
 * setTime then receives null.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.graphics.ColorUtils;
import android.util.Base64;

import com.fensazo.bookkeeping.BookkeepingApplication;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：日期、网络、颜色、格式化
 */
public class Utils {
    /**
     * 月份标题格式，getDate()、previousMonth、nextMonth 共用
     */
    private static final String MONTH_PATTERN = "yyyy年MM月";

    /**
     * 是否联网
     */
    public static boolean isNetworkConnected(Context context) {
        // getSystemService may return null; in that case, or with no active network, the result is
        // false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 按格式解析日期，解析失败返回 null
     */
    public static Date getStringTurnDate(String date, String pattern) {
        try {
            // parse reads only the leading part that matches the pattern, so text after a complete
            // date is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            LogUtils.i("日期解析失败：" + date);
            return null;
        }
    }

    /**
     * 今天零点
     */
    public static Date getYearMonthDayDate() {
        // Uses the default time zone, so this is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 两个日期相差的天数（to - from），按天四舍五入以抵消夏令时
     */
    public static int differentDaysByMillisecond(Date from, Date to) {
        // Example: 23 hours across a clock change is 82800000 / 86400000 ≈ 0.958, which rounds to
        // 1 day; plain truncation would give 0.
        return (int) Math.round((to.getTime() - from.getTime()) / 86400000d);
    }

    /**
     * 服务器返回的 Base64 图片字符串转 Bitmap，失败返回 null
     */
    public static Bitmap stringtoBitmap(String string) {
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below.
            // decodeByteArray returns null when the bytes are not an image.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            LogUtils.i("图片解析失败：" + e);
            return null;
        }
    }

    /**
     * 开关是否打开（保存在 AppConfig，未设置时为打开）
     */
    public static boolean isOpenBySwt(String code) {
        // Reads the switch through AppConfig on the application context from
        // BookkeepingApplication.
        return AppConfig.getInstance(BookkeepingApplication.getContext()).getConfigBoolean(code, true);
    }

    /**
     * 是否提供微信支付：需要已取得服务器的更新数据
     */
    public static boolean isWeChatPayAvailable(UpdateBean updateBean) {
        return updateBean != null;
    }

    /**
     * 两位小数，不分组，小数点为 '.'（与语言无关，输出可再 Double.parseDouble）
     */
    public static DecimalFormat df2() {
        // DecimalFormat is not thread-safe, so each call gets a new instance. Locale.US symbols
        // keep '.' as the decimal point. Example: 3.456 → "3.46" using DecimalFormat's default
        // HALF_EVEN rounding.
        return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    }

    /**
     * 截取 start 第一次出现之后到其后第一个 end 之间的文本（不含两端）；找不到时抛出异常
     */
    public static String splitData(String text, String start, String end) {
        int begin = text.indexOf(start);
        if (begin < 0) {
            throw new IllegalArgumentException("未找到 " + start);
        }
        begin += start.length();
        // Example: text "a[x]b" with start "[" and end "]" gives begin 2, then substring(2, 3) =
        // "x". If end is absent after begin, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        return text.substring(begin, text.indexOf(end, begin));
    }

    /**
     * 当前月份 "yyyy年MM月"
     */
    public static String getDate() {
        return getDate(MONTH_PATTERN);
    }

    /**
     * 今天，按给定格式
     */
    public static String getDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 比较两个日期：t1 晚于 t2 返回 1，相等返回 0，早于返回 -1
     */
    public static int getTimeCompareSize(String t1, String t2, String pattern) {
        Date d1 = getStringTurnDate(t1, pattern);
        Date d2 = getStringTurnDate(t2, pattern);
        // A date that fails to parse yields 0, the same result as two equal dates.
        if (d1 == null || d2 == null) {
            return 0;
        }
        // signum folds compareTo to exactly -1, 0 or 1.
        return Integer.signum(d1.compareTo(d2));
    }

    /**
     * 相邻的一天 "yyyy-MM-dd"
     * @param date   "yyyy-MM-dd"
     * @param type   日期格式，2 为 "yyyy-MM-dd"（唯一使用的格式）
     * @param isNext true 后一天，false 前一天
     */
    public static String getTheDateNext(String date, int type, boolean isNext) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // An unparseable date gives null here, and Calendar.setTime then throws.
        calendar.setTime(getStringTurnDate(date, "yyyy-MM-dd"));
        // Adding to DAY_OF_MONTH rolls over month and year; the last day of December plus one
        // becomes January 1 of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, isNext ? 1 : -1);
        return format.format(calendar.getTime());
    }

    /**
     * 日期字符串转毫秒，解析失败返回 0
     */
    public static long stringTransitTimeStamp(String date, String pattern) {
        Date d = getStringTurnDate(date, pattern);
        return d == null ? 0 : d.getTime();
    }

    /**
     * 格式化毫秒时间
     * @param part 7 为完整日期（按 pattern 显示）
     */
    public static String getTheDatePartString(long time, int part, String pattern) {
        // Formats in the default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 是否浅色（浅色背景用黑色文字和箭头）
     */
    public static boolean isLightColor(String color) {
        // parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything
        // else. Luminance runs from 0 (black) to 1 (white), and values above 0.5 count as light.
        return ColorUtils.calculateLuminance(Color.parseColor(color)) > 0.5;
    }

    /**
     * 上一个月 "yyyy年MM月"
     */
    public static String previousMonth(String month) throws ParseException {
        return addMonth(month, -1);
    }

    /**
     * 下一个月 "yyyy年MM月"
     */
    public static String nextMonth(String month) throws ParseException {
        return addMonth(month, 1);
    }

    private static String addMonth(String month, int amount) throws ParseException {
        // Sharing MONTH_PATTERN with getDate() keeps the input and output in the same "yyyy年MM月"
        // form.
        SimpleDateFormat format = new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(month));
        // Calendar.add carries the year, so January minus one month becomes December of the
        // previous year.
        calendar.add(Calendar.MONTH, amount);
        return format.format(calendar.getTime());
    }
}
