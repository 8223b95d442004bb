package toast

import android.widget.Toast
import base.AppContext

/**
 * Shows short toasts over the app.
 */
class ToastHelper private constructor() {

    fun show(text: String?) {
        Toast.makeText(AppContext.context, text ?: "", Toast.LENGTH_SHORT).show()
    }

    fun show(resId: Int) {
        Toast.makeText(AppContext.context, resId, Toast.LENGTH_SHORT).show()
    }

    fun showRes(resId: Int) = show(resId)

    companion object {
        private val helper by lazy { ToastHelper() }

        @JvmStatic
        fun getInstance(): ToastHelper = helper

        @JvmStatic
        fun instance(): ToastHelper = helper
    }
}
