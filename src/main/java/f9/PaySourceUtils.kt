/*
 * Adapts ErrorCodeDispatcher to a PayDialogListener by mapping each handler callback to one
 * listener method.
 */
package f9

import c9.PayDialogListener
import errorcode.ErrorCodeHandler
import errordispatch.ErrorCodeDispatcher

/** Hands a pay answer's error code to the listener's prompt, by the codes of ErrorCodeDispatcher. */
object PaySourceUtils {
    @JvmStatic
    fun handleErrorCode(code: String?, listener: PayDialogListener) {
        // A fresh adapter per call. The dispatcher calls exactly one handler method per code, so
        // the listener hears exactly one method.
        ErrorCodeDispatcher.handle(code, object : ErrorCodeHandler {
            // A null code ends here.
            override fun onIdleM() = listener.onSilentCode()
            // Unrecognised codes end here, and so do 8202 card charge and 8201 ad card below.
            override fun onIdleG() = listener.onUnhandledCode()
            override fun showVipChargeDialog() = listener.onVipCharge()
            override fun showNewUser() = listener.onNewUser()
            override fun showCoinChargeDialog() = listener.onCoinCharge()
            // Reached for 6020 and any other code starting with 8, and the code is passed on.
            override fun showInsufficientBalance(code: String) = listener.onPayInsufficient(code)
            override fun showCardCharge() = listener.onUnhandledCode()
            override fun showFirstChargeVip() = listener.onFirstChargeVip()
            override fun showWillingDiamond() = listener.onDiamondWilling()
            override fun showWillingVip() = listener.onVipWilling()
            override fun viewAdVipDialog() = listener.onViewAdVip()
            override fun viewAdCoinDialog() = listener.onViewAdCoin()
            override fun showAdCard() = listener.onUnhandledCode()
        })
    }
}
