package android.support.v4.media;

/**
 * The app's string helper: a key made of a prefix and a value, e.g. ("guide_", "rate") gives
 * "guide_rate".
 */
public final class f_2 {
    private f_2() {
    }

    public static String f(String prefix, Object value) {
        return prefix + value;
    }
}
