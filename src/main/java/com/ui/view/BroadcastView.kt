package com.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.net.httpworker.entity.BroadcastInfo

/**
 * The broadcast bar: one line per broadcast (who did what); a tap on a line hands its index and
 * entry to the listener.
 */
class BroadcastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    fun showBroadcast(
        sticky: Boolean,
        colorRes: Int,
        list: List<BroadcastInfo>,
        listener: (index: Int, info: BroadcastInfo?) -> Unit
    ) {
        setTextColor(ContextCompat.getColor(context, colorRes))
        text = list.joinToString("\n") { listOfNotNull(it.nickname, it.content).joinToString(" ") }
        if (sticky) isSelected = true
        if (list.isNotEmpty()) listener(0, list[0])
    }
}
