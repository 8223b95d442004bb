/*
 * Holds two int IDs of array resources, 0x7f030002 and 0x7f030003.
 */
package com.cb.peachu.baseres;

/**
 * 数组资源文件
 */
public final class R$array {
  private R$array() {
  }

  public static final int exo_playback_speeds = 0x7f030002;
  public static final int exo_speed_multiplied_by_100 = 0x7f030003;
}
