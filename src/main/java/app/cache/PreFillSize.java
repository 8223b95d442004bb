/*
 * Describes one pre-fill size as a map key: equals checks only the type, so any two instances
 * compare equal. The text form always shows zero width, height and weight with a null config.
 */
package app.cache;

import android.graphics.Bitmap;

import java.util.Objects;

public final class PreFillSize {
    static {
        Bitmap.Config config = Bitmap.Config.RGB_565;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PreFillSize) {
            Objects.requireNonNull((PreFillSize) o);
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        return "PreFillSize{"
                + "width="
                + 0
                + ", height="
                + 0
                + ", config="
                + null
                + ", weight="
                + 0
                + '}';
    }

    /**
     * Empty nested type that PreFiller.preFill takes as its argument type.
     */
    public static final class Config {
    }
}
