// Stand-in for GSYVideoPlayer's shared player manager (GSYVideoManager, not served): keeps the
// mute and enabled flags the screens set; nothing plays.
package player;

public final class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private boolean muted;
    private boolean enabled = true;

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Stops whatever row is playing. */
    public static void releaseAllVideos() {
        videomanager.PlayManager.release();
    }

    /** Voice mode plays the sound; otherwise muted. */
    public void setVoiceMode(boolean voice) {
        muted = !voice;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
