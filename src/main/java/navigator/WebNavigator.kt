package navigator

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a route of the app.
 */
object WebNavigator {
    @JvmStatic
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /** Opens a web page in the app's web screen. */
    @JvmStatic
    fun openWeb(url: String) {
        ARouter.getInstance().build("/web/activity").withString("webUrl", url).navigation()
    }
}
