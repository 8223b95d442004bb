/*
 * Registers the two routes of the "im" group, keyed by path: an ACTIVITY entry for
 * ChattingActivity and a FRAGMENT entry for MessageFragment, both with a null parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.imkit.ui.ChattingActivity;
import com.cb.peachu.imkit.ui.MessageFragment;

import java.util.Map;

public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any existing value, so a later entry with the same path would overwrite
    // this one.
    atlas.put("/im/chat/activity", RouteMeta.build(RouteType.ACTIVITY, ChattingActivity.class, "/im/chat/activity", "im", null, -1, -2147483648));
    atlas.put("/im/chat/fragment", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/im/chat/fragment", "im", null, -1, -2147483648));
  }
}
