// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class s7_2 {
    public static void A(s7_2 self) {
    }

    public static void B(s7_2 self, AdMetaInfo info) {
    }

    public static void y(s7_2 self) {
    }
}
