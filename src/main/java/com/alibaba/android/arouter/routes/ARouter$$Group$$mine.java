/*
 * Fills the atlas with the "mine" group's single route, a FRAGMENT entry that maps
 * "/mine/fragment" to MineFragment, with no parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.mine.MineFragment;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/fragment", "mine", null, -1, -2147483648));
  }
}
