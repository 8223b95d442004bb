package threads

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The app's pool for background work.
 */
object ExecutorHolder {
    @JvmStatic
    val threadPool: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }
    }

    @JvmStatic
    val executor: ThreadPoolExecutor
        get() = threadPool
}
