// Stand-in for GSYVideoPlayer's ExoPlayer cache class; only its name is chosen.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
