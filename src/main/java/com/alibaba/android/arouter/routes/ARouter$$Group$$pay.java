/*
 * Adds the single "pay" group route, "/pay/pay_rule" to PayRuleActivity, to the path table when
 * the router first looks up a "/pay/" path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmetec.wen.view.activity.PayRuleActivity;

import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/pay_rule", RouteMeta.build(RouteType.ACTIVITY, PayRuleActivity.class, "/pay/pay_rule", "pay", null, -1, Integer.MIN_VALUE));
  }
}
