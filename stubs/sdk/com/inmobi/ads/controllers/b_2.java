// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.ads.controllers;

import android.widget.RelativeLayout;
import com.inmobi.ads.AdMetaInfo;

public class b_2 {
    public static void a(b_2 self, AdMetaInfo info) {
    }

    public static void a(b_2 self, RelativeLayout layout) {
    }
}
