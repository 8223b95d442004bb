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
}
