package com.alibaba.android.arouter.routes;

import java.util.HashMap;

/**
 * Parameter types of the "/web/activity" route.
 */
class ARouter$$Group$$web$1 extends HashMap<String, Integer> {
  public ARouter$$Group$$web$1() {
    put("webUrl", 8);
    put("loadMethod", 0);
    put("isCustomer", 0);
  }
}
