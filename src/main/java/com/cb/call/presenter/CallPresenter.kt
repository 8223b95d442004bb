package com.cb.call.presenter

import android.support.v4.media.d_2
import app.im.Message2
import app.im.OutgoingMessage
import app.rx.ResponseObserver
import callback.CallUiCallback
import callinfo.CallInfo
import com.cb.peachu.callkit.CommonCallManager
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageListener
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ProgramRepo
import contract.CallView
import errorcode.ErrorCodeHandler
import errordispatch.ErrorCodeDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams

/**
 * The call screen's presenter: the host's card, the in-call messages with the host over the
 * messaging core (text, notices, likes, gifts, programs), the start of the billing and the like.
 */
class CallPresenter : BaseUIPresenter<CallView>() {
    private val model = UserModel()
    private var peer: String? = null
    private var showAd = false

    private val messageListener = object : MessageListener {
        override fun onMessage(message: Message2) {
            if (peer != null && peer == message.senderId) view?.onReceiveChannelMsg(message)
        }
    }

    /** Whether an interstitial follows when the user declines the call. */
    fun isShowAd(): Boolean = showAd

    fun setShowAd(show: Boolean) {
        showAd = show
    }

    override fun start() {
        MessageObserver.messageListeners.add(messageListener)
    }

    override fun onDetach() {
        MessageObserver.messageListeners.remove(messageListener)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        model.disposables.clear()
    }

    /** The call's channel with the host anchorId: her messages reach the screen, her card is shown. */
    fun joinChatRoom(roomId: String?, anchorId: String?) {
        peer = anchorId
        val known = CommonCallManager.instance.getAnchorData(anchorId)
        if (known != null) {
            view?.updateUserInfo(known)
            return
        }
        val id = anchorId?.toIntOrNull() ?: return
        model.getUserProfile(id, object : UserModel.ProfileCallback {
            override fun onResult(data: Any?) {
                view?.updateUserInfo(data as AnchorData?)
            }
        })
    }

    /** The call is answered: the server starts billing it and the engine counts the time. */
    fun startCall() {
        val manager = CommonCallManager.instance
        // the broadcasts (the latest at once) run on the call's strip from now on
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // the host's programs for the call (its button lists them; each prompts an unlock after its seconds)
        manager.getRemoteUserId()?.toIntOrNull()?.let { id ->
            ProgramRepo.loadProgramList(id, object : ResponseObserver<ProgramList>() {
                override fun onSuccess(response: BaseResponse<ProgramList>?) {
                    view?.onProgramList(response?.data?.list?.toMutableList())
                }

                override fun onFailure(e: Throwable?) {
                }
            })
        }
        val params = RequestParams().put("channel_name", manager.getRoomId()).put("remote_id", manager.getRemoteUserId())
        d_2.f(manager.getRequestService().callStart(params.build())).subscribe(object : ResponseObserver<CallInfo>() {
            override fun onSuccess(response: BaseResponse<CallInfo>?) {
                if (response != null && response.isSuccess) {
                    manager.onCallStarted(response.data)
                } else if (view?.let { parseErrorCode(response?.errorCode, it) } == true) {
                    manager.hangUp("余额不足", true)
                } else {
                    manager.onCallError("call/start " + response?.errorMsg, true)
                }
            }

            override fun onFailure(e: Throwable?) {
                manager.onCallError("call/start $e", true)
            }
        })
    }

    fun sendTextMessage(content: String?, peerId: String?) {
        if (content.isNullOrBlank()) return
        send(peerId, TextMessage(content))
    }

    fun sendToastMessageText(content: String?, peerId: String?) = send(peerId, ToastMessage(content), false)

    fun sendLikeMessage(peerId: String?) = send(peerId, LikeMessage(), false)

    fun sendProgramMessage(program: ProgramList) {
        val message = ProgramMessage()
        message.programId = program.programId
        message.programName = program.programName
        message.programPrice = program.programPrice
        send(peer, message)
    }

    /** Sends count of the gift to the host through the gift service; the host sees it as a gift message. */
    fun sendGift(anchorId: String?, channelId: String?, count: Int, gift: GiftsBean?) {
        val peerId = anchorId?.toIntOrNull() ?: return
        if (gift == null) return
        GiftServiceProvider.sendGift(peerId, 1, channelId, count, gift, object : ISendGiftCallback {
            override fun sendSuccess(peerId: Int, channel: String?, bean: GiftsBean) {
                send(anchorId, GiftSendMessage(bean, count), false)
                view?.onSendGiftSuccess(0, anchorId, count, bean)
            }

            override fun onFailure(error: String?) {
                view?.onPlaceOrderFailure(error)
            }

            override fun needCoinCharge() {
                view?.showCoinCharge()
            }

            override fun needVipCharge() {
                view?.showVipCharge()
            }

            override fun needNonPayDialog() {
                view?.showCoinCharge()
            }
        })
    }

    /** Likes the host (or takes the like back); the screen hears whether the server took it. */
    fun doAnchorLike(anchorId: String?) {
        model.likeAnchor(anchorId ?: return, "video_call", object : ResponseObserver<Any?>() {
            override fun onSuccess(response: BaseResponse<Any?>?) {
                view?.onLikeAnchor(response?.isSuccess == true)
            }

            override fun onFailure(e: Throwable?) {
                view?.onLikeAnchor(false)
            }
        })
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onBroadcast(event: BroadcastDataList?) {
        event?.gift?.let { view?.onReceiveBroadInfo(it.toMutableList()) }
    }

    /** Sends the message to peerId; shown says whether it goes into the call's chat list too. */
    private fun send(peerId: String?, message: OutgoingMessage, shown: Boolean = true) {
        if (peerId.isNullOrEmpty()) return
        val messages = IMCore.getService(MessageService::class.java)
        messages.sendMessage(peerId, message)
        if (shown) {
            val me = IMCore.getService(UserService::class.java).getLoginUserId()
            view?.onSendMsgSuccess(messages.generateIMMessage(me, peerId, message))
        }
    }

    companion object {
        /** Opens on the call screen the store dialog of a server code (ErrorCodeDispatcher's codes); false for a code that asks for none. */
        @JvmStatic
        fun parseErrorCode(code: String?, view: CallUiCallback): Boolean {
            var shown = true
            ErrorCodeDispatcher.handle(code, object : ErrorCodeHandler {
                override fun onIdleM() {
                    shown = false
                }

                override fun onIdleG() {
                    shown = false
                }

                override fun showVipChargeDialog() = view.showVipLimit()
                override fun showNewUser() = view.showNewUserGift()
                override fun showCoinChargeDialog() = view.showCoinCharge()
                override fun showInsufficientBalance(code: String) = view.showPayInsufficientDialog(code)
                override fun showCardCharge() = view.showCardCharge()
                override fun showFirstChargeVip() = view.showFirstChargeVip()
                override fun showWillingDiamond() = view.showWillingDiamond()
                override fun showWillingVip() = view.showWillingVip()
                override fun viewAdVipDialog() = view.viewAdVipDialog()
                override fun viewAdCoinDialog() = view.viewAdCoinDialog()
                override fun showAdCard() = view.showAdCard()
            })
            return shown
        }
    }
}
