package dialog

import android.content.Context
import com.cb.peachu.storeui.card.PaymentCardDialog

/**
 * Opens the store's sheets that are not popups of the store service itself.
 */
class StoreDialogs private constructor() {

    /** The chat-card purchase sheet. */
    fun showCardPayment(context: Context) {
        PaymentCardDialog().showDialog(context, null)
    }

    companion object {
        private val instance = StoreDialogs()

        @JvmStatic
        fun getInstance(): StoreDialogs = instance
    }
}
