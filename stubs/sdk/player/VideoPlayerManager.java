// Stand-in for GSYVideoPlayer's shared player manager (GSYVideoManager, not served): keeps the
// mute and enabled flags the screens set and which list row (holder name and position) last
// started playing; nothing plays. videomanager.PlayManager is the same manager under the name
// the video list screen uses.
package player;

public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private boolean muted;
    private boolean enabled = true;

    /** The row now playing, -1 when none. */
    public int position = -1;
    public String holderName = "";

    protected VideoPlayerManager() {
    }

    public static VideoPlayerManager instance() {
        return INSTANCE;
    }

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    /** The player of a row started. */
    public static void playing(String holderName, int position) {
        INSTANCE.holderName = holderName == null ? "" : holderName;
        INSTANCE.position = position;
    }

    public static void stop() {
        INSTANCE.position = -1;
    }

    /** Stops whatever row is playing. */
    public static void releaseAllVideos() {
        INSTANCE.position = -1;
        INSTANCE.holderName = "";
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
