/*
 * Adds the two Activity routes of the "mall" group to the router's path table. The root index maps
 * "mall" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmetec.wen.view.activity.MailEditActivity;
import com.selmetec.wen.view.activity.OrderActivity;

import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The segment is spelled "mail_edit" inside the "mall" group, and callers must use exactly
    // this key.
    atlas.put("/mall/mail_edit", RouteMeta.build(RouteType.ACTIVITY, MailEditActivity.class, "/mall/mail_edit", "mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/mall/order", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/mall/order", "mall", null, -1, Integer.MIN_VALUE));
  }
}
