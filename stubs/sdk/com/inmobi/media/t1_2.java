// Stand-in for an internal class of the InMobi ads SDK (not rebuilt; no ad network is reached here).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.inmobi.media;

import android.graphics.Canvas;
import android.view.View;

import java.util.concurrent.CountDownLatch;

public class t1_2 {
    public static void a(View view, Canvas canvas, CountDownLatch latch) {
    }
}
