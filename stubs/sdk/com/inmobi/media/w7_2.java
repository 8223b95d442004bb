// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.media;

import android.view.View;

public class w7_2 {
    public static void a(w7_2 target, View view) {
    }
}
