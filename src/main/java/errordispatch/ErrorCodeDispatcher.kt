package errordispatch

import errorcode.ErrorCodeHandler

/**
 * Turns a server error code into its store prompt: 6002 / 8001 VIP, 6003 / 8101 coins, 8002 first
 * charge VIP, 8201 ad card, 8202 card charge, 8301 new-user pack, 8401 VIP offer, 8402 coin offer,
 * 8501 watching ads for coins, 8502 watching ads for VIP (as the day box offers them), 6020 and
 * other 8xxx codes the insufficient-balance prompt; 777 and 888 (handled by the caller) and other
 * codes nothing.
 */
object ErrorCodeDispatcher {
    @JvmStatic
    fun handle(code: String?, handler: ErrorCodeHandler) {
        when (code) {
            "6002", "8001" -> handler.showVipChargeDialog()
            "6003", "8101" -> handler.showCoinChargeDialog()
            "8002" -> handler.showFirstChargeVip()
            "8201" -> handler.showAdCard()
            "8202" -> handler.showCardCharge()
            "8301" -> handler.showNewUser()
            "8401" -> handler.showWillingVip()
            "8402" -> handler.showWillingDiamond()
            "8501" -> handler.viewAdCoinDialog()
            "8502" -> handler.viewAdVipDialog()
            null -> handler.onIdleM()
            else -> if (code == "6020" || code.startsWith("8")) handler.showInsufficientBalance(code) else handler.onIdleG()
        }
    }
}
