// Stand-in for an internal class of AppLovin's copy of ExoPlayer (not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.applovin.exoplayer2.i;

public class d_2 {
    public void a(k_2 buffer) {
    }
}
