package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's background executors by index: 0 is the single disk-io thread.
 */
object ExecutorHelper {
    private val executors = HashMap<Int, ExecutorService>()

    @JvmStatic
    @Synchronized
    fun getExecutor(index: Int): ExecutorService =
        executors.getOrPut(index) { Executors.newSingleThreadExecutor() }
}
