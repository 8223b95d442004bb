package m3

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a web page of the app on the given address: the "/web/activity" screen reads it as "webUrl", the game
 * screen as "url" (their route parameter maps).
 */
object WebRouter {
    @JvmStatic
    fun openUrl(url: String?, isGame: Boolean) {
        ARouter.getInstance().build(if (isGame) "/web/game/activity" else "/web/activity")
            .withString(if (isGame) "url" else "webUrl", url)
            .navigation()
    }
}
