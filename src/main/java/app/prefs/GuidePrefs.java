/*
 * Records which guides have been shown, as one boolean per guide id in the "guide_prefs" store,
 * with a single shared instance.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.support.v4.media.f_2;

import base.AppContext;
import storage.PreferenceStore;

import java.util.Set;

public final class GuidePrefs {
  public final PreferenceStore prefs = new PreferenceStore(AppContext.context, "guide_prefs");
  public static final GuidePrefs instance = new GuidePrefs();

  /**
   * The lookup key is built by f_2.f from "guide_" and the id. The result is false when nothing
   * has been stored under that key.
   */
  public final boolean isGuideShown(String guideId) {
    Boolean bool = this.prefs.getBoolean(f_2.f("guide_", guideId), Boolean.FALSE);

    return bool.booleanValue();
  }
  public final void markGuideShown(String guideId) {
    // The value is always Boolean.TRUE, so of the type checks below only the Boolean branch ever
    // runs.
    Boolean value = Boolean.TRUE;

    try {
      String key = "guide_" + guideId;

      if ((Object) value instanceof String) {
        this.prefs.putString(key, (String) (Object) value);
      } else if (value instanceof Boolean) {
        this.prefs.putBoolean(key, value.booleanValue());
      } else if ((Object) value instanceof Integer) {
        this.prefs.putInt(key, ((Number) (Object) value).intValue());
      } else if ((Object) value instanceof Long) {
        this.prefs.putLong(key, ((Number) (Object) value).longValue());
      } else if ((Object) value instanceof Set) {
        @SuppressWarnings("unchecked")
        Set<String> set = (Set<String>) (Object) value;
        // The raw SharedPreferences may be null, in which case the set is not written.
        SharedPreferences preferences = this.prefs.preferences;
        if (preferences != null) {
          preferences.edit().putStringSet(key, set).apply();
        }
      }
    } catch (Exception e) {
      // Any exception from the store is caught here and not rethrown, so the caller never learns
      // of a failed write.
      e.getMessage();
    }
  }
}
