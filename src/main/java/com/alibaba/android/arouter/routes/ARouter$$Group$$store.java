/*
 * Loads the four routes of the "store" group into the atlas: three activities plus the
 * StoreServiceImpl provider, which ARouter$$Providers$$CBPeachUStoreUI also registers under
 * "/store/service".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.storeui.coin.DiamondsActivity;
import com.cb.peachu.storeui.pay.PaymentActivity;
import com.cb.peachu.storeui.serviceImpl.StoreServiceImpl;
import com.cb.peachu.storeui.vip.VipPurchaseActivity;

import java.util.Map;

public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route and the VIP route each get their own parameter-type map, new instances of
    // ARouter$$Group$$store$1 and ARouter$$Group$$store$2; the pay route and the provider pass
    // null.
    atlas.put("/store/diamonds/activity", RouteMeta.build(RouteType.ACTIVITY, DiamondsActivity.class, "/store/diamonds/activity", "store", new ARouter$$Group$$store$1(), -1, -2147483648));
    atlas.put("/store/pay/activity", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/store/pay/activity", "store", null, -1, -2147483648));
    atlas.put("/store/service", RouteMeta.build(RouteType.PROVIDER, StoreServiceImpl.class, "/store/service", "store", null, -1, -2147483648));
    atlas.put("/store/vip/activity", RouteMeta.build(RouteType.ACTIVITY, VipPurchaseActivity.class, "/store/vip/activity", "store", new ARouter$$Group$$store$2(), -1, -2147483648));
  }
}
