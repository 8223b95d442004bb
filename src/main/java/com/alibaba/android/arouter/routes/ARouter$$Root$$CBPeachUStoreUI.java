package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$CBPeachUStoreUI implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The group name must equal the group string inside every ARouter$$Group$$store entry.
    routes.put("store", ARouter$$Group$$store.class);
  }
}
