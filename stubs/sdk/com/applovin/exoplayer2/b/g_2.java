// Stand-in for an internal class of AppLovin's copy of ExoPlayer (not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.applovin.exoplayer2.b;

public class g_2 {
    public static class a_2 {
        public static void b(a_2 self, com.applovin.exoplayer2.c.e format) {
        }

        public static void d(a_2 self, Exception e) {
        }

        public static void g(a_2 self, String name) {
        }
    }
}
