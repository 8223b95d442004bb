package com.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.net.httpworker.entity.BroadcastInfo

/**
 * The broadcast bar: one line per broadcast (who did what); a tap on a line hands its index and
 * entry to the listener.
 */
class BroadcastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs) {
    private var shown: List<BroadcastInfo> = emptyList()
    private var listener: ((index: Int, info: BroadcastInfo?) -> Unit)? = null

    fun showBroadcast(
        sticky: Boolean,
        colorRes: Int,
        list: List<BroadcastInfo>,
        listener: (index: Int, info: BroadcastInfo?) -> Unit
    ) {
        setTextColor(ContextCompat.getColor(context, colorRes))
        text = list.joinToString("\n") { listOfNotNull(it.nickname, it.content).joinToString(" ") }
        if (sticky) isSelected = true
        shown = list
        this.listener = listener
    }

    /** The line under a lifted finger is the broadcast that was tapped (taps reach a bar its owner made clickable). */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && layout != null) {
            val index = text.substring(0, getOffsetForPosition(event.x, event.y)).count { it == '\n' }
            shown.getOrNull(index)?.let { listener?.invoke(index, it) }
        }
        return super.onTouchEvent(event)
    }
}
