package errorcode

/**
 * The store prompt a server error code calls for (see ErrorCodeDispatcher).
 */
interface ErrorCodeHandler {
    fun onIdleM()
    fun onIdleG()
    fun showVipChargeDialog()
    fun showNewUser()
    fun showCoinChargeDialog()
    fun showInsufficientBalance(code: String)
    fun showCardCharge()
    fun showFirstChargeVip()
    fun showWillingDiamond()
    fun showWillingVip()
    fun viewAdVipDialog()
    fun viewAdCoinDialog()
    fun showAdCard()
}
