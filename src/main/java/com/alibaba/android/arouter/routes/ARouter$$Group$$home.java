/*
 * Loads the three routes of the "home" group into the caller's atlas, two activities and one
 * fragment, each keyed by its path, whose first segment matches the group string "home".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.home.activity.AnchorHomeActivity;
import com.cb.peachu.home.activity.MainActivity;
import com.cb.peachu.home.fragment.HomeFragment;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this route passes a parameter-type map, a new ARouter$$Group$$home$1 instance; the
    // fragment and main activity routes pass null.
    atlas.put("/home/anchor/activity", RouteMeta.build(RouteType.ACTIVITY, AnchorHomeActivity.class, "/home/anchor/activity", "home", new ARouter$$Group$$home$1(), -1, -2147483648));
    atlas.put("/home/fragment", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/fragment", "home", null, -1, -2147483648));
    atlas.put("/home/main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main/activity", "home", null, -1, -2147483648));
  }
}
