/*
 * Adds the three Activity routes of the "poster" group to the router's path table. Each uses the
 * same build layout as the other groups: no declared parameters, priority -1, extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selmetec.wen.view.activity.poster.EditPosterActivity;
import com.selmetec.wen.view.activity.poster.PosterGuideActivity;
import com.selmetec.wen.view.activity.poster.PosterShowActivity;

import java.util.Map;

public class ARouter$$Group$$poster implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PosterActivity itself is not here. It is reached through "/login/poster" in the login group.
    atlas.put("/poster/edit_poster", RouteMeta.build(RouteType.ACTIVITY, EditPosterActivity.class, "/poster/edit_poster", "poster", null, -1, Integer.MIN_VALUE));
    atlas.put("/poster/poster_guide", RouteMeta.build(RouteType.ACTIVITY, PosterGuideActivity.class, "/poster/poster_guide", "poster", null, -1, Integer.MIN_VALUE));
    atlas.put("/poster/poster_show", RouteMeta.build(RouteType.ACTIVITY, PosterShowActivity.class, "/poster/poster_show", "poster", null, -1, Integer.MIN_VALUE));
  }
}
