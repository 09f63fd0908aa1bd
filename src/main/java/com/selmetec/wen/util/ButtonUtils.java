package com.selmetec.wen.util;

/**
 * Debounces taps using one shared static record of the last accepted tap.
 */
public class ButtonUtils {

    /**
     * 两次点击的最小间隔
     */
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * 同一个控件在间隔内再次点击时返回 true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A different id always passes; e.g. taps on A and then B 100 ms apart are both accepted.
        if (lastButtonId == buttonId && timeD < DIFF) {
            return true;
        }
        // Only accepted taps update the record, so rapid repeats are measured from the first tap.
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
