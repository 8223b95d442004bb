/*
 * Registers the "program" group's only route, a PROVIDER entry for IProgramServiceImpl at
 * "/program/service"; the same path and group appear in ARouter$$Providers$$CBPeachUProgramKit.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.programkit.IProgramServiceImpl;

import java.util.Map;

public class ARouter$$Group$$program implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/program/service", RouteMeta.build(RouteType.PROVIDER, IProgramServiceImpl.class, "/program/service", "program", null, -1, -2147483648));
  }
}
