package actions

import android.view.View
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.rtc.RtcManager

/** Turns the user's camera off or on again: the local video stops being sent, the button shows it. */
class CameraClickListener(val holder: CallActivity.CallingHolder, val activity: CallActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val button = holder.binding?.flCloseCarmer ?: return
        val off = !button.isSelected
        val manager = RtcManager.getInstance()
        if (manager.isInitialized) manager.rtcEngine?.muteLocalVideoStream(off)
        button.isSelected = off
    }
}
