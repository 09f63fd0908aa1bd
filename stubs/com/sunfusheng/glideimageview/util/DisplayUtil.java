// Small working replacement for sunfusheng GlideImageView (not served in a form that fits this
// code): screen size from the display metrics.
package com.sunfusheng.glideimageview.util;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
