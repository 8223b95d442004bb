package com.cb.peachu.baseres

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The voice wave of the chat screen: the recorder feeds amplitudes into dataList (one point per
 * lineSpace pixels) and the view draws them as vertical lines scaled to maxValue.
 */
class PeachuWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val dataList = ArrayList<Short>()
    var maxValue: Short = 1
    var fixedMax = false
    var lineSpace = 6
    var drawInterval = 50L
    var lastDrawTime = 0L
    val viewWidth: Int get() = width
    private val paint = Paint().apply { color = Color.WHITE; strokeWidth = 3f }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mid = height / 2f
        synchronized(this) {
            dataList.forEachIndexed { i, s ->
                val h = mid * s / maxValue.coerceAtLeast(1)
                val x = (i * lineSpace).toFloat()
                canvas.drawLine(x, mid - h, x, mid + h, paint)
            }
        }
    }
}
