// Stand-in for GSYVideoPlayer's blur render effect (not served): a marker the player stand-in keeps.
package effect;

public class BlurEffect {
}
