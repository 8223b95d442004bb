/*
 * Adds the "sign" group's only route, a PROVIDER entry for SignServiceImpl at "/sign/service",
 * matching the entry that ARouter$$Providers$$CBPeachuSignUI keys by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.sign.serviceImpl.SignServiceImpl;

import java.util.Map;

public class ARouter$$Group$$sign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sign/service", RouteMeta.build(RouteType.PROVIDER, SignServiceImpl.class, "/sign/service", "sign", null, -1, -2147483648));
  }
}
