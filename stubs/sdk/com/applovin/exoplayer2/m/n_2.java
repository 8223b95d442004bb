// Stand-in for an internal class of AppLovin's copy of ExoPlayer (not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.applovin.exoplayer2.m;

public class n_2 {
    public static class a_2 {
        public static void a(a_2 self, Exception e) {
        }

        public static void h(a_2 self, o_2 size) {
        }
    }
}
