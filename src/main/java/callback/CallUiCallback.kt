package callback

import app.im.Message2
import com.net.httpworker.entity.AnchorData

/**
 * What the call manager tells the call screen: the call's state, the video views, the time, the
 * end, and the store dialogs the server's answers ask for.
 */
interface CallUiCallback {
    fun startCall()
    fun joinChannel()
    fun updateUserInfo(data: AnchorData?)
    fun isLoadUserInfo(): Boolean
    fun updateCallDuration(duration: Long, freeCall: Boolean, freeLeftSecond: Int)
    fun setupRemoteView(uid: Int)
    fun setupLocalView(uid: Int)
    fun callFinish(processCall: Boolean, isRealCall: Boolean)
    fun networkBad(uid: Int)
    fun aboutCallBtn(enable: Boolean)
    fun playFakeVideo(url: String?, voice: Boolean)
    fun blurredFakeVideo()
    fun receiveFakeMessage(message: Message2?)
    fun showVipCharge()
    fun showVipLimit()
    fun showAdCard()
    fun showCardCharge()
    fun showCoinCharge()
    fun showFirstChargeVip()
    fun showNewUserGift()
    fun showPayInsufficientDialog(code: String)
    fun showWillingDiamond()
    fun showWillingVip()
    fun viewAdCoinDialog()
    fun viewAdVipDialog()
}
