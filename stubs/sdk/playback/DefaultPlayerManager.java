// Stand-in for the video player library's default (system) engine class; only its name is chosen.
package playback;

public class DefaultPlayerManager {
}
