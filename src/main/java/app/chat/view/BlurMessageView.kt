/*
 * Declares the callbacks a chat screen implements on top of ChatCardViewModel. The presenter uses
 * them to deliver the remote user's profile, the message list, incoming messages and the user's
 * own account data. It also uses them to ask the screen to show blurred text, image, contact or
 * video content, to update message and gift state, and to open payment, VIP, gift and ad dialogs.
 */
package app.chat.view

import viewmodel.ChatCardViewModel
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import app.im.Message2

interface BlurMessageView : ChatCardViewModel {
    fun onRemoteUserInfo(userInfo: AnchorData?)
    /**
     * The flag is passed along with the list unchanged, and the list itself may be null.
     */
    fun onMessageList(more: Boolean, data: List<Message2>?)
    fun onReceiveMessage(received: Message2)
    fun onMyAccountInfo(mine: AccountData?)
    fun onUnlockVideoList(contactResp: BlurMsgEntity?, received: Message2)
    fun showBlurContactInfoView(received: Message2)
    fun showBlurImageView(received: Message2)
    /**
     * The video list may be null and is passed to the screen as received.
     */
    fun showBlurVideoView(received: Message2, videoList:ArrayList<BlurMsgVideoEntity>?)
    fun updateFreeLimit()
    fun onLockClick(accountId: String, type: String)
    fun showBlurTextView(received: Message2)
    fun updateMessageStatus(received: Message2)
    fun showPayInsufficientDialog(title: String)
    fun showFirstChargeVip()
    fun showWillingVip()
    fun showCoinChargeDialog()
    fun showVipChargeDialog()
    fun showWillingDiamond()
    fun showNewUserGift()
    fun updateGiftMessage(received: Message2)
    fun onUnlock()
    fun viewAdCoinDialog()
    fun viewAdVipDialog()
    fun showCardCharge()
    fun showVipLimit()
    fun showNonPayUserDialog()
    fun closeUI()
    fun onAddFriendSuccess()
    fun showAdCard()
}
