// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.ads.controllers;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.ta_2;
import java.util.Map;

public class e {
    public static void l(e self, InMobiAdRequestStatus status) {
    }

    public static void m(e self, String value) {
    }

    public static void q(e self, byte[] data) {
    }

    public static void r(e self, ta_2 ta) {
    }

    public static void u(e self, Map<?, ?> extras) {
    }
}
