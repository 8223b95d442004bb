/*
 * Holds IDs for array resources under type byte 0x03, with entries starting at index 0x0002.
 */
package com.cb.rtc;

public final class R$array {

    public static final int exo_playback_speeds = 0x7f030002;

    public static final int exo_speed_multiplied_by_100 = 0x7f030003;

    private R$array() {
    }
}
