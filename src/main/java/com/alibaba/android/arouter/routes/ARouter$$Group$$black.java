/*
 * Fills the caller's atlas with the "black" group's only route, an ACTIVITY entry that maps
 * "/black/list/activity" to BlackListActivity and passes null for the parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.ugc.BlackListActivity;

import java.util.Map;

public class ARouter$$Group$$black implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/black/list/activity", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/black/list/activity", "black", null, -1, -2147483648));
  }
}
