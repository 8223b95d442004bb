// Stand-in for ExoPlayer's VideoRendererEventListener (the player library is not in the build): only
// the internal EventDispatcher member that the app's merged dispatcher classes call; no player runs.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    class EventDispatcher {
        public static void a(EventDispatcher self, DecoderCounters counters) {
        }

        public static void c(EventDispatcher self, Exception e) {
        }
    }
}
