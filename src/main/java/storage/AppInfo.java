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

    /** A count for display: 999 as is, 1200 as "1.2k", 3400000 as "3.4m". */
    public static String formatCount(int count) {
        if (count < 1000) return String.valueOf(count);
        if (count < 1000000) return String.format(Locale.US, "%.1fk", count / 1000f);
        return String.format(Locale.US, "%.1fm", count / 1000000f);
    }
}
