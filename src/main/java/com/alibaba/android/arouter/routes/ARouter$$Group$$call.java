/*
 * Adds the "call" group's one route to the atlas, a PROVIDER entry for ICallingServiceImpl at
 * "/call/service"; ARouter$$Providers$$CBPeachUCallKit builds an entry with the same path and
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.callkit.ICallingServiceImpl;

import java.util.Map;

public class ARouter$$Group$$call implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/call/service", RouteMeta.build(RouteType.PROVIDER, ICallingServiceImpl.class, "/call/service", "call", null, -1, -2147483648));
  }
}
