/*
 * Puts the three routes of the "ugc" group into the atlas: the EditProfileActivity and
 * ProfileActivity activities and the UGCServiceImp provider, all with a null parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.ugc.EditProfileActivity;
import com.cb.peachu.ugc.ProfileActivity;
import com.cb.peachu.ugc.serviceImpl.UGCServiceImp;

import java.util.Map;

public class ARouter$$Group$$ugc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ugc/editprofile/activity", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/ugc/editprofile/activity", "ugc", null, -1, -2147483648));
    atlas.put("/ugc/profile/activity", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/ugc/profile/activity", "ugc", null, -1, -2147483648));
    // ARouter$$Providers$$CBPeachuUGCUI repeats this path and group for UGCServiceImp, so both
    // places have to change together to stay consistent.
    atlas.put("/ugc/service", RouteMeta.build(RouteType.PROVIDER, UGCServiceImp.class, "/ugc/service", "ugc", null, -1, -2147483648));
  }
}
