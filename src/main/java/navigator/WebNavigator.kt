package navigator

import android.content.Intent
import android.net.Uri
import base.AppContext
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
}
