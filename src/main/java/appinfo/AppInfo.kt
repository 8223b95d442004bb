package appinfo

import android.provider.Settings
import base.AppContext

/**
 * This install's identity for the server: the device's Android id and the app's version name.
 */
object AppInfo {
    @JvmStatic
    fun getAndroidId(): String? =
        AppContext.context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    /** The app's launcher icon. */
    @JvmStatic
    fun getAppIcon(context: android.content.Context): android.graphics.drawable.Drawable =
        context.packageManager.getApplicationIcon(context.applicationInfo)

    @JvmStatic
    fun getIconRes(): Int = AppContext.context!!.applicationInfo.icon

    @JvmStatic
    fun getAppName(): CharSequence = AppContext.context!!.let { it.applicationInfo.loadLabel(it.packageManager) }

    @JvmStatic
    fun getVersion(): String? = AppContext.context?.let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName
    }
}
