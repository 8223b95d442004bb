package storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

import base.AppContext;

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

    /** A count for display: 999 as is, 1200 as "1.2k", 3400000 as "3.4m". */
    public static String formatCount(int count) {
        if (count < 1000) return String.valueOf(count);
        if (count < 999950) return String.format(Locale.US, "%.1fk", count / 1000f);
        return String.format(Locale.US, "%.1fm", count / 1000000f);
    }

    /** The device's locale. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * The device's id: its ANDROID_ID, else an id made once and kept with the device's settings.
     */
    public static synchronized String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        PreferenceStore store = new PreferenceStore(AppContext.context, "device_unique_id");
        id = store.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.putString("device_id", id);
        }
        return id;
    }
}
