package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * One modal progress dialog at a time, shown over an activity while a request runs.
 */
object LoadingDialog2 {
    private var dialog: Dialog? = null

    @JvmStatic
    fun show(activity: Activity) {
        dismiss()
        if (activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
