package com.library.common.ext

import android.os.SystemClock
import android.view.View

/** Runs action on a click of view, ignoring clicks within intervalMs of the last one it ran for. */
fun throttleClick(view: View, intervalMs: Long, action: (View) -> Unit) {
    var last = 0L
    view.setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            action(v)
        }
    }
}
