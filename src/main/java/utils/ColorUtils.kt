package utils

import android.content.Context
import androidx.core.content.ContextCompat

/** Sizes in dp and colours of resources. */
object ColorUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getColor(context: Context?, id: Int): Int = if (context == null) 0 else ContextCompat.getColor(context, id)
}
