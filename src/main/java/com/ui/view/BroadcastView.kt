package com.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.net.httpworker.entity.BroadcastInfo

/**
 * The strip of broadcasts (gifts sent, purchases made): one line per broadcast, in the colour given;
 * a tap on a line goes to the listener with its broadcast and position.
 */
class BroadcastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun showBroadcast(scroll: Boolean, colorRes: Int, list: List<BroadcastInfo>?, listener: (BroadcastInfo, Int) -> Unit) {
        removeAllViews()
        list?.forEachIndexed { index, info ->
            val line = TextView(context)
            line.text = listOfNotNull(info.nickname, info.content).joinToString(" ")
            line.setTextColor(ContextCompat.getColor(context, colorRes))
            line.isSelected = scroll
            line.setOnClickListener { listener(info, index) }
            addView(line)
        }
    }
}
