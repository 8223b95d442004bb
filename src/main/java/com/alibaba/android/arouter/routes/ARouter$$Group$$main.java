/*
 * Adds the "main" group's only route, a PROVIDER entry for MainInitListenerImpl at
 * "/main/service"; ARouter$$Providers$$CBPeachUHomeUI repeats this path and group under an
 * interface-name key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.home.serviceImpl.MainInitListenerImpl;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/service", RouteMeta.build(RouteType.PROVIDER, MainInitListenerImpl.class, "/main/service", "main", null, -1, -2147483648));
  }
}
