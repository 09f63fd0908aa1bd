// Plain stand-in for playerbase (com.kk.taurus.playerbase): library start-up. It only keeps the
// application context; there are no native decoders to load.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
