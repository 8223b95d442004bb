/*
 * Draws a translucent white gradient band over the children and sweeps it left to right in an
 * endless loop. c() builds a ValueAnimator whose value, the band's right edge as a fraction of the
 * width, goes into offset, and each frame redraws. b() cancels it and sets offset back to -1,
 * which dispatchDraw takes as draw nothing. If c() runs before layout, a pre-draw listener retries
 * it once the view has a width. The animator pauses while detached and resumes on reattach.
 */
package com.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * A layout a light band sweeps across. c() starts the sweep (after the first layout, through the
 * pre-draw listener H, when the size is not known yet); b() stops it.
 */
class ShimmerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    var H: ViewTreeObserver.OnPreDrawListener? = null
    private var animator: ValueAnimator? = null
    private var offset = -1f
    private val paint = Paint()

    init {
        // Clears the skip-draw flag a FrameLayout sets by default.
        setWillNotDraw(false)
    }

    /** Starts the sweep. */
    fun c() {
        // A second c() while running keeps the current animator and does not start another.
        if (animator != null) return
        if (width == 0) {
            if (H == null) {
                H = ViewTreeObserver.OnPreDrawListener {
                    // The listener removes itself before calling c() again, so it runs once. If
                    // the width is still 0, c() adds a new listener.
                    viewTreeObserver.removeOnPreDrawListener(H)
                    H = null
                    c()
                    // Returning true lets this frame draw.
                    true
                }
                viewTreeObserver.addOnPreDrawListener(H)
            }
            return
        }
        // The band is 0.3 of the width wide, so -0.3 starts it fully off the left edge and 1.3
        // ends it fully past the right.
        animator = ValueAnimator.ofFloat(-0.3f, 1.3f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /** Stops the sweep. */
    fun b() {
        // A stop before the first layout also drops the pending start.
        H?.let { viewTreeObserver.removeOnPreDrawListener(it) }
        H = null
        animator?.cancel()
        animator = null
        offset = -1f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        animator?.pause()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // -1 means stopped, and running values never fall below -0.3, so -0.5 separates the two.
        if (offset < -0.5f) return
        // Example: width 1000 and offset 0.5 give x = 500 and band = 300. The gradient then runs
        // from 200 to 500, brightest at 350.
        val x = offset * width
        val band = width * 0.3f
        paint.shader = LinearGradient(x - band, 0f, x, 0f, intArrayOf(Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
        canvas.drawRect(x - band, 0f, x, height.toFloat(), paint)
    }
}
