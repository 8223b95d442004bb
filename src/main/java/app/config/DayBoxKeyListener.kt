/*
 * On back-key release, tells the box listener that data is ready, then that it closed, dismisses
 * the dialog through the sign service, and consumes the event.
 */
package app.config

import android.view.KeyEvent
import android.view.View
import com.cb.peachu.sign.DayBoxDialog
import com.cb.router.provider.SignServiceProvider

class DayBoxKeyListener(val dialog: DayBoxDialog) : View.OnKeyListener {
  override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
      dialog.boxListener?.onDataReady()
      dialog.boxListener?.onClose()
      SignServiceProvider.dismissDayBoxDialog()
      return true
    }
    return false
  }
}
