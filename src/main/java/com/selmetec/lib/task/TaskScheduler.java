package com.selmetec.lib.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs tasks on the main thread.
 */
public class TaskScheduler {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    /**
     * 延迟在主线程执行. The tag (usually the calling activity) is the message token, so all tasks
     * of one tag can be removed together from the handler.
     */
    public static void runOnUIThread(Object tag, Runnable task, long delayMs) {
        sMainHandler.postAtTime(task, tag, SystemClock.uptimeMillis() + Math.max(0, delayMs));
    }
}
