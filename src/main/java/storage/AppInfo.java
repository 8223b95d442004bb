package storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import base.AppContext;

import java.util.Locale;

/**
 * Facts about the device the app runs on.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** The app's version name from its package. */
    public static String versionName() {
        try {
            return AppContext.context.getPackageManager().getPackageInfo(AppContext.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Drawable getAppIcon(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    /** The device's language code, e.g. "en". */
    public static String getDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
