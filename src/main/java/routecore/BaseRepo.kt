package routecore

import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import java.security.MessageDigest

/**
 * The router's start flag and logger; navigation itself is the real ARouter's. Also makes the
 * visitor sign-in token of a device.
 */
object BaseRepo {
    @JvmField @Volatile var initialized: Boolean = false
    @JvmField var logger: ILogger? = null

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    /** The visitor's third-party token: the same for one device, so its account is found again. */
    @JvmStatic
    fun buildVisitorToken(deviceId: String): String =
        MessageDigest.getInstance("SHA-256").digest(("visitor:$deviceId").toByteArray())
            .joinToString("") { "%02x".format(it) }
}
