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
                if (messageRes != 0) addView(android.widget.TextView(activity).apply { setText(messageRes) })
            })
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun isShowing(): Boolean = dialog?.isShowing == true

    @JvmStatic
    fun dismiss() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
