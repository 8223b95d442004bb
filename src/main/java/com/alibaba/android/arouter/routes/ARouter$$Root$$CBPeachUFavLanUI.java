/*
 * Registers the class ARouter$$Group$$langu under the group name "langu", the same string that
 * both of that group's routes pass as their group argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$CBPeachUFavLanUI implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("langu", ARouter$$Group$$langu.class);
  }
}
