/*
 * Keys the StoreServiceImpl PROVIDER entry by "com.cb.router.service.store.IStoreService", reusing
 * the path "/store/service" and group "store" from the four-route ARouter$$Group$$store.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cb.peachu.storeui.serviceImpl.StoreServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$CBPeachUStoreUI implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cb.router.service.store.IStoreService", RouteMeta.build(RouteType.PROVIDER, StoreServiceImpl.class, "/store/service", "store", null, -1, -2147483648));
  }
}
