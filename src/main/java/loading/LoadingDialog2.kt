package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * One modal progress dialog at a time, shown over an activity while a request runs.
 */
object LoadingDialog2 {
    private var dialog: Dialog? = null
    private var messageRes = 0

    /** The text shown under the progress (a string resource), from the next show on. */
    @JvmStatic
    fun setMessage(resId: Int) {
        messageRes = resId
    }

    @JvmStatic
    fun show(activity: Activity) {
        dismiss()
        if (activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setContentView(android.widget.LinearLayout(activity).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                addView(ProgressBar(activity))
                addView(android.widget.TextView(activity).apply { id = android.R.id.message; if (messageRes != 0) setText(messageRes) })
            })
            setCancelable(false)
            show()
        }
    }

    /** Changes the text under the progress of the dialog shown. */
    @JvmStatic
    fun updateMessage(dialog: LoadingDialog2, message: String) {
        dialog.dialog?.findViewById<android.widget.TextView>(android.R.id.message)?.text = message
    }

    @JvmStatic
    fun isShowing(): Boolean = dialog?.isShowing == true

    @JvmStatic
    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
