/*
 * Fills the atlas with the "login" group's only route, an ACTIVITY entry that maps
 * "/login/activity" to LoginActivity with a null parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.login.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/activity", "login", null, -1, -2147483648));
  }
}
