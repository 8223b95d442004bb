package toast

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import base.AppContext

/**
 * Short messages at the bottom of the screen.
 */
class ToastHelper private constructor() {
    fun show(resId: Int) = show(AppContext.context.getString(resId))

    fun show(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT).show()
    }

    fun showMessage(message: String?) = show(message)

    fun showMessage(resId: Int) = show(resId)

    fun showRes(resId: Int) = show(resId)

    fun showText(message: String?) = show(message)

    companion object {
        private val shared by lazy { ToastHelper() }

        @JvmStatic
        fun getInstance(): ToastHelper = shared

        @JvmStatic
        fun instance(): ToastHelper = shared

        /** The view of a custom toast and its text, made by prepare. */
        @JvmStatic
        lateinit var toastView: View

        @JvmStatic
        lateinit var messageView: TextView

        /** Makes a plain view (one text line) for the toast. */
        @JvmStatic
        fun prepare(toast: Toast) {
            val context = AppContext.context
            val text = TextView(context)
            val box = LinearLayout(context)
            box.gravity = Gravity.CENTER
            box.addView(text)
            messageView = text
            toastView = box
        }
    }
}
