package toast

import android.widget.Toast
import base.AppContext

/**
 * Short toasts on the app context.
 */
class ToastHelper private constructor() {

    fun showText(text: String?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(AppContext.context, text, Toast.LENGTH_SHORT).show()
    }

    fun showToast(text: String?) = showText(text)

    fun showRes(resId: Int) = showText(AppContext.context.getString(resId))

    companion object {
        private val instance = ToastHelper()

        @JvmStatic
        fun getInstance(): ToastHelper = instance
    }
}
