package viewutil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets applied to a view on top of the padding it had before any insets.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /** Applies insets to a view, given its padding (relative: left is start, right is end). */
    public interface InsetsListener {
        @NonNull
        WindowInsetsCompat applyInsets(View view, @NonNull WindowInsetsCompat insets, @NonNull PaddingState relativePadding);
    }

    /** A view's relative padding. */
    public static final class PaddingState {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
