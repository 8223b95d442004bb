// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.ads.controllers;

import com.inmobi.media.ta_2;
import com.inmobi.media.w6_2;

public class a_2 {
    public static final a_2$f f = new a_2$f();

    public static void a(a_2 self, ta_2 ta) {
    }

    public static void c(a_2 self) {
    }

    public static class e {
        public static void a(w6_2 unit, a_2 controller) {
        }
    }
}
