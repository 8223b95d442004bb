package toast

import android.widget.Toast
import base.AppContext

/**
 * Short toasts on the application's context.
 */
class ToastHelper private constructor() {
    fun show(resId: Int) {
        val context = AppContext.context ?: return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    fun show(message: String?) {
        val context = AppContext.context ?: return
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private val instance = ToastHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
