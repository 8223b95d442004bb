/*
 * Holds the IDs of two array resources, both in the 0x7f03 range.
 */
package com.video.videoplayer;

public final class R$array {
  public static final int exo_playback_speeds = 0x7f030002;

  public static final int exo_speed_multiplied_by_100 = 0x7f030003;

  private R$array() {
  }
}
