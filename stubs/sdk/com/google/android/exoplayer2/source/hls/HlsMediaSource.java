// Stand-in for an internal class of ExoPlayer (the player library is not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public class HlsMediaSource {
    public static class Factory {
        public static DrmSessionManager a(DrmSessionManager manager, MediaItem mediaItem) {
            return manager;
        }
    }
}
