package localization

import android.content.res.Resources
import java.util.Locale

/**
 * The device's own locale (not the app's chosen one), which the app matches its language against.
 */
object LocaleHolder {
    @JvmStatic
    val currentLocale: Locale
        get() = Resources.getSystem().configuration.locales[0]
}
