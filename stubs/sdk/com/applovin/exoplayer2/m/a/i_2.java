// Stand-in for an internal class of AppLovin's copy of ExoPlayer (not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public static void a(i_2 self) {
    }
}
