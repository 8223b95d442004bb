/*
 * Shows the time left as HH:MM:SS text. A caller builds a TickTimer with the milliseconds left and
 * starts it, as any CountDownTimer must be started. The timer then redraws the text each second
 * and passes each tick and the end to the listener set with setOnTickListener. stop cancels the
 * running timer and drops it.
 */
package com.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/**
 * A countdown shown as HH:MM:SS. A TickTimer counts down from the given milliseconds; the
 * listener hears each tick and the end.
 */
class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    /**
     * Both methods have empty bodies, so a listener overrides only what it needs.
     */
    interface OnTickListener {
        fun onTick(millisLeft: Long) {}
        fun onFinish() {}
    }

    var tickTimer: TickTimer? = null
    private var listener: OnTickListener? = null
    private var colonSize = 0f
    private var colonColor = 0

    fun setOnTickListener(listener: OnTickListener?) {
        this.listener = listener
    }

    fun setTextColonSize(size: Float) {
        colonSize = size
    }

    fun setTextColonColor(color: Int) {
        colonColor = color
    }

    fun stop() {
        tickTimer?.cancel()
        tickTimer = null
    }

    private fun show(millis: Long) {
        // Worked example: 3723500 ms gives s 3723, which shows as 01:02:03 (3723/3600=1,
        // 3723/60%60=2, 3723%60=3).
        val s = millis / 1000
        text = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    /**
     * Ticks once per 1000 ms. init draws the starting value at once, before the first tick
     * arrives.
     */
    inner class TickTimer(millis: Long) : CountDownTimer(millis, 1000) {
        init {
            show(millis)
        }

        override fun onTick(millisUntilFinished: Long) {
            show(millisUntilFinished)
            listener?.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            show(0)
            listener?.onFinish()
        }
    }

    /**
     * Any size set this way is taken as sp.
     */
    override fun setTextSize(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}
