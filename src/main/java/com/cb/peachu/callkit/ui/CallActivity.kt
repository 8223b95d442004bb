/*
 * Runs the screen for a one-to-one video call. It first shows a ringing layout (MakeCallHolder),
 * then swaps in an in-call layout (CallingHolder) that holds the local and remote video, chat,
 * gifts, likes and program unlocks. CommonCallManager holds the call state, ids and anchor data.
 * The activity registers itself as that manager's callListener, so the manager and CallPresenter
 * drive it through the CallView and CallUiCallback methods, most of which wrap their view work in
 * runOnUiThread. The usual order is initView, initData (joins the chat room), startCall (layout
 * swap, permissions, joinChannel), then the duration, message and finish callbacks; onDestroy
 * tears down the player, video views, gift executors and program timers.
 */
package com.cb.peachu.callkit.ui

import androidx.window.embedding.f_2
import com.applovin.exoplayer2.d.TaskRunnable
import app.listeners.ClickRouterC
import app.listeners.ClickRouterB
import actions.CameraClickListener
import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.callkit.handlers.GiftClickListener as CallButtonClickListener
import app.callkit.handlers.HangUpClickListener as CallCloseClickListener
import app.callkit.handlers.CallAnimationStarter as CallTickConsumer
import app.callkit.handlers.ClickRouter as EmojiClickListener
import app.callkit.handlers.CoinChargeClickListener as LeftTimePayClickListener
import app.callkit.handlers.LikeClickListener
import app.callkit.handlers.CallClickListener as MessageActionListener
import app.callkit.handlers.ActionClickListener as MikeClickListener
import app.callkit.handlers.ClickHandler as PickUpClickListener
import app.callkit.handlers.ProgramClickListener
import callactions.SwitchCameraClickListener
import app.callkit.handlers.CallTaskRunnable as UnlockProgramRunnable
import callback.CallUiCallback
import com.bumptech.glide.request.RequestOptions
import com.cb.advert.AdvertFactory
import com.cb.base.BaseActivity
import com.cb.call.presenter.CallPresenter
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.adapter.VideoChatAdapter
import com.cb.peachu.callkit.databinding.ActivityCallBinding
import com.cb.peachu.callkit.databinding.LayoutCallingBinding
import com.cb.peachu.callkit.databinding.LayoutMakeCallBinding
import com.cb.report.EventReporter as Reporter
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtc.RtcManager
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.visible
import com.library.common.utils.GsonUtils
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.entity.ProgramList
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.trello.rxlifecycle3.android.ActivityEvent
import com.cb.peachu.baseres.SuperLikeDialog
import com.vanniktech.emoji.EmojiPopup
import contract.CallView
import effect.BlurEffect
import giftadapter.GiftViewAdapter
import giftmodel.GiftShowItem
import app.im.Message2 as ChatMessage
import imageloader.GlideOptionsHolder as ImageLoader
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.CameraCapturerConfiguration
import io.agora.rtc.video.VideoCanvas
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.VideoPlayerManager
import playerconfig.PlayerSettings
import playback.DefaultPlayerManager
import pub.devrel.easypermissions.EasyPermissions
import format.TimeUtils as TimeFormatter
import toast.ToastHelper as ToastManager
import app.prefs.UserSession as UserManager
import version.VersionUtils
import viewtask.ViewDelayedRunnable

class CallActivity : BaseActivity<CallPresenter, CallView>(), CallUiCallback, CallView {

    /**
     * Becomes true only when updateUserInfo has filled the ringing layout with anchor data, and
     * isLoadUserInfo() returns it.
     */
    private var isLoadUserInfo = false
    /**
     * Holder of the ringing layout, created in initView whenever callState is not 2. startCall
     * removes its view from the root but keeps this reference.
     */
    private var makeCallHolder: MakeCallHolder? = null
    /**
     * Holder of the in-call layout, created either in initView (callState 2) or in startCall.
     * Every in-call UI update goes through it and is skipped while it is null.
     */
    private var callingHolder: CallingHolder? = null
    private var viewBinding: ActivityCallBinding? = null
    /**
     * Countdown subscriptions keyed by programId. onProgramList fills the map and cancelTimer
     * disposes the entries.
     */
    private var countDownMap: SparseArray<Disposable>? = null

    /**
     * Asked for together by startCall. joinChannel runs once EasyPermissions reports any result
     * for permissionsCode.
     */
    private var permissions = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.BLUETOOTH_CONNECT
    )
    /**
     * Request code that ties EasyPermissions results back to the request made in startCall.
     */
    private var permissionsCode = 4356

    /**
     * Last list handed to onProgramList. It is replaced only when that list is non-null.
     */
    @JvmField
    var programList = mutableListOf<ProgramList>()
    /**
     * Stores the flag passed to aboutCallBtn; this class only writes it.
     */
    @JvmField
    var isEnable: Boolean = true
    /**
     * This class only reads it, in callFinish, where it is passed on to VideoFinishActivity.
     */
    @JvmField
    var deductionType: Int = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_call
    }

    override fun initViewBinding(view: View?) {
        // A null view leaves viewBinding null. After that, every root-based step (adding layouts,
        // the ImmersionBar title bar) does nothing.
        viewBinding = view?.let { ActivityCallBinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {

        val uid = CommonCallManager.instance.getCallerUid()
        val agoraId = CommonCallManager.instance.getReceiverUid()
        val callAnchorDuration = CommonCallManager.instance.callState
        // With no caller uid, no receiver uid and a callState of 0 or less there is nothing to
        // show. The activity then closes before it registers as a listener.
        if (uid.isNullOrEmpty() && agoraId.isNullOrEmpty() && callAnchorDuration <= 0) {
            finish()
            return
        }

        // joinChannel later reaches setupLocalView through this reference, so it must be set
        // before any join.
        CommonCallManager.instance.callListener = this
        val makeVideoCall = CommonCallManager.instance.isMakeCall()
        val makeAudioCall = CommonCallManager.instance.isAnswerCall()
        // callState 2 goes straight to the in-call layout. Any other state shows the ringing
        // layout and waits for startCall to swap it.
        if (callAnchorDuration == 2) {
            val callingView = layoutInflater.inflate(R.layout.layout_calling, null)
            callingHolder = CallingHolder(callingView)
            viewBinding?.root?.addView(
                callingView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            val makeCallView = layoutInflater.inflate(R.layout.layout_make_call, null)
            makeCallHolder = MakeCallHolder(makeCallView)
            viewBinding?.root?.addView(
                makeCallView,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
            val llPickUp = makeCallHolder?.binding?.llPickUp
            // isAnswerCall is checked first. An answered call shows pick-up, an outgoing call
            // hides it, and neither flag shows it. If both flags are true the button stays
            // visible.
            llPickUp?.visibility =
                if (makeAudioCall) View.VISIBLE else if (makeVideoCall) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        // titleBar takes the root's first child for the status-bar handling, so it depends on the
        // views already attached to the root.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .titleBar(viewBinding?.root?.getChildAt(0))
            .keyboardEnable(true)
            .transparentStatusBar()
            .init()

        val localUid = CommonCallManager.instance.getRoomId()
        val remoteUid = CommonCallManager.instance.getAnchorId()
        // The room id and anchor id are passed to the presenter to join the chat room.
        presenter?.joinChatRoom(localUid, remoteUid)
    }

    override fun keyboardHideAndShow(show: Boolean) {
        // Keyboard toggles act only on the in-call layout; while ringing, both branches do
        // nothing.
        if (show) {
            callingHolder?.showKeyboard()
        } else {
            callingHolder?.hideKeyboard()
        }
    }

    override fun createPresenter(): CallPresenter? {
        return initPresenter(CallPresenter::class.java)
    }

    override fun onProgramList(list: MutableList<ProgramList>?) {
        // Each call replaces the map with a fresh one, so only the subscriptions made from this
        // list can be disposed by cancelTimer.
        countDownMap = SparseArray()
        list?.forEach { item ->
            if (item.second > 0) {
                // The count lives in an array so the subscriber lambda can change it.
                val count = intArrayOf(item.second)
                val disposable = android.support.v4.media.d_2.f(Observable.interval(0, 1, TimeUnit.SECONDS))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe {
                        // Post-decrement stores the old value. For second = 3, the ticks at 0, 1,
                        // 2 and 3 s store 3, 2, 1 and 0, so the unlock fires on the fourth tick.
                        // Later ticks store -1, -2 and so on, so it fires once per subscription.
                        item.second = count[0]--
                        if (item.second == 0) {
                            // The message carries the program's id, name and price into
                            // UnlockProgramRunnable, which fills the unlock banner.
                            val programMessage = ProgramMessage()
                            programMessage.programId =
                                item.programId
                            programMessage.programName =
                                item.programName
                            programMessage.programPrice =
                                item.programPrice
                            // Without an in-call holder the banner steps are skipped, but the
                            // analytics event below is still sent.
                            callingHolder?.let { holder ->
                                holder.binding?.cslUnlockProLayout?.visible()
                                // The banner is made visible and filled right away, and a second
                                // runnable is queued on the same view for 3500 ms later.
                                holder.binding?.cslUnlockProLayout?.post(
                                    UnlockProgramRunnable(holder, programMessage, this@CallActivity, 0)
                                )
                                holder.binding?.cslUnlockProLayout?.postDelayed(
                                    com.applovin.exoplayer2.ui.n_2(holder, 1), 3500L
                                )
                            }
                            val map = mutableMapOf<String, Any>()
                            map["anchor_id"] = CommonCallManager.instance.getAnchorId().toString()
                            map["program_id"] = item.programId.toString()
                            map["program_name"] = item.programName
                            map["program_price"] = item.programPrice
                            // The key program_tepe carries "official" for type 1 and "anchor" for
                            // any other type.
                            map["program_tepe"] = if (item.type == 1) "official" else "anchor"
                            Reporter.report("unlock_program_video_call", map)
                        }
                    }
                // The disposable is kept so cancelTimer can stop this countdown. The chain is also
                // bound to DESTROY.
                countDownMap?.put(item.programId, disposable)
            }
        }

        // A null list still resets countDownMap but keeps the previous programList.
        if (list != null) {
            programList = list
        }
    }

    override fun startCall() {
        runOnUiThread {
            // The ringing animation is stopped before its view is detached.
            makeCallHolder?.binding?.lottieView?.clearAnimation()
            viewBinding?.root?.removeView(makeCallHolder?.binding?.root)
            // The in-call layout replaces the ringing one under the same root, with full-size
            // params.
            val callingView = layoutInflater.inflate(R.layout.layout_calling, null)
            callingHolder = CallingHolder(callingView)
            viewBinding?.root?.addView(
                callingView, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
            val anchorBean =
                CommonCallManager.instance.getAnchorData(CommonCallManager.instance.getAnchorId())?.anchor
            if (anchorBean != null) {
                // The message box shows only when the anchor's version compares greater than
                // 1.1.0. For example, 1.2.0 shows it and 1.1.0 hides it. A missing anchor leaves
                // the layout's default visibility.
                val isVersion110 =
                    if (VersionUtils.compare(
                            anchorBean.version,
                            "1.1.0"
                        ) > 0
                    ) View.VISIBLE else View.GONE
                callingHolder?.binding?.llMessageBox?.visibility = isVersion110
                Log.i("[ CallActivity ]", "isLike_state:${anchorBean.isLike_state}")
                // A liked anchor hides the like button; see setLikeState.
                callingHolder?.setLikeState(anchorBean.isLike_state)
            }
            // Without every permission, EasyPermissions asks first and joinChannel runs from the
            // granted or denied callback. Otherwise it joins right away.
            if (!EasyPermissions.hasPermissions(this, *permissions)) {
                EasyPermissions.requestPermissions(this, "", permissionsCode, *permissions)
            } else {
                joinChannel()
            }
            // presenter.startCall runs right after the join is started or deferred, without
            // waiting for the permission result.
            presenter?.startCall()
        }
    }

    override fun joinChannel() {
        val callManager = CommonCallManager.instance
        callManager.prepareJoinChannel()

        val rtcManger = RtcManager.getInstance()

        // When the engine returns a non-empty callId, the method ends without configuring or
        // joining.
        var uid: String? = if (rtcManger.isInit) {
            rtcManger.rtcEngine?.callId
        } else {
            Log.e("[ RtcManager ]", "RtcManager not init")
            null
        }
        if (uid.isNullOrEmpty()) {
            // Falls back to the caller uid for outgoing calls and the receiver uid otherwise. If
            // that is also empty, the call fails, and the second error argument is true only when
            // callState is 2.
            uid = if (callManager.isMakeCall()) callManager.getCallerUid() else callManager.getReceiverUid()
            if (uid.isNullOrEmpty()) {
                callManager.onCallError("加入频道时uid时空的", callManager.callState == 2)
                return
            }
            // The uid must be numeric text, or toInt throws.
            val intUid = uid.toInt()
            // Communication profile, broadcaster role and a manually chosen front camera are set
            // before the local view is attached.
            rtcManger.rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
            rtcManger.rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            rtcManger.rtcEngine?.setCameraCapturerConfiguration(CameraCapturerConfiguration(
                CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_MANUAL,
                CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
            )
            )
            // The local preview is bound with the same numeric uid that is later used to join.
            callManager.callListener?.setupLocalView(intUid)
            callManager.callInfo?.agoraId
            callManager.callInfo?.token
            callManager.callInfo?.channel
            val callInfo = callManager.callInfo
            // Joins when there is no callInfo or callInfo asks for a join; otherwise only the
            // local preview starts. A missing callInfo has no token, so that case ends in the
            // token-or-channel error.
            if (callInfo == null || callInfo.needJoinChannel) {
                val token = callInfo?.token
                val channelId = callManager.callInfo?.channel
                if (token.isNullOrEmpty() || channelId.isNullOrEmpty()) {
                    callManager.onCallError("加入频道失败,token or channel 为null", false)
                    return
                }
                /**
                 *  Returns: 0: 方法调用成功。
                 < 0: 方法调用失败
                 */
                var joinResult = -999
                if (rtcManger.isInit) {
                    // Empty optional info and the same numeric uid are passed. The RTC listener
                    // records the channel only on a 0 result.
                    val resultCode = rtcManger.rtcEngine?.joinChannel(token, channelId, "", uid.toInt())
                    if (resultCode != null && resultCode == 0) {
                        rtcManger.rtcListener?.channel = channelId
                    }
                    Log.e("[ RtcManager ]", "joinChannel resultCode: $resultCode")
                    if (resultCode != null) {
                        joinResult = resultCode
                    }
                } else {
                    Log.e("[ RtcManager ]", "RtcManager not init")
                }
                Log.i(
                    "[ CallManager ]",
                    "joinChannel result==${joinResult}"
                )
                // Any non-zero result, including the -999 start value, goes to onCallError with
                // false as the second argument.
                if (0 != joinResult) {
                    callManager.onCallError("加入频道失败,调用joinChannel失败$joinResult", false)
                }
            } else {
                if (rtcManger.isInit) {
                    rtcManger.rtcEngine?.startPreview()
                } else {
                    Log.e("[ RtcManager ]", "RtcManager not init")
                }
            }
        }
    }

    override fun updateUserInfo(data: AnchorData?) {
        runOnUiThread {
            val holder = makeCallHolder
            // Needs both a ringing holder and data. Otherwise nothing changes and isLoadUserInfo
            // stays false.
            if (holder != null && data != null) {
                isLoadUserInfo = true
                holder.binding?.tvRemoteName?.text = data.anchor?.nickname
                ImageLoader.load(viewBinding?.root?.context, data.anchor?.avatar, makeCallHolder?.binding?.ivRemoteAvatar)
                // The same avatar is loaded twice: sharp into ivRemoteAvatar and, through a
                // BlurTransformation with radius 50 and sampling 3, into the remoteImg background.
                val opt = RequestOptions.bitmapTransform(BlurTransformation(50, 3))
                ImageLoader.loadWithOptions(viewBinding?.root?.context, data.anchor?.avatar, makeCallHolder?.binding?.remoteImg, opt)
                ImageLoader.load(viewBinding?.root?.context, data.anchor?.country_icon, makeCallHolder?.binding?.ivCountry)
                holder.binding?.tvCountryName?.text = data.anchor?.location?.country_name
            }
        }
    }

    override fun isLoadUserInfo(): Boolean {
        return isLoadUserInfo
    }

    override fun updateCallDuration(
        duration: Long, freeCall: Boolean, freeLeftSecond: Int
    ) {
        runOnUiThread {
            // Only the timer texts depend on the in-call holder; the camera-permission check below
            // runs even without it.
            callingHolder?.let {
                val visibility = it.binding?.freeTimeLayout?.visibility
                // isVip is true once the call is not free or its free allowance has run out. With
                // freeCall and freeLeftSecond 60 it stays false up to duration 60 and turns true
                // at 61.
                val isVip = !(freeCall && duration <= freeLeftSecond)
                if (isVip) {
                    // The free-time banner fades out only while it is visible, so the animation
                    // plays once, at the switch.
                    if (visibility != null && visibility == View.VISIBLE) {
                        val animation =
                            AnimationUtils.loadAnimation(
                                this@CallActivity,
                                R.anim.anim_out
                            )
                        it.binding?.freeTimeLayout?.startAnimation(animation)
                        it.binding?.freeTimeLayout?.visibility = View.INVISIBLE
                    }
                }
                // A free call re-shows the banner whenever it is not visible, including when its
                // visibility cannot be read.
                if (!isVip && (visibility == null || visibility != View.VISIBLE)) {
                    it.binding?.freeTimeLayout?.visibility = View.VISIBLE
                }
                if (!isVip) {
                    // Remaining free time in ms: freeLeftSecond 60 and duration 45 give 15000 ms
                    // for the formatter.
                    val freeDuration = (freeLeftSecond - duration) * 1000
                    val leftTime = TimeFormatter.formatTime(freeDuration)
                    it.binding?.tvLeftTime?.text =
                        this@CallActivity.getString(R.string.video_time_remaining, leftTime)
                }
                // duration is in seconds; for example, 75 becomes 75000 ms before formatting.
                val formatPlayTime = TimeFormatter.formatTime(duration * 1000)
                it.binding?.callTimeTv?.text = formatPlayTime
            }
            // At the first second, a call without camera permission sends the anchor a toast
            // message. The check runs on every update but only matches at duration 1.
            if (duration == 1L && !hasCameraPermission()) {
                val remoteId = CommonCallManager.instance.getAnchorId()
                presenter?.sendToastMessageText(
                    getString(R.string.send_no_camera_permission),
                    remoteId
                )
            }
        }
    }

    override fun showVipCharge() {
        // These prompts (VIP, ad card, card, coin, first charge, new-user gift, willing diamond
        // and VIP) are delegated to CommonCallManager with the store source built from 2.
        CommonCallManager.instance
            .showVipCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showVipLimit() {
        CommonCallManager.instance
            .showVipLimit(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showAdCard() {
        CommonCallManager.instance
            .showAdCard(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showCardCharge() {
        CommonCallManager.instance
            .showCardCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showCoinCharge() {
        CommonCallManager.instance
            .showCoinCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showFirstChargeVip() {
        CommonCallManager.instance
            .showFirstCharge(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showNewUserGift() {
        CommonCallManager.instance
            .showNewUserGift(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showPayInsufficientDialog(code: String) {
        // Unlike its neighbours, this passes the caller's code straight to showTopUpCard.
        CommonCallManager.instance
            .showTopUpCard(code)
    }

    override fun showWillingDiamond() {
        CommonCallManager.instance
            .showWillingDiamond(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun showWillingVip() {
        CommonCallManager.instance
            .showWillingVip(StoreServiceProvider.getSourceFromInt(2))
    }

    override fun viewAdCoinDialog() {
        // Both ad-reward dialogs open through SignServiceProvider with this activity and no
        // callback.
        SignServiceProvider.showViewAdCoinDialog(this, null)
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(this, null)
    }

    override fun aboutCallBtn(enable: Boolean) {
        isEnable = enable
    }

    override fun onLikeAnchor(result: Boolean) {
        // Toggles the cached anchor's like flag and sends a like message only when the flag turns
        // on. In every successful case the like button is hidden afterwards, whatever the new
        // flag.
        if (result) {
            val remoteId = CommonCallManager.instance.getAnchorId()
            val callAnchorVideoWindow =
                CommonCallManager.instance.getAnchorData(remoteId)
            val anchor = callAnchorVideoWindow?.anchor
            anchor?.let {
                it.isLike_state = !it.isLike_state

                if (it.isLike_state) {
                    presenter?.sendLikeMessage(it.id.toString())
                }
            }

            callingHolder?.setLikeState(true)
        }
    }


    override fun playFakeVideo(url: String?, voice: Boolean) {
        runOnUiThread {
            callingHolder?.let {

                // The player's tag is reset to 0 before each new play.
                it.binding?.videoPlayer?.tag = 0
                // The holder's shared option builder is reused for each play. Looping is off, and
                // VideoPlaybackCallback gets the voice flag, the holder and the activity.
                it.gsyVideoOptionBuilder
                    .setUrl(url)
                    .setLooping(false)
                    .setVideoAllCallBack(
                        VideoPlaybackCallback(
                            voice,
                            it,
                            this@CallActivity
                        )
                    )
                    .build(it.binding?.videoPlayer)

                it.binding?.videoPlayer?.startPlayLogic()
                // Render and show type are global GSYVideoType settings, applied here after
                // playback has started.
                GSYVideoType.setRenderType(2)
                GSYVideoType.setShowType(4)

            }
        }
    }

    override fun blurredFakeVideo() {
        runOnUiThread {
            val remoteId = CommonCallManager.instance.getAnchorId()
            val callingVideoWindow =
                CommonCallManager.instance.getAnchorData(remoteId)
            callingVideoWindow?.anchor
            // In order, it hides the keyboard, mutes the shared player, blurs the video, then
            // opens the VIP charge dialog with source 12 and a StoreDialogCallback.
            callingHolder?.let {
                it.hideKeyboard()
                VideoPlayerManager.instance().setMuted(true)
                it.binding?.videoPlayer?.setEffectFilter(BlurEffect())
                StoreServiceProvider.showVipChargeDialog(
                    this@CallActivity,
                    12,
                    StoreDialogCallback(this@CallActivity)
                )
            }
        }
    }

    override fun receiveFakeMessage(message: ChatMessage?) {
        runOnUiThread {
            // Null messages are dropped. Others take the same CallingHolder.handleMessage route as
            // channel messages.
            if (message != null) {
                callingHolder?.handleMessage(message)
            }
        }
    }

    override fun onReceiveChannelMsg(message: ChatMessage) {
        // The runnable is posted to the UI thread. The companion's handleReceiveChannelMsg routes
        // a message into the activity's calling holder and tolerates null.
        runOnUiThread(f_2(this, message, 3))
    }

    override fun onSendMsgSuccess(message: ChatMessage) {
        runOnUiThread(TaskRunnable(this, message, 3))
    }

    override fun onSendGiftSuccess(balance: Int, toId: String?, gitCount: Int, giftBean: GiftsBean?) {
        runOnUiThread {
            // Only the gift count and bean are used; balance and toId play no part here.
            callingHolder?.showGift(gitCount, giftBean)
        }
    }

    override fun setupRemoteView(uid: Int) {
        runOnUiThread {
            val rtcManager = RtcManager.getInstance()
            // Each call creates a new texture view and adds it to flRemoteView. The canvas gets
            // that view, mode 1 and the remote uid.
            val remoteView = RtcEngine.CreateTextureView(this)
            callingHolder?.binding?.flRemoteView?.addView(remoteView)
            if (rtcManager.isInit) {
                Log.e("[ RtcManager ]", "setupRemoteVideo ${rtcManager.rtcEngine}")
                val canvas = VideoCanvas(remoteView, 1, uid)
                rtcManager.rtcEngine?.setupRemoteVideo(canvas)
            } else {
                Log.e("[ RtcManager ]", "RtcManager not init")
            }
        }
    }


    override fun setupLocalView(uid: Int) {
        runOnUiThread {
            val rtcManager = RtcManager.getInstance()
            val localView = RtcEngine.CreateTextureView(this)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Elevation 10 keeps the local preview above its siblings, and callTimeTv at 11 stays
            // above the preview.
            localView?.elevation = 10f
            localView?.layoutParams = layoutParams
            callingHolder?.binding?.localViewLayout?.addView(localView)
            val space = callingHolder?.binding?.callTimeTv
            space?.elevation = 11f
            if (rtcManager.isInit) {
                Log.e("[ RtcManager ]", "setupLocalVideo ${rtcManager.rtcEngine}")
                val canvas = VideoCanvas(localView, 1, uid)
                rtcManager.rtcEngine?.setupLocalVideo(canvas)
            } else {
                Log.e("[ RtcManager ]", "RtcManager not init")
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // Granted and denied results both lead to joinChannel, so the call goes on even without
        // camera or microphone.
        if (requestCode == permissionsCode) {
            joinChannel()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == permissionsCode) {
            joinChannel()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A tap above the visible message box hides the keyboard. The event is still passed on, so
        // the tap also reaches its target.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val viewG = callingHolder?.binding?.llMessageBox
            val otherViewTop = viewG?.top
            if (otherViewTop != null && ev.y < otherViewTop && viewG.visibility == View.VISIBLE) callingHolder?.hideKeyboard()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the system result into onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    override fun callFinish(processCall: Boolean, isRealCall: Boolean) {
        runOnUiThread {
            // processCall opens VideoFinishActivity with the room id, anchor id, deductionType,
            // the recorded duration (0 without callInfo) and whether this side placed the call.
            // The activity finishes in either case.
            if (processCall) {
                val reportId = CommonCallManager.instance.getRoomId()
                val anchorId = CommonCallManager.instance.getAnchorId()
                val videoCallDuration =
                    CommonCallManager.instance.callInfo?.callDuration
                        ?: 0L
                VideoFinishActivity.start(
                    this,
                    reportId,
                    anchorId,
                    deductionType,
                    videoCallDuration,
                    CommonCallManager.instance.isMakeCall()
                )
            }
            supportFinishAfterTransition()
        }
    }

    override fun networkBad(uid: Int) {
        runOnUiThread {
            // The session uid must be numeric text. A match shows the own-network notice; any
            // other uid shows the anchor's.
            val localUid = UserManager.instance().uid
            val showId =
                if (uid == localUid.toInt()) R.string.network_lagging else R.string.anchor_network_lagging
            ToastManager
                .getInstance()
                .show(showId)
        }
    }

    override fun onPlaceOrderFailure(error: String?) {
        // The error text is shown as given.
        ToastManager.getInstance().showMessage(error)
    }

    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
        // A placed order is announced to the anchor twice: as a program message and as a text with
        // the success string.
        presenter?.sendProgramMessage(program)
        presenter?.sendTextMessage(
            getString(R.string.program_place_order_success), anchorId
        )
    }

    override fun onBackPressed() {
        //禁用返回键
    }

    override fun onDestroy() {
        // The player manager class is reset to DefaultPlayerManager, then the player is released
        // and both video containers are emptied.
        callingHolder?.let {
            PlayerSettings.playerManagerClass = DefaultPlayerManager::class.java
            it.binding?.videoPlayer?.release()
            it.binding?.flRemoteView?.removeAllViews()
            it.binding?.localViewLayout?.removeAllViews()
            val giftLayout = it.binding?.giftLayout
            // Both executors are stopped with shutdownNow, which interrupts running tasks. Every
            // handler, task, basket and adapter reference on the gift layout is then cleared.
            if (giftLayout != null) {
                val showService = giftLayout.showExecutor
                if (showService != null) {
                    showService.shutdownNow()
                    giftLayout.showExecutor = null
                }
                val takeService = giftLayout.takeExecutor
                if (takeService != null) {
                    takeService.shutdownNow()
                    giftLayout.takeExecutor = null
                }
                giftLayout.showHandler = null
                giftLayout.takeHandler = null
                giftLayout.showTask = null
                giftLayout.takeTask = null
                giftLayout.giftBasket = null
                giftLayout.giftAdapter = null
            }
            // Stops the chat adapter's message-dismiss task, which CallingHolder's init started.
            it.chatAdapter.stopDismissMessageTask()
        }
        makeCallHolder?.binding?.lottieView?.clearAnimation()
        // Countdowns are disposed before super.onDestroy. They are also bound to DESTROY.
        cancelTimer()
        super.onDestroy()
    }

    fun cancelTimer() {
        // Disposes every countdown in the map and empties it. Before any onProgramList call the
        // map is null and nothing happens.
        countDownMap?.let {
            for (index in 0 until it.size()) {
                it.keyAt(index)
                it.valueAt(index).dispose()
            }
        }
        countDownMap?.clear()
    }

    override fun onReceiveBroadInfo(info: MutableList<BroadcastInfo>) {
        // Shows the broadcast strip with the given list. Clicks route through ClickRouterB with
        // code 1, and the item callback does nothing.
        val binding = callingHolder?.binding
        binding?.broadcastView?.visible()
        binding?.broadcastView?.setOnClickListener(ClickRouterB(this, 1))
        binding?.broadcastView?.showBroadcast(true, R.color.color_3, info) { _, _ -> }
    }

    /** The order source the handlers set (paySource = ...): the pay event is tagged with it. */
    var paySource: String = ""
        @JvmName("assignPaySource") set(value) {
            field = value
            setPaySource(value)
        }

    fun setPaySource(source: String) {
        // Stamps the shared payEventValue with the order source and the current anchor id, then
        // assigns it back.
        val obj = payEventValue
        obj.order_source = source
        obj.anchor_id = CommonCallManager.instance.getAnchorId().toString()
        payEventValue = obj
    }

    fun showAd() {
        // Tells the presenter to stop offering ads, then reports ad_call with placement 1's
        // readiness. A null placement id is reported as an empty string.
        presenter?.setShowAd(false)
        val placementId =
            AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
        val interstitialReady =
            AdvertFactory.getOrCreateAdvert().isAdReady(placementId)
        val params = mutableMapOf<String, Any>()
        params["placement_id"] = placementId ?: ""
        params["adFormat"] = "Interstitial"
        params["placement"] = "refuse_call"
        params["ad_if_ready"] = interstitialReady
        Reporter.report("ad_call", params)
        // The interstitial is shown only when ready; AdEventReporter receives its events.
        if (interstitialReady) {
            AdvertFactory.getOrCreateAdvert().showAd(
                placementId, this,
                AdEventReporter()
            )
        }
    }

    /**
     * Sticky main-thread subscriber, so a broadcast list posted before subscribing is still
     * delivered. Events without a gift list are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        if (event?.gift == null) return
        val binding = callingHolder?.binding
        binding?.broadcastView?.visible()
        binding?.broadcastView?.setOnClickListener(ClickRouterB(this, 1))
        binding?.broadcastView?.showBroadcast(true, R.color.white, event.gift!!) { _, _ -> }
    }

    /**
     * Binds the ringing layout, wires decline and pick-up, and starts the receive-call Lottie
     * animation. Without a view, binding is null and none of this takes effect.
     */
    inner class MakeCallHolder(view: View?) {
        val callActivity: CallActivity
            get() = this@CallActivity
        var binding: LayoutMakeCallBinding? = view?.let { LayoutMakeCallBinding.bind(it) }

        init {
            binding?.llDecline?.setOnClickListener(CallButtonClickListener(this@CallActivity, this))

            binding?.llPickUp?.setOnClickListener(PickUpClickListener(this@CallActivity, 0))

            binding?.lottieView?.setAnimation("lottie/lottie_receive_call.json")
            binding?.lottieView?.playAnimation()

            CommonCallManager.instance.isMakeCall()
        }
    }

    /**
     * Owns the in-call layout: chat list, emoji popup, like and program slide animations, gift
     * queue and call controls. All of them act on binding, which is null when no view was passed.
     */
    inner class CallingHolder(view: View?) {
        /** After the like strip's fade (300 ms) it is hidden and made opaque again for the next like. */
        fun pulseView(view: View?) {
            view?.postDelayed({ view.visibility = View.GONE; view.alpha = 1f }, 300)
        }

        val callActivity: CallActivity
            get() = this@CallActivity
        /**
         * Lazily built helpers are created on first use, after binding is set.
         */
        val gson by lazy {
            return@lazy Gson()
        }
        val chatAdapter by lazy {
            return@lazy VideoChatAdapter(binding?.root?.context)
        }

        //emoji
        val emojiPopup by lazy {
            // Built on first use. binding, its root and etMessageInput must exist, or !! throws.
            return@lazy EmojiPopup.Builder.fromRootView(binding?.root!!)
                .build(binding?.etMessageInput!!)
        }
        val gsyVideoOptionBuilder by lazy {
            return@lazy GSYVideoOptionBuilder()
        }
        val sendLikeAnim by lazy {
            // Slides the send-like strip from -200 px to 1 px on X. The receive-like and program
            // animators below use the same shape on their own views.
            val animator = ObjectAnimator.ofFloat(
                binding?.sendLikeLayout!!,
                "translationX",
                -200F,
                1.0F
            )
            return@lazy animator
        }
        val receiveLikeAnim by lazy {
            val animator = ObjectAnimator.ofFloat(
                binding?.receiveLikeLayout!!,
                "translationX",
                -200F,
                1.0F
            )
            return@lazy animator
        }
        val sendProgramAnim by lazy {
            val animator = ObjectAnimator.ofFloat(
                binding?.cslProgramLayout!!,
                "translationX",
                -200F,
                1.0F
            )
            return@lazy animator
        }
        var binding: LayoutCallingBinding? = view?.let { LayoutCallingBinding.bind(it) }

        init {
            // A fresh GiftViewAdapter is set on every holder; onDestroy later clears it.
            binding?.giftLayout?.setGiftAdapter(GiftViewAdapter())
            binding?.chatRecyclerView?.layoutManager = LinearLayoutManager(binding?.root?.context)
            binding?.chatRecyclerView?.adapter = chatAdapter
            chatAdapter.startDismissMessageTask()
            binding?.flMike?.isActivated = true
            binding?.flCloseCarmer?.isSelected = false
            // The program button is hidden for userRole 4 and shown for any other role.
            binding?.ivVideoProgram?.visibility =
                if (UserManager.instance().userRole == 4) View.GONE else View.VISIBLE
            ProgramProvider.showProgramGuideDialog(this@CallActivity, false)

            // CallTickConsumer gets a tick every 15 s, the first after 15 s, until the activity is
            // destroyed.
            android.support.v4.media.d_2.f(Observable.interval(15, TimeUnit.SECONDS)).compose(
                bindUntilEvent(
                    (ActivityEvent.DESTROY)
                )
            ).subscribe(CallTickConsumer(this))

            binding?.ivCallClose?.setOnClickListener(CallCloseClickListener(this@CallActivity, this, 0))

            binding?.ivCallReport?.setOnClickListener(ClickRouterB(this, 2))
            binding?.tvLeftTimePay?.setOnClickListener(LeftTimePayClickListener)
            //聊天
            binding?.llMessageBox?.setOnClickListener(ClickRouterC(this, 1))
            // Gift, camera, mic, emoji, message and like buttons each get a handler from the
            // holder and, where needed, the activity.
            binding?.ivVideoGift?.setOnClickListener(CallButtonClickListener(this, this@CallActivity, 0))
            binding?.flSwitchCamera?.setOnClickListener(SwitchCameraClickListener.INSTANCE)


            binding?.flCloseCarmer?.setOnClickListener(CameraClickListener(this, this@CallActivity, 1))

            binding?.flMike?.setOnClickListener(MikeClickListener(this, 0))

            binding?.ivMessageEmoji?.setOnClickListener(EmojiClickListener(this, 0))
            binding?.etMessageInput?.setOnClickListener(MessageActionListener(this, this@CallActivity, 1))
            binding?.etMessageInput?.addTextChangedListener(MessageInputWatcher(this))
            binding?.ivMessageSend?.setOnClickListener(MessageActionListener(this, this@CallActivity, 0))

            binding?.likeImg?.setOnClickListener(LikeClickListener(this, this@CallActivity, 0))
            //节目列表
            binding?.ivVideoProgram?.setOnClickListener(ProgramClickListener(this@CallActivity, this, 0))

            // click_program_list_video is reported once each time an in-call holder is created.
            val map = mutableMapOf<String, Any>()
            map["anchor_id"] = CommonCallManager.instance.getAnchorId().toString()
            Reporter.report("click_program_list_video", map)
        }

        fun showKeyboard() {
            val etMessageInput = binding?.etMessageInput
            // Focuses the message input, then hands the activity and the input to k_2.p.
            etMessageInput?.requestFocus()
            com.facebook.appevents.k_2.p(this@CallActivity, binding?.etMessageInput)
        }

        fun hideKeyboard() {
            val etMessageInput = binding?.etMessageInput
            // Uses the input's window token; without an input nothing is hidden.
            val inputMethodService =
                this@CallActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            etMessageInput?.apply {
                inputMethodService.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        fun showGift(count: Int, gift: GiftsBean?) {
            var i = 0L
            val dynamic = gift?.dynamic
            // Display time in ms: a stay_time above 3 is used (5 gives 5000). A stay_time of 3 or
            // less, or no dynamic data, falls back to 3000.
            if (dynamic != null && dynamic.stay_time > 3) {
                i = dynamic.stay_time.toLong() * 1000L
            }
            if (i <= 0) {
                i = 3000L
            }
            if (gift != null) {
                // The item carries the local user's uid as a number, so that uid must be numeric
                // text.
                val item = GiftShowItem(
                    UserManager.instance().uid.toInt(),
                    gift.id,
                    gift.mid_pic,
                    i
                )
                item.count = count

                binding?.giftLayout?.apply {
                    val basket = giftBasket
                    if (basket != null) {
                        try {
                            // put can block while the queue is full. An interrupt is logged and
                            // that gift is not shown.
                            basket.queue.put(item)
                            Log.d("GiftBasket", "puted size:" + basket.queue.size)
                        } catch (e: InterruptedException) {
                            Log.d(logTag, "IllegalStateException=" + e.message)
                        }
                    }
                }
            }
        }

        fun setLikeState(like: Boolean) {
            // true makes the button INVISIBLE, which keeps its space. It always acts on the
            // activity's current calling holder.
            this@CallActivity.callingHolder?.binding?.likeImg?.visibility = if (like) View.INVISIBLE else View.VISIBLE
        }

        fun postDelayedTask(view: View?) {
            // Posts ViewDelayedRunnable for the view 400 ms later; a null view skips it.
            view?.postDelayed(ViewDelayedRunnable(view, 1), 400L)
        }

        fun handleMessage(message: ChatMessage?) {
            if (message == null) return
            // Dispatches on the outgoing payload. Messages without one, or of other types, are
            // ignored.
            val obj = message.outgoing ?: return
            when (obj) {
                is GiftSendMessage -> {
                    // 送礼物
                    var gift: GiftsBean? = null
                    // The gift payload goes through JSON into GiftsBean. A parse failure is
                    // printed and no gift is shown.
                    val json = obj.toJson()
                    if (json != null) {
                        try {
                            gift = GsonUtils.gson.fromJson(json.toString(), GiftsBean::class.java)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    gift?.let {
                        showGift(obj.count, it)
                    }
                }
                is ToastMessage -> {
                    ToastManager.getInstance().showMessage(obj.message_content)
                }
                is LikeMessage -> {
                    // Only likes from other users animate; likes sent by this user are skipped.
                    if (message.senderId != UserManager.instance().uid) {
                        binding?.receiveLikeLayout?.visibility = View.VISIBLE
                        // The receive animator is reconfigured each time (300 ms, no repeat,
                        // linear) before it starts. A runnable is queued 3500 ms later on the same
                        // layout.
                        receiveLikeAnim.duration = 300
                        receiveLikeAnim.repeatCount = 0
                        receiveLikeAnim.interpolator = LinearInterpolator()
                        receiveLikeAnim.start()
                        binding?.receiveLikeLayout?.postDelayed(
                            androidx.core.widget.d_2(this, 1), 3500L
                        )
                    }

                }
                is TextMessage, is ProgramMessage -> {
                    val data = message
                    // Text and program messages are appended to the chat, which then scrolls
                    // smoothly to the newest row.
                    chatAdapter.add(data)
                    val itemCount = chatAdapter.itemCount
                    binding?.chatRecyclerView?.smoothScrollToPosition(itemCount - 1)
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic helpers forward to the activity's calling holder or its methods.
         * handleReceiveChannelMsg tolerates a null activity or message.
         */
        @JvmStatic
        fun handleReceiveChannelMsg(activity: CallActivity?, message: ChatMessage?) = activity?.callingHolder?.handleMessage(message)

        @JvmStatic
        fun handleSendMsgSuccess(activity: CallActivity, message: ChatMessage) = activity.callingHolder?.handleMessage(message)

        @JvmStatic
        fun handleUpdateUserInfo(activity: CallActivity, data: AnchorData) = activity.updateUserInfo(data)

        /** The running light (broadcast) in a call opens the super like notice. */
        @JvmStatic
        fun handleBroadcastEventClick(activity: CallActivity, view: View?) {
            // Reports click_running_light with source_page video_call_page before opening the
            // dialog.
            val map = mutableMapOf<String, Any>()
            map["source_page"] = "video_call_page"
            Reporter.report("click_running_light", map)
            SuperLikeDialog().showDialog(activity, null)
        }
    }
}
