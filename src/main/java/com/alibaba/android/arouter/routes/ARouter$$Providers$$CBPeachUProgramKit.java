/*
 * Adds one PROVIDER entry keyed by "com.cb.router.service.program.IProgramService" for
 * IProgramServiceImpl, carrying the same path "/program/service" and group "program" as
 * ARouter$$Group$$program.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.programkit.IProgramServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUProgramKit implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.program.IProgramService", RouteMeta.build(RouteType.PROVIDER, IProgramServiceImpl.class, "/program/service", "program", null, -1, -2147483648));
  }
}
