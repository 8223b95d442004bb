/*
 * Static helpers for pixel sizes, colours and text checks, read from the given context's resources
 * and display metrics.
 */
package display

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Sizes and colours of the screen.
 */
object ColorUtils {
    /** The session class profile screens read the signed-in user from. */
    @JvmStatic
    var holderClass: Class<*>? = null

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px. A null
     * context falls back to the system resources.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    /**
     * The context must not be null, since !! throws on null.
     */
    @JvmStatic
    fun getColor(context: Context?, resId: Int): Int = ContextCompat.getColor(context!!, resId)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Gives 0 when the platform has no such dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
