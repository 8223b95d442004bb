package animation;

/**
 * The values a ValueCallback is asked about: those of the keyframe pair around the current frame.
 */
public class FrameInfo<T> {
    public T startValue;
    public T endValue;
}
