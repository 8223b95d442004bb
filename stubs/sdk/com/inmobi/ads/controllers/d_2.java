// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.ads.controllers;

public class d_2 {
    public static void z(d_2 self) {
    }
}
