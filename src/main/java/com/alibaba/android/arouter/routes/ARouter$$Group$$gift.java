/*
 * Puts the "gift" group's only route into the atlas, a PROVIDER entry for IGiftServiceImpl at
 * "/gift/service"; ARouter$$Providers$$CBPeachuGiftKit builds a matching entry keyed by interface
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.giftkit.IGiftServiceImpl;

import java.util.Map;

public class ARouter$$Group$$gift implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gift/service", RouteMeta.build(RouteType.PROVIDER, IGiftServiceImpl.class, "/gift/service", "gift", null, -1, -2147483648));
  }
}
