package storage;

import java.util.Locale;

/**
 * Facts about the device the app runs on.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** The device's language code, e.g. "en". */
    public static String getDefaultLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
