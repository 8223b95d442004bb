package m3

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a web page of the app (the "/web/activity" screen) on the given address.
 */
object WebRouter {
    @JvmStatic
    fun openUrl(url: String?, isGame: Boolean) {
        ARouter.getInstance().build(if (isGame) "/web/game/activity" else "/web/activity")
            .withString("url", url)
            .navigation()
    }
}
