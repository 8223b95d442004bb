package loading

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

/**
 * The one "please wait" dialog of the app: a message, shown over an activity until dismissed.
 */
object LoadingDialog2 {
    private var messageRes = 0
    private var dialog: Dialog? = null

    @JvmStatic
    fun setMessage(resId: Int) {
        messageRes = resId
    }

    @JvmStatic
    fun show(activity: Activity) {
        dismiss()
        if (activity.isFinishing) return
        val text = TextView(activity)
        if (messageRes != 0) text.setText(messageRes)
        text.setPadding(48, 48, 48, 48)
        dialog = Dialog(activity).apply {
            setContentView(text)
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun isShowing(): Boolean = dialog?.isShowing == true

    @JvmStatic
    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: IllegalArgumentException) {
            // its window is already gone with the activity
        }
        dialog = null
    }
}
