/*
 * Adds the two ACTIVITY routes of the "web" group to the atlas, each with a newly created
 * parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peach.web.GameWebActivity;
import com.peach.web.WebActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/activity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/activity", "web", new ARouter$$Group$$web$1(), -1, -2147483648));
    // ARouter$$Group$$web$2 is a HashMap that its constructor fills with the single key "url", so
    // this route's parameter-type map starts with exactly one entry.
    atlas.put("/web/game/activity", RouteMeta.build(RouteType.ACTIVITY, GameWebActivity.class, "/web/game/activity", "web", new ARouter$$Group$$web$2(), -1, -2147483648));
  }
}
