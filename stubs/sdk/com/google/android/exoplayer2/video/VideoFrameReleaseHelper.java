// Stand-in for an internal class of ExoPlayer (the player library is not in the build; no player runs).
// Only the members that the app's merged dispatcher classes call; they do nothing.
package com.google.android.exoplayer2.video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public static void a(VideoFrameReleaseHelper self, Display display) {
    }

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
