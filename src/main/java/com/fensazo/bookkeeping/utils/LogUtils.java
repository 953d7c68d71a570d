/*
 * Sends info logs under one tag; String.valueOf turns a null message into "null".
 */
package com.fensazo.bookkeeping.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "bookkeeping";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
