// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.media;

import android.content.Context;

public class l5_2 {
    public static void a(l5_2 self, n9_2 n9, Context context) {
    }
}
