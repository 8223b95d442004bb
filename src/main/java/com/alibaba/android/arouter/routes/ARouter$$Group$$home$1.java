package com.alibaba.android.arouter.routes;

import java.util.HashMap;

/**
 * Parameter types of the "/home/anchor/activity" route.
 */
class ARouter$$Group$$home$1 extends HashMap<String, Integer> {
  public ARouter$$Group$$home$1() {
    // The injectable fields of AnchorHomeActivity, each with the type code of its declared type.
    put("anchorId", 3);
    put("source", 8);
    put("isFromChatting", 0);
  }
}
