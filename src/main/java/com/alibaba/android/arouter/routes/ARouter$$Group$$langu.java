/*
 * Adds the two ACTIVITY routes of the "langu" group to the atlas, FavLanguageActivity and
 * LanguageActivity, both passing null for the parameter-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.peachu.favlan.FavLanguageActivity;
import com.cb.peachu.favlan.LanguageActivity;

import java.util.Map;

public class ARouter$$Group$$langu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string "langu" is also the key under which ARouter$$Root$$CBPeachUFavLanUI
    // registers this class.
    atlas.put("/langu/fav/activity", RouteMeta.build(RouteType.ACTIVITY, FavLanguageActivity.class, "/langu/fav/activity", "langu", null, -1, -2147483648));
    atlas.put("/langu/set/activity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/langu/set/activity", "langu", null, -1, -2147483648));
  }
}
