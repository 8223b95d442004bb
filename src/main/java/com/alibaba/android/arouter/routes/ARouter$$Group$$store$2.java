package com.alibaba.android.arouter.routes;

import java.util.HashMap;

/**
 * Parameter types of the "/store/vip/activity" route.
 */
class ARouter$$Group$$store$2 extends HashMap<String, Integer> {
  public ARouter$$Group$$store$2() {
    // "source" (where the store was opened from) is the only injectable field: a String (8).
    put("source", 8);
  }
}
