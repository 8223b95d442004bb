/*
 * Handles two click actions in the call screen. Type 0 sends the message input's text to the
 * remote user through the activity's presenter and then clears the input. Any other type first
 * closes the emoji popup if it is showing, then passes the activity and the clicked view to k_2.p.
 */
package app.callkit.handlers

import android.view.View
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.ui.CallActivity

class CallClickListener(val holder: CallActivity.CallingHolder, val activity: CallActivity, val type: Int): View.OnClickListener {

  override fun onClick(p0: View?) {
    when(type){
      0 -> {
        holder?.let {
          activity.let { act ->
            var content = it.binding?.etMessageInput?.text?.toString()
            act.presenter?.sendTextMessage(content, CommonCallManager.instance.getRemoteUserId())
            it.binding?.etMessageInput?.setText("")
          }
        }
      }
      else -> {
        if (holder.emojiPopup.isShowing())
          holder.emojiPopup.dismiss()
        com.facebook.appevents.k_2.p(activity, p0)
      }
    }
  }
}
