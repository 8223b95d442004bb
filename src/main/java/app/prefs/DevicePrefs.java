/*
 * An eagerly created singleton over the "device_unique_id" preference store, holding device-level
 * strings: two ids, the referrer and the preferred language.
 */
package app.prefs;

import base.AppContext;
import storage.AppInfo;
import storage.PreferenceStore;

public final class DevicePrefs {
  public static final DevicePrefs instance = new DevicePrefs();

  public static DevicePrefs getInstance() {
    return instance;
  }
  /**
   * The store is built when the first instance is created, at class initialization, so
   * AppContext.context must already be set by then.
   */
  public final PreferenceStore prefs = new PreferenceStore(AppContext.context, "device_unique_id");

  public final String getAdvertiserId() {
    return this.prefs.getString("advertiser_id", "");
  }

  public final String getAppsFlyerId() {
    return this.prefs.getString("apps_flyer_id", "");
  }

  /**
   * Returns "Organic" until setUserReferrer stores a value.
   */
  public final String getUserReferrer() {
    return this.prefs.getString("user_referrer", "Organic");
  }

  public final String getFavLanguage() {
    // Falls back to AppInfo's default language until setFavLanguage stores one.
    return this.prefs.getString("fav_language", AppInfo.getDefaultLanguage());
  }


  public final void setFavLanguage(String language) {
    this.prefs.putString("fav_language", language);
  }

  public final void setUserReferrer(String referrer) {
    this.prefs.putString("user_referrer", referrer);
  }
}
