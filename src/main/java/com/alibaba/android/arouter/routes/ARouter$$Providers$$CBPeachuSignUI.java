/*
 * Registers SignServiceImpl under the interface name "com.cb.router.service.sign.ISignService" as
 * a PROVIDER entry whose path "/sign/service" and group "sign" match ARouter$$Group$$sign.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.sign.serviceImpl.SignServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachuSignUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.sign.ISignService", RouteMeta.build(RouteType.PROVIDER, SignServiceImpl.class, "/sign/service", "sign", null, -1, -2147483648));
  }
}
