/*
 * Small View helpers: several names map onto the same two visibility setters and one throttled
 * click listener, and two RecyclerView helpers attach a layout manager and an adapter with either
 * nested scrolling or fixed size set.
 */
package com.library.common.ext

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.varianceGone() = hide()

fun View.varianceVisibility() = show()

/** Runs the action on a tap, at most once per timeMillis. */
fun View.varianceClick(timeMillis: Long = 500, action: (View) -> Unit) = setThrottleClickListener(timeMillis, action)

fun View.clicks(timeMillis: Long = 500, action: (View) -> Unit) = setThrottleClickListener(timeMillis, action)

fun View.clickThrottle(timeMillis: Long = 500, action: (View) -> Unit) = setThrottleClickListener(timeMillis, action)

/**
 * Each call keeps its own last time in the listener's closure, so a view set up again starts
 * fresh. With last at 0 the first tap runs as long as elapsedRealtime() is at least timeMillis.
 * With 500 ms, taps at 10000, 10300 and 10600 ms run, drop, run: a dropped tap does not move last.
 */
fun View.setThrottleClickListener(timeMillis: Long, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - last >= timeMillis) {
            last = now
            action(it)
        }
    }
}

fun androidx.recyclerview.widget.RecyclerView.build(
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    nestedScrolling: Boolean
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = nestedScrolling
}

fun View.gone() {
    visibility = View.GONE
}

/** Gives the list its layout and adapter; fixedSize when its size does not follow its items. */
fun androidx.recyclerview.widget.RecyclerView.setup(
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    fixedSize: Boolean
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    setHasFixedSize(fixedSize)
}
