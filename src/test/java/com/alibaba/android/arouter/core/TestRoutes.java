package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

/**
 * Enters single routes the way the route tables do, for screens tested before the tables compile
 * (step 11).
 */
public final class TestRoutes {

    private TestRoutes() {
    }

    public static void add(String path, Class<?> destination) {
        String group = path.substring(1, path.indexOf('/', 1));
        Warehouse.routes.put(path, RouteMeta.build(RouteType.ACTIVITY, destination, path, group, null, -1,
                Integer.MIN_VALUE));
    }
}
