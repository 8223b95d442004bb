/*
 * Runs work that depends on type. Type 0 fills the call screen's program unlock banner with the
 * program name and a tip string, then slides it in from the left. Any other type hands the
 * service, intent and task completion source to EnhancedIntentService.b.
 */
package app.callkit.handlers

import android.content.Intent
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService

class CallTaskRunnable(val holder: Any, val message: Any?, val context: Any?, val type: Int) :
  Runnable {

  override fun run() {
    when (type) {
      0 -> {
        (holder as CallActivity.CallingHolder).let {
          it.binding?.tvProgramUnlockName?.text = (message as ProgramMessage).programName
          it.binding?.tvProgramUnlockTxt?.text = (context as CallActivity).getString(R.string.str_available_tips)
          // Example: a banner 360 px wide is placed with its x at -360, then animated to
          // translationX 0 over 300 ms, back to its laid-out position. A banner that is not yet
          // measured has width 0 and shows without sliding.
          val width = it.binding?.cslUnlockProLayout?.width?.toFloat() ?: 200f
          it.binding?.cslUnlockProLayout?.x = -width
          it.binding?.cslUnlockProLayout?.animate()?.setDuration(300)?.translationX(0f)
        }
      }
      else -> {
        EnhancedIntentService.b(holder as EnhancedIntentService, (message as Intent), context as TaskCompletionSource<*>)
      }
    }
  }

}
