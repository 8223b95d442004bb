/*
 * Measures the box image's absolute x and y distance from the start point, truncated to whole
 * pixels, and passes it to animateFlight over 200 ms.
 */
package app.config

import com.cb.peachu.sign.DayBoxDialog
import kotlin.math.abs

class DayBoxImgShiftRunnable(
    val dialog: DayBoxDialog,
    val startX: Double,
    val startY: Double) : Runnable {
  override fun run() {
    val view = dialog.awaitBinding?.dayBoxImg
    val x = view?.let { it.x - startX }
    val y = view?.let { it.y - startY }
    dialog.animateFlight(view, abs(x!!).toInt(), abs(y!!).toInt(), 200L)
  }
}
