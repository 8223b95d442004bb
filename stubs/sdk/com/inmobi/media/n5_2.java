// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.media;

public class n5_2 {
    public static void a(n5_2 self, String value) {
    }

    public static void b(n5_2 self, String value) {
    }

    public static void d(n5_2 self, String first, String second) {
    }
}
