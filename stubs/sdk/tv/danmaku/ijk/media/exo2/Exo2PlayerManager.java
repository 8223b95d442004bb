// Stand-in for GSYVideoPlayer's ExoPlayer engine class (needs the ExoPlayer module); only its name is chosen.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
