/*
 * Registers AccountServiceImpl by the interface name "com.cb.router.service.IAccountService",
 * reusing the path "/account/service" and group "account" from ARouter$$Group$$account; the group
 * here is not the string "mine".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.mine.serviceImpl.AccountServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUMineUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.IAccountService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/service", "account", null, -1, -2147483648));
  }
}
