// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.ads.controllers;

public class a_2$f {
    public static void b(a_2 controller) {
    }

    public void a(a_2 controller) {
    }
}
