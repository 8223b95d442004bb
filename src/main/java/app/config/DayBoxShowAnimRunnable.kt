/*
 * Runs the day box entry animation: the box image flies by its absolute offset from the given
 * point while the content layout scales back to full size, both over 200 ms.
 */
package app.config

import com.cb.peachu.sign.DayBoxDialog
import kotlin.math.abs

class DayBoxShowAnimRunnable(
    val dialog: DayBoxDialog,
    val offsetX: Int,
    val offsetY: Int
) : Runnable {
  val duration = 200L
  override fun run() {
    val view = dialog.dayBoxBinding?.dayBoxImg
    val x = view?.let { it.x - offsetX }
    val y = view?.let { it.y - offsetY }
    dialog.animateFlight(view, abs(x!!).toInt(), abs(y!!).toInt(), duration)
    dialog.dayBoxBinding?.contentLayout
        ?.animate()
        ?.setDuration(duration)
        ?.scaleX(1f)
        ?.scaleY(1f)
  }
}
