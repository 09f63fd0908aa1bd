/*
 * A process-wide singleton list of open activities, which popAll uses to finish every tracked
 * activity at once.
 */
package com.selmetec.wen.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity：BaseActivity 在 onCreate 中 push，在 onDestroy 中 pop
 */
public class ActivityManager {

    /**
     * Volatile so that the double-checked lazy init publishes a fully built instance to other
     * threads.
     */
    private static volatile ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Null and duplicate pushes are ignored, so each activity appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 只移除记录，不 finish
     */
    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity
     */
    public void popAll() {
        // 复制一份再遍历，onDestroy 里的 popActivity 不会影响遍历
        List<Activity> copy = new ArrayList<>(activities);
        // Cleared before finishing, so the list is already empty when the finishing activities pop
        // themselves.
        activities.clear();
        for (Activity activity : copy) {
            // Skips activities already finishing, so none is finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
