/*
 * Adds the system window insets to a View's stored relative padding and applies the sum. It
 * returns the insets unconsumed, so later listeners still see them.
 */
package app.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import viewutil.InsetsHelper;

/**
 * Simple listener that adds the window insets to the relative padding of a View.
 */
public final class PaddingInsetsListener implements InsetsHelper.InsetsListener {
  @Override
  @NonNull
  public final WindowInsetsCompat applyInsets(View view, @NonNull WindowInsetsCompat insets, @NonNull InsetsHelper.PaddingState relativePadding) {
    // The top inset is never added; only bottom, start and end grow, and the increments are added
    // onto the passed PaddingState object itself.
    relativePadding.bottom += insets.getSystemWindowInsetBottom();

    boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
    int systemWindowInsetRight = insets.getSystemWindowInsetRight();
    // In RTL the start edge is the right side, so the left and right insets swap: a right inset of
    // 48 in RTL adds 48 to the start padding.
    relativePadding.left += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
    relativePadding.right += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
    ViewCompat.setPaddingRelative(
        view,
        relativePadding.left,
        relativePadding.top,
        relativePadding.right,
        relativePadding.bottom);
    return insets;
  }
}
