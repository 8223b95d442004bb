package routesetup

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.ThreadPoolExecutor

/**
 * Loads the route tables and starts ARouter. ARouter finds its tables by scanning the dex files or
 * through its Gradle plugin's registration; neither exists here, so the app registers each of its
 * modules' Root, Providers and Interceptors tables (those in this build) the way the plugin does,
 * then ARouter starts on the same executor.
 */
object ARouterBootstrap {
    private val modules = listOf(
        "arouterapi", "CBPeachUCallKit", "CBPeachUFavLanUI", "CBPeachUHomeUI", "CBPeachUIMKit",
        "CBPeachUMineUI", "CBPeachUProgramKit", "CBPeachUStoreUI", "CBPeachUWeb", "CBPeachuGiftKit",
        "CBPeachuLoginUI", "CBPeachuSignUI", "CBPeachuUGCUI"
    )

    @JvmStatic
    fun init(application: Application, executor: ThreadPoolExecutor) {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in modules) {
            for (kind in listOf("Root", "Providers", "Interceptors")) {
                val table = "com.alibaba.android.arouter.routes.ARouter$$$kind$$$module"
                if (isInBuild(table)) register.invoke(null, table)
            }
        }
        ARouter.setExecutor(executor)
        ARouter.init(application)
    }

    private fun isInBuild(className: String): Boolean =
        try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
