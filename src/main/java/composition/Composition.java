package composition;

/**
 * An animation's frame span, against which a Keyframe's frames are measured.
 */
public class Composition {
    public float startFrame;
    public float endFrame;
}
