package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Applies the {@code materialThemeOverlay} attribute to a {@link Context}.
 */
public final class MaterialThemeOverlays {
    /**
     * The order matters: index 0 is android:theme and index 1 is the app theme. The reads below
     * depend on it.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Wrap a context in a {@link ContextThemeWrapper} for the view's (and, optionally,
     * style) {@code materialThemeOverlay} theme attribute.
     */
    @NonNull
    public static Context wrap(
            @NonNull Context context,
            @Nullable AttributeSet set,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray attributes =
                context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        // A result of 0 means no overlay is set, and the context is returned unchanged.
        int themeResource = attributes.getResourceId(0, 0);
        attributes.recycle();
        // Skips a wrapper whose overlay is already applied, so nested views do not stack identical
        // themes. Other wrapper types always get wrapped.
        boolean shouldWrapContext = !(context instanceof ContextThemeWrapper)
                || ((ContextThemeWrapper) context).getThemeResId() != themeResource;
        if (themeResource != 0 && shouldWrapContext) {
            // We should wrap the context with the overlay theme requested.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResource);
            // Re-apply the view's own theme attribute on top of the overlay.
            TypedArray appliedAttributes =
                    context.obtainStyledAttributes(set, themeAttrs);
            int theme = appliedAttributes.getResourceId(0, 0);
            int enforcedTheme = appliedAttributes.getResourceId(1, 0);
            appliedAttributes.recycle();
            // Prefer android:theme over the app theme attribute.
            if (theme == 0) {
                theme = enforcedTheme;
            }
            if (theme != 0) {
                // Passing true lets the view's own theme replace values that the overlay already
                // set.
                wrapper.getTheme().applyStyle(theme, true);
            }
            return wrapper;
        }
        return context;
    }
}
