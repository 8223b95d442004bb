package toast

import android.widget.Toast
import base.AppContext

/**
 * Shows short toasts with the application context.
 */
class ToastHelper private constructor() {

    fun show(text: String?) {
        Toast.makeText(AppContext.context, text ?: "", Toast.LENGTH_SHORT).show()
    }

    fun show(resId: Int) {
        show(AppContext.context.getString(resId))
    }

    fun showRes(resId: Int) = show(resId)

    fun showText(text: String?) = show(text)

    companion object {
        private val helper by lazy { ToastHelper() }

        @JvmStatic
        fun getInstance(): ToastHelper = helper
    }
}
