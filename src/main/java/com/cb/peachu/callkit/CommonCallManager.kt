/*
 * Connects the call engine inherited from CallManager to this app's store dialogs, ads, analytics,
 * routing and local chat history. Most store-dialog hooks follow the same steps: get the top
 * activity, show a dialog, and on close request a pay-dialog ad under a per-dialog code, showing
 * an interstitial only when the callback answers true. Most of these paths also call
 * onWillingDialogClosed. Call outcomes become CallRecordMessage entries, which sendCallRecord
 * writes through IMCore's message and conversation services. The task hooks hand fixed or freshly
 * built runnables to ThreadPool.execute, and one shared instance is created lazily in the
 * companion object.
 */
package com.cb.peachu.callkit

import tracker.ActivityStack
import android.app.Activity
import android.os.Bundle
import android.util.Log
import callinfo.CallInfo
import calltask.BeginCallTask
import calltask.ClickChatTask
import calltask.InterstitialAdCallback
import calltask.JumpCallTask
import calltask.MatchSuccessTask
import calltask.PayDialogCallback
import calltask.PendingTask
import calltask.ReportTask
import com.applovin.exoplayer2.b.b0_2
import com.cb.advert.AdvertFactory
import com.cb.call.CallManager
import com.cb.report.EventReporter
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.store.IStoreCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.gameStatus
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.model.UserModel
import app.im.OutgoingMessage
import app.prefs.UserSession
import com.alibaba.android.arouter.launcher.ARouter as RouteNavigator

/**
 * from, isComeIn, mRefusedTag, getMyUid, getRemoteUid, getTargetUid and startCall are inherited
 * from CallManager and used here without being declared.
 */
class CommonCallManager : CallManager() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still build one object;
         * instance() and ICallingServiceImpl both reach this same object.
         */
        val instance by lazy {
            CommonCallManager()
        }

        fun instance(): CommonCallManager = instance

        /**
         * Declared in the companion so it can read the private userModel and the inherited from
         * field. When from is 2, no ad is requested and callback never runs. Otherwise the key is
         * payDialog_call_ plus the code, so code 8201 gives payDialog_call_8201. Every caller
         * casts the callback value to Boolean, so PayDialogCallback must deliver a Boolean.
         */
        fun CommonCallManager.fetchPayDialog(code: String, callback: (Any) -> Unit) {
            if (from != 2) {
                userModel.value.getAdsView(
                    "payDialog_call_$code",
                    PayDialogCallback(callback)
                )
            }
        }

        /**
         * The ad_call event is reported whether or not the ad is ready, with an empty placement_id
         * when none is picked. The ad is shown only when it is ready, so an unready ad is logged
         * but skipped.
         */
        fun CommonCallManager.showInterstitialAd(activity: Activity) {
            val placementId = AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
            val adReady = AdvertFactory.getOrCreateAdvert().isAdReady(placementId)
            val map = mapOf(
                "placement_id" to (placementId ?: ""),
                "adFormat" to "Interstitial",
                "placement" to "close_packages_pop",
                "ad_if_ready" to adReady
            )
            EventReporter.report("ad_call", map)
            if (adReady) {
                AdvertFactory.getOrCreateAdvert().showAd(placementId, activity, InterstitialAdCallback())
            }
        }
    }

    /**
     * Holds a Lazy rather than a UserModel, so the model is built on the first .value read in
     * fetchPayDialog and reused after that.
     */
    private val userModel = lazy {
        UserModel()
    }

    /**
     * Returns silently when there is no activity. Unlike the other store hooks, this one calls
     * onWillingDialogClosed before the dialog opens, does nothing on charge, and on close only
     * tries the ad with code 8201.
     */
    override fun showAdCard(source: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            onWillingDialogClosed()
            StoreServiceProvider.showInsufficientBalanceDialog(
                activity, true,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {}

                    override fun closeDialog() {
                        fetchPayDialog("8201") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                    }
                })
        }
    }

    /**
     * This is the same insufficient-balance dialog as showAdCard, but with false as its flag. Here
     * onWillingDialogClosed runs after a charge or after a close, and on close it runs once the ad
     * request for code 8202 has been started.
     */
    override fun showCardCharge(source: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            StoreServiceProvider.showInsufficientBalanceDialog(
                activity, false,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {
                        onWillingDialogClosed()
                    }

                    override fun closeDialog() {
                        fetchPayDialog("8202") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                        onWillingDialogClosed()
                    }

                })
        }
    }

    override fun showCoinCharge(source: String) {
        // For video_deduction, the shared payEventValue gets its order source and the current
        // anchor id before the dialog opens. Any other source leaves payEventValue as it was.
        if (source == "video_deduction") {
            val event = payEventValue
            event.order_source = "video_noenough_balance"
            event.anchor_id = getAnchorId()
            payEventValue = event
        }
        val activity = getCurrentActivity()
        if (activity != null) {
            StoreServiceProvider.showCoinChargeDialog(
                activity, 2,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {
                        onWillingDialogClosed()
                    }

                    override fun closeDialog() {
                        fetchPayDialog("8101") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                        onWillingDialogClosed()
                    }
                })
        }
    }

    /**
     * This follows the same close pattern as showCoinCharge, with ad code 8401.
     */
    override fun showWillingVip(source: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            StoreServiceProvider.showVipWillingDialog(
                activity, 2,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {
                        onWillingDialogClosed()
                    }

                    override fun closeDialog() {
                        fetchPayDialog("8401") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                        onWillingDialogClosed()
                    }
                })
        }
    }

    /**
     * This follows the same close pattern, with ad code 8402.
     */
    override fun showWillingDiamond(source: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            StoreServiceProvider.showDiamondWillingDialog(
                activity, 2,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {
                        onWillingDialogClosed()
                    }

                    override fun closeDialog() {
                        fetchPayDialog("8402") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                        onWillingDialogClosed()
                    }
                })
        }
    }

    /**
     * This follows the same close pattern, with ad code 8001.
     */
    override fun showVipCharge(source: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            StoreServiceProvider.showVipChargeDialog(
                activity, 2,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {
                        onWillingDialogClosed()
                    }

                    override fun closeDialog() {
                        fetchPayDialog("8001") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                        onWillingDialogClosed()
                    }
                })
        }
    }

    override fun showDiamondRenewDialog(source: String) {

    }

    /**
     * This follows the same close pattern, with ad code 8002.
     */
    override fun showFirstCharge(source: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            StoreServiceProvider.showFirstChargeVipDialog(
                activity, 2,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {
                        onWillingDialogClosed()
                    }

                    override fun closeDialog() {
                        fetchPayDialog("8002") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                        onWillingDialogClosed()
                    }
                })
        }
    }

    /**
     * This follows the same close pattern, with ad code 8301.
     */
    override fun showNewUserGift(source: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            StoreServiceProvider.showNewUserDialog(
                activity, 2,
                object : IStoreCallback {
                    override fun goCharge(product: Product) {
                        onWillingDialogClosed()
                    }

                    override fun closeDialog() {
                        fetchPayDialog("8301") {
                            if (it as Boolean) {
                                showInterstitialAd(activity)
                            }
                        }
                        onWillingDialogClosed()
                    }
                })
        }
    }

    /**
     * Writes a zero-duration record. The sender and receiver are picked by comparing the remote
     * uid with the signed-in user id. For example, with user id u1, remote u1 and my uid u2, the
     * record goes from u1 to u2. With remote u3 instead, it goes from u2 to u3.
     */
    override fun recordMissedAudioCall() {
        val data = CallRecordMessage()
        val callResult = if (isComeIn()) {
            "Missed"
        } else {
            "Missed"
        }
        data.setMessage_content(callResult)
        data.setDuration(0)
        val userId = UserSession.getInstance().userId
        sendCallRecord(
            if (getRemoteUid().equals(userId)) {
                getRemoteUid()
            } else {
                getMyUid()
            },
            if (getRemoteUid().equals(userId)) {
                getMyUid()
            } else {
                getRemoteUid()
            }, data
        )
    }

    override fun recordRefuseAudioCall() {
        val data = CallRecordMessage()
        // isComeIn selects Opposite Refused when true and Refused when false. Addressing follows
        // recordMissedAudioCall.
        val callResult = if (isComeIn()) {
            "Opposite Refused"
        } else {
            "Refused"
        }
        data.setMessage_content(callResult)
        data.setDuration(0)
        val userId = UserSession.getInstance().userId
        sendCallRecord(
            if (getRemoteUid().equals(userId)) {
                getRemoteUid()
            } else {
                getMyUid()
            },
            if (getRemoteUid().equals(userId)) {
                getMyUid()
            } else {
                getRemoteUid()
            }, data
        )
    }

    /**
     * Duration is 0 when info is null. Only an explicit isOutgoing of false takes the first
     * branch; null info or isOutgoing true uses getTargetUid where that branch uses getMyUid. For
     * example, when outgoing and the remote uid is not the user id, the record goes from the
     * target uid to the remote uid.
     */
    override fun recordAudioCall(info: CallInfo?) {
        val data = CallRecordMessage()
        data.setMessage_content("Video call")
        data.setDuration(info?.duration ?: 0L)
        val userId = UserSession.getInstance().userId
        sendCallRecord(
            if (info?.isOutgoing == false) {
                if (getRemoteUid().equals(userId)) {
                    getRemoteUid()
                } else {
                    getMyUid()
                }
            } else {
                if (getRemoteUid().equals(userId)) {
                    getRemoteUid()
                } else {
                    getTargetUid()
                }
            },
            if (info?.isOutgoing == false) {
                if (getRemoteUid().equals(userId)) {
                    getMyUid()
                } else {
                    getRemoteUid()
                }
            } else {
                if (getRemoteUid().equals(userId)) {
                    getTargetUid()
                } else {
                    getRemoteUid()
                }
            }, data
        )
    }

    override fun onCallCancelled() {
        // A cancelled match_success call first opens the searching screen with an empty bundle,
        // then records the outcome.
        if (getCallSource() == "match_success") {
            val bundle = Bundle()
            RouteNavigator.getInstance().build("/match/searching/activity").with(bundle).navigation()
        }
        val data = CallRecordMessage()
        var callResult = ""
        // When isComeIn is true, the text is Refused if mRefusedTag is set and Cancel otherwise.
        // When isComeIn is false, it is always Opposite Cancel.
        if (isComeIn()) {
            callResult = if (mRefusedTag) {
                "Refused"
            } else {
                "Cancel"
            }
        } else {
            callResult = "Opposite Cancel"
        }
        data.setMessage_content(callResult)
        data.setDuration(0)
        val userId = UserSession.getInstance().userId
        sendCallRecord(
            if (getRemoteUid().equals(userId)) getRemoteUid() else getMyUid(),
            if (getRemoteUid().equals(userId)) getMyUid() else getRemoteUid(),
            data
        )
    }

    /**
     * onWillingDialogClosed runs before the dialog is shown, because nothing is hooked to this
     * dialog's close.
     */
    override fun showTopUpCard(code: String) {
        val activity = getCurrentActivity()
        if (activity != null) {
            onWillingDialogClosed()
            StoreServiceProvider.showPayInsufficientDialog(activity, code)
        }
    }

    /**
     * The activity is passed without a null check, unlike the store hooks, which return early.
     * onWillingDialogClosed runs only when this dialog reports onCloseDialog.
     */
    override fun showFreeCard() {
        SignServiceProvider.showViewAdCoinDialog(
            getCurrentActivity(),
            object : ILookAdDialogCallback {
                override fun onCloseDialog() {
                    onWillingDialogClosed()
                }
            }
        )
    }

    /**
     * This is the VIP counterpart of showFreeCard, with the same close handling.
     */
    override fun showFreeCredentialCard() {
        SignServiceProvider.showViewAdVipDialog(
            getCurrentActivity(),
            object : ILookAdDialogCallback {
                override fun onCloseDialog() {
                    onWillingDialogClosed()
                }
            }
        )
    }

    /**
     * JumpCallTask is queued first, then reportCallSource, which queues MatchSuccessTask as well
     * for match_success calls.
     */
    override fun jumpCallActivity() {
        Log.i("[ CallManager ]", "jumpCallActivity")
        ThreadPool.execute(JumpCallTask)
        reportCallSource()
    }

    /**
     * Hands the possibly null code and this manager to b0_2, which runs on the thread pool.
     */
    override fun payTask(code: String?) {
        ThreadPool.execute(b0_2(code, this))
    }

    /**
     * Hands the possibly null callId and this manager to ActionRunnable, which runs on the thread
     * pool.
     */
    override fun postCallTask(callId: String?) {
        ThreadPool.execute(
            com.applovin.exoplayer2.b.ActionRunnable(callId, this)
        )
    }

    /**
     * Only match_success queues MatchSuccessTask; every other source only logs.
     */
    fun reportCallSource() {
        Log.i("CommonCallManager", "source:" + getCallSource())
        when (getCallSource()) {
            "match_success" -> {
                ThreadPool.execute(MatchSuccessTask)
            }
        }
    }

    /**
     * This hook and the three below only queue a fixed task object and return.
     */
    override fun beginCallTask() {
        ThreadPool.execute(
            BeginCallTask
        )
    }

    override fun deliverClickChatTask() {
        ThreadPool.execute(
            ClickChatTask
        )
    }

    override fun runPendingTask() {
        ThreadPool.execute(
            PendingTask
        )
    }

    override fun reportTask() {
        ThreadPool.execute(
            ReportTask
        )
    }

    /**
     * Acts only when isComeIn is true and from is not 2. It then reports the call source and
     * passes a fixed message with false to firebaseMessageSuccess.
     */
    fun onWillingDialogClosed() {
        if (isComeIn() && from != 2) {
            reportCallSource()
            firebaseMessageSuccess("金币意愿弹窗关了", false)
        }
    }

    // Stores the call record locally and keeps its conversation hidden
    fun sendCallRecord(from: String?, to: String?, data: OutgoingMessage) {
        // Inside this method, from is the sender-id parameter and shadows the inherited from
        // field. A null or empty id on either side drops the record before any message or
        // conversation storage is touched.
        if (from.isNullOrEmpty() || to.isNullOrEmpty()) {
            return
        }
        val imService = IMCore
        val message = imService.getService(MessageService::class.java)
            .generateIMMessage(from, to, data)
        // Marked SUCCESS up front because the record is only inserted locally.
        message.status = Status.SUCCESS // a record of this device, never sent
        // insert Message
        imService
            .getService(MessageService::class.java).insertMessage(message)
        // update Conversation
        val conversationService = imService.getService(ConversationService::class.java)
        // Reuses the stored conversation for this pair, or generates one if there is none. Either
        // way it is hidden and added before the message updates it.
        val conversation = conversationService.getConversation(from, to)
            ?: conversationService.generateConversation(from, to)

        conversation?.visible = false
        conversationService.addConversation(conversation)
        // Runs after addConversation, so the pair's conversation already exists when the message
        // is applied to it.
        conversationService.addOrUpdateConversation(message)
    }

    override fun isPayShowing(): Boolean {
        // A null gameStatus value counts as false. In that case the result depends only on whether
        // the store reports a payment in progress.
        val isAlive = gameStatus.value.value ?: false
        if (isAlive) {
            return true
        } else {
            if (StoreServiceProvider.isInPayment()) {
                return true
            }
        }
        return false
    }

    /**
     * May return null; every store-dialog hook above then shows nothing.
     */
    fun getCurrentActivity(): Activity? {
        return ActivityStack.currentActivity()
    }

}
