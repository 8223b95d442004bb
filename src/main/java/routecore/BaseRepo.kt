package routecore

import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The router's start flag and logger; navigation itself is the real ARouter's.
 */
object BaseRepo {
    @JvmField @Volatile var initialized: Boolean = false
    @JvmField var logger: ILogger? = null

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()
}
