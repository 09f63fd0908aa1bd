/*
 * Holds one process-wide application Context; until init runs, getContext returns null.
 */
package com.selmetec.lib.util;

import android.content.Context;

/**
 * 全局 Context，由 Application 在启动时设置
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        // Keeps the application Context, so a passed Activity is not retained.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
