/*
 * Keys the UGCServiceImp PROVIDER entry by "com.cb.router.service.ugc.IUGCService", with the path
 * "/ugc/service" and group "ugc", the same values ARouter$$Group$$ugc puts under that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.ugc.serviceImpl.UGCServiceImp;

import java.util.Map;

public class ARouter$$Providers$$CBPeachuUGCUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.ugc.IUGCService", RouteMeta.build(RouteType.PROVIDER, UGCServiceImp.class, "/ugc/service", "ugc", null, -1, -2147483648));
  }
}
