package com.cb.rtm.im

import android.util.Log

/** Log lines of the IM core. */
object CbImLogger {
    private const val TAG = "CbIm"

    fun printlnDebug(msg: String) {
        Log.d(TAG, msg)
    }

    fun printlnError(msg: String, e: Throwable?) {
        Log.e(TAG, msg, e)
    }
}
