package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's background executors by kind: 0 requests and other short work, 1 single-thread work
 * that must keep its order.
 */
object ExecutorHelper {
    private val pool: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "app-io").apply { isDaemon = true } }
    private val serial: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "app-serial").apply { isDaemon = true } }

    @JvmStatic
    fun getExecutor(kind: Int): ExecutorService = if (kind == 1) serial else pool
}
