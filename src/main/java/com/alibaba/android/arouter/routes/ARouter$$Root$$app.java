/*
 * Maps each route group name to the class that loads that group's paths, so the router can load a
 * group only when first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group string used inside that group's RouteMeta entries and the
    // first segment of its paths.
    routes.put("agent", ARouter$$Group$$agent.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("poster", ARouter$$Group$$poster.class);
  }
}
