package navigator

import android.content.Intent
import android.net.Uri
import base.AppContext
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a route of the app, or a web page.
 */
object WebNavigator {
    @JvmStatic
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    /** Shows the page in the browser. */
    @JvmStatic
    fun openUrl(url: String) {
        AppContext.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The fragment of a route. A route that is not in the app gets ARouter's "no route" handling
     * and an empty page in its place.
     */
    @JvmStatic
    fun getFragment(path: String): Fragment =
        ARouter.getInstance().build(path).navigation() as Fragment? ?: Fragment()
}
