// Plain stand-in for UMeng analytics (com.umeng.analytics): page and session calls are accepted
// and dropped; nothing is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * The kind of app the statistics are for.
     */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
