/*
 * Keys a PROVIDER entry for MainInitListenerImpl by the interface name
 * "com.cb.router.service.IMainInitService", with the path "/main/service" and group "main" that
 * ARouter$$Group$$main uses for the same class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.home.serviceImpl.MainInitListenerImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUHomeUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.IMainInitService", RouteMeta.build(RouteType.PROVIDER, MainInitListenerImpl.class, "/main/service", "main", null, -1, -2147483648));
  }
}
