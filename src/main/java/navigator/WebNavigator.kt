package navigator

import androidx.fragment.app.Fragment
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

    @JvmStatic
    fun openUrl(url: String?) {
        ARouter.getInstance().build("/web/activity").withString("webUrl", url).navigation()
    }
    /**
     * The fragment of a route. A route that is not in the app gets ARouter's "no route" handling
     * and an empty page in its place.
     */
    @JvmStatic
    fun getFragment(path: String): Fragment =
        ARouter.getInstance().build(path).navigation() as Fragment? ?: Fragment()
}
