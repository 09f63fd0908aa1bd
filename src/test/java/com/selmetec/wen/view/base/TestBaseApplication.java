package com.selmetec.wen.view.base;

import java.lang.reflect.Field;

/**
 * Robolectric uses this in place of BaseApplication (a Test-prefixed class beside the manifest's
 * application class) to undo two pieces of static state that outlive a test:
 * ARouter initialises once per process and keeps the first Application, from which it starts
 * activities, so it is pointed at this test's Application; ButterKnife's click debouncing is turned
 * back on by a main-looper message, which Robolectric drops when a test ends right after a click.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
