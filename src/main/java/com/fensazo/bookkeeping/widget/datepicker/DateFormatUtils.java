/*
 * Converts dates between text and epoch milliseconds using one of two fixed patterns. Each call
 * builds its own SimpleDateFormat with Locale.CHINA, so no formatter is shared between callers or
 * threads. Both directions use the default time zone.
 */
package com.fensazo.bookkeeping.widget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与毫秒互转："yyyy-MM-dd"，带时间时 "yyyy-MM-dd HH:mm"
 */
public class DateFormatUtils {

    /**
     * @return 毫秒，解析失败返回 0
     */
    public static long str2Long(String dateStr, boolean withTime) {
        try {
            // Parsing "yyyy-MM-dd" text gives local midnight of that day. With withTime set, the
            // hour and minute are filled in as well.
            return new SimpleDateFormat(pattern(withTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            // Failure is reported as 0 rather than an exception, so callers have to treat 0 as "no
            // date".
            return 0;
        }
    }

    public static String long2Str(long timestamp, boolean withTime) {
        // This is the reverse of str2Long for the same withTime flag.
        return new SimpleDateFormat(pattern(withTime), Locale.CHINA).format(new Date(timestamp));
    }

    private static String pattern(boolean withTime) {
        // Both directions share this method, so a string written with one flag can be read back
        // with the same flag.
        return withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }
}
