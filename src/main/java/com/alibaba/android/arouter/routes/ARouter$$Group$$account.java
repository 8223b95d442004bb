/*
 * Registers the single route of the "account" group: loadInto adds one PROVIDER entry for
 * AccountServiceImpl, keyed by "/account/service", to the atlas map the caller passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.mine.serviceImpl.AccountServiceImpl;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/service", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/service", "account", null, -1, -2147483648));
  }
}
