package com.alibaba.android.arouter.routes;

import java.util.HashMap;

/**
 * Parameter types of the "/web/game/activity" route.
 */
class ARouter$$Group$$web$2 extends HashMap<String, Integer> {
  public ARouter$$Group$$web$2() {
    // "url" is the only injectable field, and its type code must match the field's declared type.
    put("url", 8);
  }
}
