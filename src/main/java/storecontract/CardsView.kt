package storecontract

/**
 * What CardsPresenter asks its card sheet or dialog to do when the server answers with a pay code.
 */
interface CardsView {
    fun goVipStore()
    fun goDiamondStore()
    fun onDismissDialog()
    fun onShowAd()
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
