// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.ads.controllers;

import com.inmobi.media.ta_2;

public class a_2 {
    public static void a(a_2 self, ta_2 ta) {
    }

    public static void c(a_2 self) {
    }
}
