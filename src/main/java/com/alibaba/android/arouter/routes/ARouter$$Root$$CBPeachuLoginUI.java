package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$CBPeachuLoginUI implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Group "login" is mapped to its table class, which is loaded when a "/login/" path is first
    // used.
    routes.put("login", ARouter$$Group$$login.class);
  }
}
