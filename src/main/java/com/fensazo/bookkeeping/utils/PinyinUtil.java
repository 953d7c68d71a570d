/*
 * Maps Chinese characters to the first letter of their first pinyin reading through pinyin4j, and
 * passes every other character through unchanged.
 */
package com.fensazo.bookkeeping.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字拼音首字母（pinyin4j），非汉字原样返回
 */
public class PinyinUtil {

    /**
     * 第一个字的拼音首字母，如 "美元" → "m"
     */
    public static String getPinYinFristHeadChar(String str) {
        // Null and empty input both give "" rather than a letter.
        if (str == null || str.isEmpty()) {
            return "";
        }
        return String.valueOf(headChar(str.charAt(0)));
    }

    /**
     * 每个字的拼音首字母，如 "美元" → "my"
     */
    public static String getPinYinHeadChar(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(headChar(str.charAt(i)));
        }
        return sb.toString();
    }

    private static char headChar(char c) {
        // pinyin4j returns null for characters that are not Han. A character with several readings
        // uses only the first one; example: '美' → "mei3" → 'm'.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            return pinyin[0].charAt(0);
        }
        return c;
    }
}
