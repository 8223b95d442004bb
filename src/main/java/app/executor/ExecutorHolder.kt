/*
 * Holds one thread pool that the app shares.
 */
package app.executor

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The app's shared worker pool.
 */
object ExecutorHolder {
    /**
     * With an unbounded queue, threads beyond the two core ones are never created.
     */
    @JvmField
    val executor: ThreadPoolExecutor = ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, LinkedBlockingQueue())
}
