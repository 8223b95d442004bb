package util

import android.content.Context

/**
 * Sizes in dp turned into pixels of the screen.
 */
object ColorUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
