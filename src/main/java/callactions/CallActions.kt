package callactions

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.support.v4.media.d_2
import app.rx.ResponseObserver
import callinfo.CallInfo
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.callkit.ui.GiftSendCallback
import com.cb.peachu.callkit.ui.ProgramBuyResultHandler
import com.cb.report.EventReporter
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.rtc.RtcManager
import com.library.common.http.BaseResponse
import request.RequestParams

// The call screen's listeners. app/callkit/handlers holds each of them as one branch of a
// multi-screen dispatcher (ClickHandler 0, GiftClickListener 0/1, HangUpClickListener 0,
// ActionClickListener 0, ClickRouter 0, LikeClickListener 0, ProgramClickListener 0); those
// dispatchers stay out of the build until their other screens' branches compile.

/** Ringing: answers the call (agreeCall); the server's answer puts the screen in call. */
class PickUpClickListener(val activity: CallActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.isEnable) return
        activity.aboutCallBtn(false)
        activity.setPaySource("accept_call")
        val mgr = CommonCallManager.instance
        if (mgr.isInStoryMode()) {
            mgr.disposables["story_user_not_operation"]?.dispose()
            mgr.startCall(mgr.getCurrentUserId(), "strategy_call")
            return
        }
        val channel = mgr.getChannelName()
        if (channel.isNullOrEmpty()) {
            mgr.recordRefusedCall()
            mgr.showError("agreeCall(),channel is null", false)
        } else if (mgr.isRefused()) {
            mgr.showToast(mgr.getContext().getString(R.string.not_answer))
            mgr.callback?.aboutCallBtn(true)
        } else if (mgr.isInBlacklist(mgr.userListLiveData.value)) {
            mgr.callback?.aboutCallBtn(true)
        } else {
            d_2.f(mgr.getRequestService().agreeCall(RequestParams().put("channel_name", channel).build()))
                .subscribe(object : ResponseObserver<CallInfo>() {
                    override fun onSuccess(response: BaseResponse<CallInfo>?) = mgr.onAgreeResult(response)
                    override fun onFailure(e: Throwable?) = mgr.onAgreeResult(null)
                })
        }
    }
}

/** (activity, ringing holder): decline with a confirm; (in-call holder, activity, 0): the gift drawer. */
class CallButtonClickListener(val target: Any?, val data: Any?, val type: Int) : View.OnClickListener {
    constructor(activity: CallActivity, holder: CallActivity.MakeCallHolder) : this(holder, activity, 1)

    override fun onClick(v: View) {
        val activity = data as CallActivity
        if (type == 0) {
            val holder = target as CallActivity.CallingHolder
            holder.hideKeyboard()
            GiftServiceProvider.showGiftDialog(v.context, GiftSendCallback(activity, v.context))
            activity.setPaySource("video_send_gift")
            EventReporter.reportEvent("video_call_gift_drawer",
                mapOf("anchor_id" to CommonCallManager.instance.getRemoteUserId().toString()))
        } else if (activity.isEnable) {
            confirm(v, DeclineConfirm(activity))
        }
    }
}

/** In call: hang up, with a confirm; the settlement follows. */
class CallCloseClickListener(val activity: CallActivity, val holder: CallActivity.CallingHolder, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!activity.isEnable) return
        holder.hideKeyboard()
        confirm(v, HangUpConfirm())
    }
}

private fun confirm(v: View, listener: AppAlertDialog.OnConfirmListener) {
    val context = v.context
    val dialog = AppAlertDialog()
    dialog.setOnButtonClickListener(listener)
    val bundle = Bundle()
    bundle.putString("message", context.getString(R.string.hang_up_tip))
    bundle.putString("cancelText", "")
    bundle.putString("confirmText", context.getString(R.string.hang_up))
    dialog.showDialog(context, bundle)
}

/** The decline is confirmed: an ad if the server asks for one; the call is refused (or cancelled when the user made it). */
class DeclineConfirm(val activity: CallActivity) : AppAlertDialog.OnConfirmListener {
    override fun onConfirm() {
        if (activity.getPresenter()?.isShowAd() == true) activity.showAd()
        activity.aboutCallBtn(false)
        val mgr = CommonCallManager.instance
        mgr.getDisposableMap()["story_user_not_operation"]?.dispose()
        if (mgr.getChannelName().isNullOrEmpty()) {
            mgr.recordRefusedCall()
            mgr.endCall(false)
        } else {
            mgr.hangUp("refused", false)
        }
    }
}

class HangUpConfirm : AppAlertDialog.OnConfirmListener {
    override fun onConfirm() {
        CommonCallManager.instance.hangUp("user hung up", true)
    }
}

/** Mutes or unmutes the microphone. */
class MikeClickListener(val holder: CallActivity.CallingHolder, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val flMike = holder.binding?.flMike ?: return
        val activated = flMike.isActivated
        val manager = RtcManager.getInstance()
        if (manager.isInitialized) {
            manager.rtcEngine?.muteLocalAudioStream(activated)
        } else {
            Log.e("[ RtcManager ]", "RtcManager not init")
        }
        flMike.isActivated = !activated
    }
}

/** Opens or closes the emoji panel. */
class EmojiClickListener(val holder: CallActivity.CallingHolder, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.emojiPopup.toggle()
    }
}

/** Likes the host: the animation, the like sent to the server, the "you liked" strip. */
class LikeClickListener(val holder: CallActivity.CallingHolder, val activity: CallActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding?.likeImg?.playAnimation()
        activity.getPresenter()?.doAnchorLike(CommonCallManager.instance.getRemoteUserId())
        holder.binding?.sendLikeLayout?.visibility = View.VISIBLE
        holder.binding?.sendLikeLottieTv?.text = activity.getString(R.string.send_you_like)
        holder.sendLikeAnim.duration = 300
        holder.sendLikeAnim.repeatCount = 0
        holder.sendLikeAnim.interpolator = LinearInterpolator()
        holder.sendLikeAnim.start()
        holder.binding?.sendLikeLayout?.postDelayed({ holder.binding?.sendLikeLayout?.visibility = View.GONE }, 3500)
    }
}

/** Opens the host's program list in the call. */
class ProgramClickListener(val activity: CallActivity, val holder: CallActivity.CallingHolder, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.setPaySource("video_order_programme")
        val mgr = CommonCallManager.instance
        ProgramProvider.showProgramDialogInCall(v.context, mgr.getRemoteUserId(), activity.programList, mgr.getChannelId(),
            false, ProgramBuyResultHandler(activity, holder))
    }
}

/** Switches between the front and back camera. */
class SwitchCameraClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val manager = RtcManager.getInstance()
        if (manager.isInitialized) manager.rtcEngine?.switchCamera()
    }

    companion object {
        @JvmField
        val INSTANCE = SwitchCameraClickListener()
    }
}
