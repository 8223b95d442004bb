package c9

/** The store prompt a pay answer's error code calls for (PaySourceUtils.handleErrorCode). */
interface PayDialogListener {
    fun onNewUser()
    fun onCoinCharge()
    fun onVipCharge()
    fun onFirstChargeVip()
    fun onVipWilling()
    fun onDiamondWilling()
    fun onViewAdCoin()
    fun onViewAdVip()
    fun onInsufficientBalance()
    fun onInsufficientBalanceVip()
    fun onPayInsufficient(code: String)
    fun onSilentCode()
    fun onUnhandledCode()
}
