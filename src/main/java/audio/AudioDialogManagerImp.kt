/*
 * Implements RecordUi with one dialog that is made lazily on the first show and then reused. Every
 * show step swaps only the icon and the hint text, and it shows the dialog if it is not already
 * up. reset dismisses it, and updateDuration writes into it while it exists.
 */
package audio

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cb.audio.R
import recordui.RecordUi
import utils.AgeUtils

/**
 * The recording popup of the chat screen's press-to-talk widget (layout dialog_manager): the
 * time recorded, and a hint that tells recording, cancel and too-short apart.
 */
class AudioDialogManagerImp(private val activity: Activity) : RecordUi {
    private var dialog: Dialog? = null

    /**
     * Keeping the instance in the field lets reset and updateDuration reach the same dialog later.
     */
    private fun dialog(): Dialog = dialog ?: Dialog(activity, R.style.Theme_audioDialog).also {
        it.setContentView(R.layout.dialog_manager)
        dialog = it
    }

    private fun show(icon: Int, hint: Int) {
        // A dialog is not shown for an activity that is finishing.
        if (activity.isFinishing) return
        val d = dialog()
        d.findViewById<ImageView>(R.id.iv_recorder_img)?.setImageResource(icon)
        d.findViewById<TextView>(R.id.recorder_cancel)?.setText(hint)
        // A repeat call on a showing dialog changes its views only.
        if (!d.isShowing) d.show()
    }

    /**
     * The dialog is dismissed but kept, so the next show reuses it.
     */
    override fun reset() {
        dialog?.dismiss()
    }

    override fun showStart() = show(R.drawable.ic_voice_def_two, R.string.slide_up_cancel)

    /**
     * Same icon and hint as showStart.
     */
    override fun showRecording() = show(R.drawable.ic_voice_def_two, R.string.slide_up_cancel)

    override fun showCancel() = show(R.drawable.icon_audio_cancel, R.string.release_to_cancel)

    override fun showTooShort() = show(R.drawable.icon_voice_short, R.string.recording_too_short)

    /**
     * Does nothing before the first show, because dialog is still null.
     */
    override fun updateDuration(millis: Long) {
        dialog?.findViewById<TextView>(R.id.tv_duration)?.text = AgeUtils.formatDuration(millis)
        dialog?.findViewById<View>(R.id.tv_duration)?.visibility = View.VISIBLE
    }
}
