package com.library.common.handler

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work that may wait long (it does not hold the shared worker pool), and posts to the
 * main thread.
 */
object ThreadPool {
    private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "ThreadPool").apply { isDaemon = true }
    }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
