/*
 * Writes debug messages to Logcat under one tag; a null message is logged as the text "null".
 */
package com.selmetec.lib.util;

import android.util.Log;

/**
 * 调试日志
 */
public class MyLog {

    private static final String TAG = "MyLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
