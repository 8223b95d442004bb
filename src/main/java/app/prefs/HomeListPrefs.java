/*
 * Reads the "home_list" mode from the "ab_test_mode" store, defaulting to "a" and lowercased, so
 * "B" becomes "b".
 */
package app.prefs;

import base.AppContext;
import storage.PreferenceStore;

public final class HomeListPrefs {
  public final PreferenceStore prefs = new PreferenceStore(AppContext.context, "ab_test_mode");
  public static final HomeListPrefs instance = new HomeListPrefs();

  public final String getHomeListMode() {
    return prefs.getString("home_list", "a").toLowerCase();
  }
}
