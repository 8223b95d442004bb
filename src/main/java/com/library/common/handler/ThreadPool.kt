package com.library.common.handler

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Background work on a shared pool (work that may wait long does not hold the app's worker pool);
 * post/runOnMainThread run on the main thread.
 */
object ThreadPool {
    @JvmStatic
    val executor: ExecutorService by lazy {
        Executors.newCachedThreadPool { r -> Thread(r, "ThreadPool").apply { isDaemon = true } }
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }

    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
