package com.selmetec;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.InterceptorService;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Tests enter the routes of the screens they open, as the generated group tables do, so that
 * ARouter navigation starts them.
 * ARouter's own interceptor service comes from its route tables too; with no interceptors
 * registered it passes every postcard on, which the stand-in here does. Call from a test's setUp.
 */
public final class TestRoutes {

    private TestRoutes() {
    }

    @SuppressWarnings("unchecked")
    public static void activity(String path, Class<?> activity) {
        try {
            Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            routes.setAccessible(true);
            String group = path.substring(1, path.indexOf('/', 1));
            ((Map<String, RouteMeta>) routes.get(null)).put(path,
                    RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE));
            // ARouter starts activities from the application it was initialised with, once per
            // sandbox; each test has a new application
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Field service = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("interceptorService");
            service.setAccessible(true);
            if (service.get(null) == null) {
                service.set(null, new InterceptorService() {
                    @Override
                    public void doInterceptions(Postcard postcard, InterceptorCallback callback) {
                        callback.onContinue(postcard);
                    }

                    @Override
                    public void init(Context context) {
                    }
                });
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
