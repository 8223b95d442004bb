/*
 * Array resource ids use type byte 0x03; the indices present are 2 and 3.
 */
package com.cb.ugc;

public final class R$array {
  public static final int exo_playback_speeds = 0x7f030002;

  public static final int exo_speed_multiplied_by_100 = 0x7f030003;

  private R$array() {}
}
