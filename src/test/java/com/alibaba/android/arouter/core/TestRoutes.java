package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * Enters single routes the way the route tables do.
 */
public final class TestRoutes {

    private TestRoutes() {
    }

    /**
     * ARouter starts activities from the context it was initialised with, which within one
     * sandbox is the first test's application; this points it at the current one too.
     */
    public static void add(String path, Class<?> destination) {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String group = path.substring(1, path.indexOf('/', 1));
        Warehouse.routes.put(path, RouteMeta.build(RouteType.ACTIVITY, destination, path, group, null, -1,
                Integer.MIN_VALUE));
    }
}
