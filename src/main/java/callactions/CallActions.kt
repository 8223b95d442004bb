/*
 * Passes a click to the RTC engine's camera switch, but only once the manager is initialized and
 * holds an engine.
 */
package callactions

import android.view.View
import com.cb.rtc.RtcManager

/** Switches between the front and back camera. */
class SwitchCameraClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val manager = RtcManager.getInstance()
        if (manager.isInitialized) manager.rtcEngine?.switchCamera()
    }

    companion object {
        @JvmField
        val INSTANCE = SwitchCameraClickListener()
    }
}
