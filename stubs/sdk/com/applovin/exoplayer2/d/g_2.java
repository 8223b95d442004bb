// Stand-in for an internal class of AppLovin's copy of ExoPlayer (not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public static void c(a_2 self, g_2 listener) {
        }

        public static void f(a_2 self, g_2 listener) {
        }
    }
}
