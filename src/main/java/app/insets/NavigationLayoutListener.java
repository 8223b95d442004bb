/*
 * Runs after each global layout pass to decide which system-bar inset foregrounds the
 * NavigationView draws. The top foreground follows whether the view sits at screen y 0. The bottom
 * foreground is set only when an Activity is found behind the view's context: it compares the
 * view's height with the content view's and checks the alpha of the navigation bar colour.
 */
package app.insets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public final class NavigationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final NavigationView navigationView;
  public NavigationLayoutListener(NavigationView navigationView) {
    this.navigationView = navigationView;
  }
  @Override
  public final void onGlobalLayout() {
    // The on-screen position is written into the view's own B array and read back below. Index 1
    // holds the y coordinate, so a view laid out at the very top (y = 0) counts as drawn behind
    // the status bar.
    navigationView.getLocationOnScreen(navigationView.B);
    NavigationView  navigation = navigationView;
    int[] location = navigation.B;
    boolean setBehindStatusBar = location[1] == 0;
    navigation.y.setBehindStatusBar(setBehindStatusBar);
    navigation.setDrawTopInsetForeground(setBehindStatusBar);

    // Draw the bottom inset foreground only when the NavigationView is as tall as the
    // activity content and the navigation bar color is not fully transparent.
    Activity activity = null;
    // Unwrap ContextWrapper layers until an Activity turns up; if none is found, the bottom
    // foreground setting is left as it was.
    for (Context c = navigationView.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
      if (c instanceof Activity) { activity = (Activity) c; break; }
    }
    if (activity != null) {
      // Example: a content height of 1920 and a view height of 1920 give true; any difference
      // gives false.
      boolean isDecorSizeNavigationView = (activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight());
      boolean isUserTranslucentNavigationBar = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
      navigationView.setDrawBottomInsetForeground(isDecorSizeNavigationView && isUserTranslucentNavigationBar);
    }
  }
}
