/*
 * Each emission takes one second off the dialog's countdown; past zero it stops the ticker and
 * reloads the day box, otherwise it redraws the progress.
 */
package app.config

import com.cb.peachu.sign.DayBoxDialog
import io.reactivex.functions.Consumer
import format.TimeUtils

class CountdownConsumer(val dialog: DayBoxDialog) : Consumer<Long> {
  override fun accept(t: Long?) {
    dialog.leftSeconds -= 1
    if (dialog.leftSeconds < 0L) {
      dialog.countdownDisposable?.dispose()
      dialog.removeAllViews()
      dialog.loadDayBox()
    } else {
      // This is the elapsed share as a percent: 30 seconds left of 120 gives 75.
      val v = (1 - dialog.leftSeconds / dialog.totalSeconds.toFloat()) * 100
      dialog.awaitBinding?.progressBarTv?.text = "${v.toInt()}%"
      dialog.awaitBinding?.progressBar?.progress = v.toInt()
      dialog.awaitBinding?.leftTimeTv?.text = TimeUtils.formatTime(dialog.leftSeconds * 1000)
    }
  }
}
