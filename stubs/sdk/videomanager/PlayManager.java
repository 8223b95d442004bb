// The GSYVideoPlayer manager stand-in (player.VideoPlayerManager) under the name the video list
// screen imports: the same single manager, no state of its own.
package videomanager;

import player.VideoPlayerManager;

public final class PlayManager extends VideoPlayerManager {
    private PlayManager() {
    }

    public static VideoPlayerManager current() {
        return instance();
    }

    public static void release() {
        releaseAllVideos();
    }
}
