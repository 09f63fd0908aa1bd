package com.selmetec.wen.view.base;

import java.lang.reflect.Field;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric uses this in place of BaseApplication (a Test-prefixed class beside the manifest's
 * application class) to undo two pieces of static state that outlive a test:
 * ARouter initialises once per process and keeps the first Application, from which it starts
 * activities, so it is pointed at this test's Application; ButterKnife's click debouncing is turned
 * back on by a main-looper message, which Robolectric drops when a test ends right after a click.
 * ARouter runs the interceptors (LoginInterceptor) on its thread pool and then posts the start of
 * the screen to the main thread; here they run on the calling thread, so that a navigation from
 * the main thread starts its screen at once, as the tests expect.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", this);
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("com.alibaba.android.arouter.core.LogisticsCenter", "executor",
                new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {
                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }
                });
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
