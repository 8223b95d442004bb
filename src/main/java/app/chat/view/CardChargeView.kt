/*
 * Declares the callbacks a card-charge screen implements to learn whether its card balance
 * suffices, to receive remote user data and like counts, and to open the matching payment, VIP,
 * gift or ad dialog.
 */
package app.chat.view

import viewmodel.ChatCardViewModel
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgVideoEntity

interface CardChargeView : ChatCardViewModel {
    /**
     * Receives a nullable video list when the balance is enough.
     */
    fun onCardEnough(videoList: java.util.ArrayList<BlurMsgVideoEntity>?)
    fun onCardNotEnough()
    fun onRemoteInfo(userInfo: AnchorData?)
    fun updateLikeCount(position: Int, count: Int)
    fun showPayInsufficientDialog(title: String)
    fun showFirstChargeVip()
    fun showWillingVip()
    fun showCoinChargeDialog()
    fun showVipChargeDialog()
    fun showWillingDiamond()
    fun showNewUserGift()
    fun viewAdCoinDialog()
    fun viewAdVipDialog()
    fun showCardCharge()
    fun showVipLimit()
    fun showAdCard()
}
