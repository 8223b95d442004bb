package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * The one blocking progress dialog of the app: show() over an activity, dismiss() from anywhere.
 */
object LoadingDialog2 {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity) {
        if (activity.isFinishing) return
        dismiss()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        val d = dialog ?: return
        dialog = null
        if (d.isShowing) {
            try {
                d.dismiss()
            } catch (e: IllegalArgumentException) {
                // its window is already gone
            }
        }
    }
}
