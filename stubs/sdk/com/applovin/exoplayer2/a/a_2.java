// Stand-in for an internal class of AppLovin's copy of ExoPlayer (not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void b0(a_2 self) {
    }

    public static void c0(b_2.a_2 events, b_2 listener) {
    }
}
