// Stand-in for an internal class of ExoPlayer (the player library is not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface AudioRendererEventListener {
    class EventDispatcher {
        public static void b(EventDispatcher self, DecoderCounters counters) {
        }

        public static void j(EventDispatcher self, DecoderCounters counters) {
        }
    }
}
