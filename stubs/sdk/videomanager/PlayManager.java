// Stand-in for the video player library's shared playback manager (GSYVideoManager, not served):
// remembers which list row (holder name and position) last started playing; nothing decodes video.
package videomanager;

public final class PlayManager {
    private static final PlayManager CURRENT = new PlayManager();

    /** The row now playing, -1 when none. */
    public int position = -1;
    public String holderName = "";

    public static PlayManager current() {
        return CURRENT;
    }

    /** The player of a row started. */
    public static void playing(String holderName, int position) {
        CURRENT.holderName = holderName == null ? "" : holderName;
        CURRENT.position = position;
    }

    public static void stop() {
        CURRENT.position = -1;
    }

    public static void release() {
        CURRENT.position = -1;
        CURRENT.holderName = "";
    }
}
