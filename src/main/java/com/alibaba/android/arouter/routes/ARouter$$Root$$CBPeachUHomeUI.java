package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$CBPeachUHomeUI implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Groups "home" and "main" are mapped to their table classes, which are loaded when a path of
    // the group is first used.
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("main", ARouter$$Group$$main.class);
  }
}
