// Stand-in for an internal class of ExoPlayer (the player library is not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public class ProgressiveMediaSource {
    public static class Factory {
        public static ProgressiveMediaExtractor a(ExtractorsFactory factory) {
            return null;
        }

        public static DrmSessionManager c(DrmSessionManager manager, MediaItem mediaItem) {
            return manager;
        }
    }
}
