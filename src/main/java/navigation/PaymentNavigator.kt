package navigation

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the store's screens from outside the store.
 */
class PaymentNavigator private constructor() {

    /** The coin store, to top up the balance. */
    fun openRecharge(context: Context) {
        ARouter.getInstance().build("/store/diamonds/activity").withString("source", "recharge").navigation(context)
    }

    companion object {
        private val navigator = PaymentNavigator()

        @JvmStatic
        fun instance(): PaymentNavigator = navigator
    }
}
