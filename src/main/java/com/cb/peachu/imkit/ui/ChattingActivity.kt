/*
 * Runs the chat screen for one peer and acts as the view half of ChattingPresenter: user actions
 * are forwarded to the presenter, and the presenter answers through the overridden view callbacks
 * that fill the list, update the header and open store dialogs. initView builds the bindings, list
 * adapters and listeners; initData and onNewIntent then call loadData, which resets the screen and
 * hands the peer id to the presenter. Voice messages follow touch on llMask, then a delayed
 * recorder start, then statusListener, which draws the waveform, times the take and sends the file
 * on stop. Ads go through presenter.getAdShow, LiveData observers and showAd. Purchase flows first
 * update the shared payEventValue through setPaySource.
 */
package com.cb.peachu.imkit.ui

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickHandler
import tracking.EventParams
import tracking.EventTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.d_2
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import audio.AudioDialogManagerImp
import app.chat.view.BlurMessageView as IChattingView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.advert.AdvertFactory
import com.cb.base.BaseActivity
import com.cb.im.presenter.ChattingPresenter
import com.cb.peachu.baseres.SuperLikeDialog
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ChatTextHeaderAdapter
import com.cb.peachu.imkit.adapter.ChattingAdapter
import com.cb.peachu.imkit.databinding.ActivityChattingBinding
import com.cb.peachu.imkit.databinding.LayoutChattingBarBinding
import com.cb.peachu.imkit.databinding.LayoutChattingBottomBinding
import com.cb.peachu.imkit.dialog.IntimacyExplainDialog
import com.cb.peachu.imkit.dialog.MessageEarnDialog
import com.cb.peachu.imkit.dialog.MoreChatDialog
import com.cb.peachu.imkit.dialog.NonPayingUserDialog
import com.cb.report.EventReporter
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.router.service.store.IStoreCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.widget.audio.AudioRecorder
import com.cb.widget.audio.RecordClickListener
import com.facebook.appevents.k_2
import com.library.common.ext.clicks
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.user.ConfigCenter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProfileBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.payEventValue
import com.scwang.smart.refresh.layout.api.RefreshLayout
import base.AppContext
import common.PictureSelectConfig
import ext.MapUtils
import app.im.Conversation
import app.im.OutgoingMessage as CustomMessage
import app.im.Message2 as IMMessage
import imageloader.GlideOptionsHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import recorder.IdealRecorder
import recorder.StatusListener
import toast.ToastHelper
import display.ColorUtils
import app.prefs.UserSession
import advert.DispatchRunnable
import app.events.DispatchObserver
import app.events.HomeObserver
import utils.AgeUtils
import com.vanniktech.emoji.EmojiPopup

@Route(path = "/im/chat/activity")
class ChattingActivity :
    BaseActivity<ChattingPresenter, IChattingView>(), IChattingView {
    /**
     * Pending one-second delay that starts a voice take after the press begins; disposing it on
     * release means a press shorter than one second never starts the recorder.
     */
    private var downDispos: Disposable? = null

    private var viewBinding: ActivityChattingBinding? = null
    private var titleBinding: LayoutChattingBarBinding? = null
    private var bottomBinding: LayoutChattingBottomBinding? = null

    private var anchorBean: AnchorBean? = null
    private var chattingAdapter: ChattingAdapter? = null
    private var profile: ProfileBean? = null
    private var audioDialogManagerImp: AudioDialogManagerImp?=null
    /**
     * Elapsed recording time in milliseconds. countDownTimer resets it and each tick adds 1000;
     * onStopRecording reads it to decide whether the take is long enough.
     */
    private var currentMilliseconds : Long = 0L
    /**
     * 是否已点赞主播
     */
    private var isLiked = false
    private var fileName: String? = null
    /**
     * Progress of the voice guide tip. It is zero when no tip is showing, and showVoiceGuide uses
     * that to avoid starting a second tip timer.
     */
    private var guideMilliseconds : Long = 0L
    /**
     * Subscription of the 15-second bubble animation interval; it is disposed in onDestroy.
     */
    private var disposed: Disposable? = null
    /**
     * Screen size captured in setVoiceBtn. The height is reduced by 50 px before it is stored, and
     * onVoiceTouch and initSurfaceLimit use it as the drag bounds.
     */
    var screenWidth = 0
    var screenHeight = 0
    private var isMove = false
    private var downTime:Long = 0L
    private var mTouchStartX = 0
    private var mTouchStartY = 0
    private var mTouchCurrentX = 0
    private var mTouchCurrentY = 0
    private var mStartX = 0
    private var mStartY = 0
    private var mStopX = 0
    private var mStopY = 0
    private var orginalX: Float = 0f
    private var orginalY: Float = 0f
    private var orginalMaskX: Float = 0f
    private var orginalMaskY: Float = 0f
    /**
     * Error code from the last onLockClick, passed back to the presenter when the unlock button is
     * tapped.
     */
    private var errorCode: String = ""
    /**
     * Vertical drag bounds for the voice mask. They are computed lazily on the first move, and a
     * value of 0 means they have not been computed yet.
     */
    private var limitTop : Float = 0f
    private var limitBottom : Float = 0f
    /**
     * Receives the mask's on-screen position after each accepted vertical move.
     */
    private val abslutSelfPos = intArrayOf(0, 0)
    private lateinit var emojiPopup: EmojiPopup
    /**
     * True while the dragged waveform sits over the cancel icon; onStopRecording then discards the
     * take instead of sending it.
     */
    private var isCancelVoice: Boolean = false
    private var delegateAdapter: DelegateAdapter? = null
    private var idealRecorder: IdealRecorder? = null
    private var recordConfig: IdealRecorder.RecordConfig? = null
    /**
     * Recording timer started by countDownTimer and disposed when recording stops.
     */
    private var subscribe: Disposable?=null
    /**
     * One-second ticker that hides the voice guide tip after three ticks.
     */
    private var subscribeGuide: Disposable?=null
    /**
     * Free-message countdown. loadData disposes it, and so does any restart of the countdown.
     */
    private var freeCountDownDisposable : Disposable? = null
    /**
     * Tips for the free-message dialog; when the list is null or empty, tapping the free-message
     * row does nothing.
     */
    private var freeMsgTipsList : List<String>?=null

    /**
     * Recorder callbacks installed by record(). Only data, start and stop do any work: data feeds
     * the waveform, start launches the timer, and stop decides whether to send.
     */
    private val statusListener: StatusListener = object : StatusListener {

        override fun onRecordError(error: String) {

        }

        override fun onFileSaved(fileUri: String) {

        }

        // Downsamples PCM into the wave view's dataList, taking one absolute amplitude every 60
        // samples. For example, a buffer of 1920 samples adds 32 points, from indexes 0, 60 and so
        // on up to 1860.
        override fun onRecordData(data: ShortArray, length: Int) {
            Log.e("TAG", "onRecordData====")

            // 每 60 个采样取一个点绘制波形
            var i1 = 0
            while (i1 < length) {
                viewBinding?.waveView?.let {
                    var s: Short = data[i1]
                    if (s < 0) {
                        s = (-s).toShort()
                    }

                    // Grows the scale so the loudest sample seen so far fits, unless the view's
                    // maximum is fixed.
                    if (s > it.maxValue && !it.fixedMax) {
                        it.maxValue = s
                    }

                    // Keeps the list at roughly viewWidth / lineSpace points, so the wave scrolls:
                    // once the list is full, each new point drops the oldest one. The swap happens
                    // under a lock on the view.
                    if (it.dataList.size > it.viewWidth / it.lineSpace) {
                        synchronized(it) {
                            it.dataList.removeAt(0)
                            it.dataList.add(s)
                        }
                    } else {
                        it.dataList.add(s)
                    }

                    //更新绘制
                    if (System.currentTimeMillis() - it.lastDrawTime > it.drawInterval) {
                        // Redraws only when drawInterval has passed since the last draw, so a
                        // burst of samples does not cause a redraw for every point.
                        it.invalidate()
                        it.lastDrawTime = System.currentTimeMillis()
                    }
                }

                i1 += 60
            }
        }

        override fun onFileSaveFailed(errorMsg: String) {

        }

        override fun onStartRecording() {
            Log.e("TAG", "onStartRecording====")
            countDownTimer()
        }

        // An early return skips sending in two cases: the take was cancelled by dragging over the
        // cancel icon, or record() never set a file path. In both cases the timer is stopped first
        // only on the cancel path.
        override fun onStopRecording() {
            Log.e("TAG", "onStopRecording====")
            if (isCancelVoice){
                subscribe?.dispose()
                return
            }
            if (fileName==null){
                return
            }
            subscribe?.dispose()
            // The interval emits immediately and then once per second, so about 1.2 s of holding
            // gives two ticks, 2000 ms and ct = 2, which passes the two-second minimum.
            val ct = (currentMilliseconds /1000).toInt()

            if (ct<2){
                ToastHelper.getInstance().showText("Time to short")
                return
            }

            presenter?.sendAudioMessage(fileName, ct)
        }


        override fun onRecordCompleted() {

        }
    }

    companion object {
        /**
         * Static entry points that take the activity explicitly, so code outside the class can
         * reach its private members.
         */
        @JvmStatic
        fun onInputBoxClick(activity: ChattingActivity, view: View?) = activity.onInputBoxClick(view)

        /**
         * Opens the chat with the peer id stored under "peerId", which loadData reads back later.
         */
        fun startChatting(context: Context, anchorId: String?) {
            val chatting = Intent(context, ChattingActivity::class.java)
            chatting.putExtra("peerId", anchorId)
            context.startActivity(chatting)
        }

        @JvmStatic
        fun scrollListToLast(activity: ChattingActivity) {
            // The count comes from the DelegateAdapter, so it includes the header adapter when one
            // was added; the last index is still the newest message.
            val itemCount = (activity.viewBinding?.recyclerView?.adapter as DelegateAdapter?)?.getItemCount()
            if (itemCount != null) {
                activity.viewBinding?.recyclerView?.scrollToPosition(itemCount - 1)
            }
        }

        /** The server's answer after a store dialog closed: an ad placed as "close_packages_pop". */
        @JvmStatic
        fun onClosePackagesAdChanged(activity: ChattingActivity, isShowAd: Boolean) {
            if (isShowAd) {
                activity.showAd(3)
            }
        }

        /** The server's answer after a translation: an ad placed as "translation". */
        @JvmStatic
        fun onTranslateAdChanged(activity: ChattingActivity, isShowAd: Boolean) {
            if (isShowAd) {
                activity.showAd(2)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_chatting

    /**
     * Both the title bar and the bottom bar are bound from the same root view, so all three
     * bindings stay null when no content layout is given.
     */
    override fun initViewBinding(contentLayout: View?) {
        viewBinding = if (contentLayout != null) {
            ActivityChattingBinding.bind(contentLayout)
        } else {
            null
        }
        titleBinding = viewBinding?.root?.let { LayoutChattingBarBinding.bind(it) }
        bottomBinding = viewBinding?.root?.let { LayoutChattingBottomBinding.bind(it) }
    }

    override fun createPresenter(): ChattingPresenter? {
        return initPresenter(ChattingPresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Asks ARouter for its autowired service and, when it is available, lets it autowire this
        // activity.
        this.isNeedEventBus = true
        (ARouter.getInstance().build("/arouter/service/autowired").navigation()
                as AutowiredService?)?.autowire(this)
        // The recorder gets the application context, not this activity.
        IdealRecorder.context = AppContext.context
        audioDialogManagerImp =  AudioDialogManagerImp(this)
        val virtualLayoutManager = VirtualLayoutManager(this)
        // Sets a 300 px recycle offset on the VirtualLayoutManager that backs the chat list.
        virtualLayoutManager.setRecycleOffset(300)
        viewBinding?.recyclerView?.layoutManager = virtualLayoutManager
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        chattingAdapter = ChattingAdapter(this)
        // Users with role 4 get ChatTextHeaderAdapter ahead of the messages; everyone else sees
        // the message adapter alone.
        if (UserSession.instance().userRole==4){
            delegateAdapter?.addAdapters(listOf(ChatTextHeaderAdapter(this), chattingAdapter))
        }else{
            delegateAdapter?.addAdapters(listOf( chattingAdapter))
        }

        viewBinding?.recyclerView?.adapter = delegateAdapter
        // Anchors the emoji popup to the chat root and the message input; the non-null assertion
        // throws if the bottom bar binding is missing.
        emojiPopup = EmojiPopup.Builder.fromRootView(viewBinding?.chatRootView)
            .build(bottomBinding?.etMessageInput!!)

        // Wires the recorder drawer. The recorder view acts as the UI through the dialog manager
        // and as the listener of the shared AudioRecorder controller, and its press area drives
        // recording through the view's own touch listener.
        bottomBinding?.llMessageRecorder?.let { recorderView ->
            recorderView.recordUi = audioDialogManagerImp
            LayoutInflater.from(recorderView.context)
                .inflate(R.layout.audio_record_layout, recorderView, true)
            recorderView.recordController = AudioRecorder.getInstance()
            recorderView.recordController.listener = recorderView
            // The keyboard toggle inside the recorder layout gets a click handler only when k_2.t
            // contains "holdu".
            if (k_2.t.contains("holdu")) {
                recorderView.findViewById<ImageView>(com.cb.audio.R.id.iv_tokey_board)
                    ?.setOnClickListener(RecordClickListener(recorderView))
            }
            val pressView = recorderView.findViewById<View>(com.cb.audio.R.id.press_audio_view)
            recorderView.hintView = pressView
            pressView?.setOnTouchListener(recorderView.touchListener)
        }

        viewBinding?.tvUnlock?.setOnClickListener { onErrorCodeClick(it) }
        viewBinding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
        titleBinding?.btnMore?.setOnClickListener(this::onMoreClick)
        titleBinding?.btnBack?.setOnClickListener(this::onBackClick)
        titleBinding?.userAvatarImg?.setOnClickListener(this::onAnchorAvatarClick)
        titleBinding?.userAvatarImg1?.setOnClickListener(this::onAnchorProfileClick)
        titleBinding?.intimateValueView?.setOnClickListener(this::onIntimacyValueClick)
        titleBinding?.intimateValueTv?.setOnClickListener(this::onIntimacyTextClick)
        titleBinding?.heartCurveView?.setOnClickListener(this::onHeartCurveClick)


        // Relays adapter row actions: resending a failed message, opening the intimacy
        // explanation, and opening the gift dialog.
        chattingAdapter?.setResendListener(object : ChattingAdapter.ResendListener {
            override fun onResend(message: IMMessage) {
                presenter?.resendMessage(message)
            }
            override fun onIntimacyClick() {
                showIntimacyExplainDialog()
            }
            override fun onGiftClick() {
                loadGiftList()
            }
        })
        chattingAdapter?.setOnAddFriendAction({
            presenter?.addFriends()
            EventReporter.report("im_msg_page_add_friends", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
            setPaySource("im_msg_page_add_friends",anchorBean,null)
        })

        // Looks up the tapped id among the first-charge products and opens the store pay page for
        // each match, with product type 2, an empty payment list and isVip false.
        chattingAdapter?.setOnOfficialPayActivityAction({item ->
            StoreServiceProvider.getFirstChargeProductList()?.forEach {
                if (it.id == item) {
                    val list = ArrayList<Parcelable>()
                    ARouter.getInstance().build("/store/pay/activity")
                        .withParcelable("product", it)
                        .withInt("productType", 2)
                        .withParcelableArrayList("payment", list)
                        .withBoolean("isVip", false)
                        .withString("source", "official_pay_activity")
                        .navigation()
                }
            }
            setPaySource("recharge_activity",anchorBean,null)
        })

        chattingAdapter?.setOnProgramAction { showProgramListDialog() }

        // Translating asks the presenter about the "translation" ad, which is type 2 in showAd.
        chattingAdapter?.setOnTranslateAction({
            presenter?.getAdShow(2)
        })

        // A locked message either starts a card order or unlocks videos. The order id is the
        // message id, an underscore and the payload's story id, or an empty story id for other
        // payload types; message "m1" with story "s9" gives "m1_s9".
        chattingAdapter?.setOnBlurMsgClickAction { isCard: Boolean, codeData: String, type: Int?, price: Int?, it: IMMessage ->
            if (isCard) {
                setPaySource("strategy_message", anchorBean, null)
                presenter?.cardOder(
                    presenter?.getPeer(),
                    it.messageId + "_" + when (it.outgoing) {
                        is BlurTextMessage -> (it.outgoing as BlurTextMessage).getStory_id()
                        is BlurImageMessage -> (it.outgoing as BlurImageMessage).getStory_id()
                        is BlurVideoMessage -> (it.outgoing as BlurVideoMessage).getStory_id()
                        is AnchorContactMessage -> (it.outgoing as AnchorContactMessage).getStory_id()
                        is CallVideoMessage -> (it.outgoing as CallVideoMessage).getStory_id()
                        else -> ""
                    },
                    price,
                    codeData, type?.toString(), it
                )
            } else {
                presenter?.getUnlockVideos(codeData, it)
            }
        }
        chattingAdapter?.setOnCallAction({
            goVideoCallActivity()
        })
        // Forwards only the new and old bottom edges of the list; the other layout bounds are
        // ignored.
        viewBinding?.recyclerView?.addOnLayoutChangeListener({ v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int -> onRecyclerLayoutChange(v, bottom, oldBottom) })
        // Touching the list first closes any open input panel; see onEmojiTouch.
        viewBinding?.recyclerView?.setOnTouchListener({ v: View, event: MotionEvent? -> onEmojiTouch(v, event) })

        bottomBinding?.etMessageInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val string = s.toString()
                var first = 0
                var last = string.length - 1
                var isContent = false
                // Trims characters with code 32 or less from both ends without allocating. "  hi "
                // leaves first = 2 and last = 3, so the text is "hi"; "   " moves first past last,
                // which leaves an empty text.
                while (first <= last) {
                    val char = string[if (isContent) last else first]
                    val isWhitespace = char.code <= 32
                    if (isContent) {
                        if (!isWhitespace) {
                            break
                        }
                        last--
                    } else {
                        if (!isWhitespace) {
                            isContent = true
                        } else {
                            first++
                        }
                    }
                }
                // Only the send icon changes here; the click listener on ivSend stays attached
                // either way.
                if (string.subSequence(first, last + 1).toString().isEmpty()) {
                    bottomBinding?.ivSend?.setImageResource(R.drawable.ic_msg_send_disable)
                } else {
                    bottomBinding?.ivSend?.setImageResource(R.drawable.ic_msg_send)
                }

            }
        })

        // Both call buttons, here and on rlMessageVideo, close the recorder drawer, record
        // "message_call" as the pay source and then start the call.
        viewBinding?.ivVideoCall?.clicks(1000L) {
            hideMessageRecorder()
            k_2.l(this@ChattingActivity)
            setPaySource("message_call", anchorBean, null)
            goVideoCallActivity()

        }

        bottomBinding?.rlMessageEmoji?.setOnClickListener(this::onEmojiClick)
        bottomBinding?.rlMessageImg?.setOnClickListener(this::onAlbumClick)
        bottomBinding?.ivAudioImg?.setOnClickListener(this::onAudioDrawerClick)
        setVoiceBtn()
        bottomBinding?.rlMessageVideo?.clicks(1000L) {
            hideMessageRecorder()
            k_2.l(this@ChattingActivity)
            setPaySource("message_call", anchorBean, null)
            goVideoCallActivity()
        }
        bottomBinding?.rlMessageProgram?.setOnClickListener(this::onProgramClick)
        bottomBinding?.rlMessageGift?.setOnClickListener(this::onGiftClick)
        bottomBinding?.ivSend?.setOnClickListener(ClickHandler(this, 5))
        bottomBinding?.etMessageInput?.setOnClickListener(ActionClickListener(this, 5))

        viewBinding?.rlFreeMsg?.setOnClickListener(this::onMsgFreeClick)

        // Starts the periodic bubble animation on the program button.
        showBubbleDelay()

    }

    /**
     * Links the presenter's ad decisions to screen actions. The back-ad answer either shows the ad
     * or closes the screen, the intimacy answer only shows an ad, and the two payment and
     * translation answers are handled by observer objects.
     */
    private fun createObserver() {
        presenter?.let {
            it.isShowAdLiveData().observe(this) { isShowAd ->
                if (isShowAd) {
                    showAd(0)
                } else {
                    // When the presenter decides against the back ad, the screen closes directly;
                    // this is the path onBackPressed depends on.
                    finish()
                }
            }
            it.isIntimacyShowAd().observe(this) { isShowAd ->
                if (isShowAd) {
                    showAd(1)
                }
            }
            it.isPayDialogShowAd().observe(this, HomeObserver(this, 3))
            it.isTranslateShowAd().observe(this, DispatchObserver(this, 3))
        }
    }

    /**
     * Maps the ad type to its placement name: 0 is "im_list", 1 is "close_intimacy_value", 2 is
     * "translation" and 3 is "close_packages_pop"; any other type reports Unit. The call is always
     * reported with its readiness before any ad is shown.
     */
    private fun showAd(type: Int) {
        val placement: Any = when (type) {
            0 -> "im_list"
            1 -> "close_intimacy_value"
            2 -> "translation"
            3 -> "close_packages_pop"
            else -> Unit
        }
        // The interstitial placement id comes from pickPlacementId(1) for every type; only the
        // reported placement name differs.
        val placementId = AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
        val isReady = AdvertFactory.getOrCreateAdvert().isAdReady(placementId)
        Log.d("TAG", "Ad isReady=$isReady")
        val params = LinkedHashMap<String, Any>()
        params["placement_id"] = placementId ?: ""
        params["adFormat"] = "Interstitial"
        params["placement"] = placement
        params["ad_if_ready"] = isReady
        EventReporter.report("ad_call", params)
        if (isReady) {
            AdvertFactory.getOrCreateAdvert().showAd(placementId, this, AdEventListener(type, this, placement))
        } else if (type == 0) {
            finish()
        }
    }

    private fun onMoreClick(view: View) {
        showMoreDialog()
    }

    /**
     * The back button in the title bar takes the same path as the system back press.
     */
    private fun onBackClick(view: View) {
        presenter?.getAdShow(0)
    }

    private fun onIntimacyValueClick(view: View) {
        showIntimacyExplainDialog()
    }

    private fun onIntimacyTextClick(view: View) {

        showIntimacyExplainDialog()
    }

    private fun onHeartCurveClick(view: View) {
        showIntimacyExplainDialog()
    }

    /**
     * The second avatar opens the anchor profile only for non-official peers.
     */
    private fun onAnchorProfileClick(view: View) {
        requireOfficialAccount(isNotOfficial = {
            onAnchorAvatarClick(view)
        })
    }

    private fun onMsgFreeClick(view: View) {
        showMsgFreeDialog()
    }

    /**
     * The list's bottom edge moving up, for example when the keyboard opens, scrolls to the newest
     * message.
     */
    private fun onRecyclerLayoutChange(v: View, bottom: Int, oldBottom: Int) {
        if (v.id == R.id.recyclerView && bottom < oldBottom) {
            scrollToBottom()
        }
    }

    /**
     * The first touch on the list closes the recorder drawer, or else the emoji popup, and
     * consumes the touch. Only when neither is open does it call k_2.l and let the list handle the
     * touch.
     */
    private fun onEmojiTouch(view: View, event: MotionEvent?): Boolean {
        if (bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
            bottomBinding?.llMessageRecorder?.visibility = View.GONE
            bottomBinding?.ivAudioImg?.isSelected = false
            return true
        }
        if (emojiPopup.isShowing) {
            emojiPopup.dismiss()
            return true
        }
        k_2.l(this)
        return false
    }

    /**
     * Hides the voice drawer before toggling the emoji popup, so the two panels are never open
     * together from this button.
     */
    private fun onEmojiClick(view: View) {

        hideMessageRecorder()
        emojiPopup.toggle()
        EventReporter.report("im_emoji", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
    }

    /**
     * The image picker opens at once when permission is already granted; otherwise it opens from
     * onPermissionsGranted.
     */
    private fun onAlbumClick(view: View) {
        hideMessageRecorder()
        k_2.l(this)
        checkCameraStoragePermission()
        EventReporter.report("im_album", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
    }

    /**
     * Checks the audio and storage permissions and reports the tap.
     */
    private fun onAudioDrawerClick(view: View) {
        k_2.l(this)
        checkAudioStoragePermission()
        EventReporter.report("im_audio_drawer", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
    }

    private fun onProgramClick(view: View) {
        showProgramListDialog()
        setPaySource("im_order_programme",anchorBean,null)
        EventReporter.report("click_program_list_message", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
    }

    private fun onGiftClick(view: View) {
        k_2.l(this)
        loadGiftList()
        val eventParams = EventParams()
        eventParams.put("event", "giftbox_btn_click")
        eventParams.put("source", "chat")
        EventTracker.track(eventParams)
        EventReporter.report("im_gift_drawer", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
    }

    /**
     * Public so it can be bound from outside the class. It sends the raw input, clears the box and
     * records "send_msg" as the pay source.
     */
    fun onSendClick(view: View) {
        val input = bottomBinding?.etMessageInput?.text?.toString()
        if (System.currentTimeMillis() - 0L > 500 && !input.isNullOrEmpty()) {
            k_2.l(this)
            presenter?.sendTextMessage(input)
            bottomBinding?.etMessageInput?.text?.clear()
            setPaySource("send_msg", anchorBean, null)
            EventReporter.report("im_send", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
        }
    }

    /**
     * Makes the input focusable and focuses it, then closes the recorder drawer and the emoji
     * popup before passing the input to k_2.p.
     */
    private fun onInputBoxClick(view: View?) {
        bottomBinding?.etMessageInput?.isFocusable = true
        bottomBinding?.etMessageInput?.isFocusableInTouchMode = true
        bottomBinding?.etMessageInput?.requestFocus()
        bottomBinding?.etMessageInput?.requestFocusFromTouch()
        hideMessageRecorder()
        if (emojiPopup.isShowing) {
            emojiPopup.dismiss()
        }
        k_2.p(
            this,
            bottomBinding!!.etMessageInput
        )
        EventReporter.report("im_input_box", mapOf(Pair("anchor_id", presenter?.getPeer().toString())))
    }

    private fun onErrorCodeClick(view: View) {
        Log.i("TAG", errorCode)
        presenter?.parseErrorCode(errorCode)
    }

    /**
     * Loads history older than the first message in the adapter, or from the start when the list
     * is empty; the result comes back through onMessageList and is prepended there.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        var t: IMMessage? = null
        if (chattingAdapter != null && chattingAdapter!!.getItemCount() > 0) {
            val orderItemAdapter = chattingAdapter!!.getList()
            t = orderItemAdapter[0]
        }
        presenter?.loadMoreIMMessageList(t)
    }

    /**
     * Does nothing until onRemoteUserInfo has supplied anchorBean.
     */
    private fun onAnchorAvatarClick(view: View) {
        anchorBean?.let {
            val id: Int = it.getId()
            ARouter.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", id)
                .withString("source", "chat")
                .withBoolean("isFromChatting", true)
                .navigation()
        }

    }

    /**
     * Resets every peer-specific view, clears the list and cancels the free-message countdown
     * before switching peers. This lets onNewIntent reuse the same activity for another chat.
     */
    private fun loadData(intent: Intent?) {
        val peerId = intent?.getStringExtra("peerId")
        titleBinding?.centerInfoLayout?.visibility = View.GONE
        titleBinding?.centerInfoLayout2?.visibility = View.GONE
        viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_common_videocall)
        bottomBinding?.rlProgram?.visibility =
            if (UserSession.instance().userRole==4) View.GONE else View.VISIBLE
        viewBinding?.rlFreeMsg?.visibility = View.GONE
        chattingAdapter?.clear()
        freeCountDownDisposable?.dispose()
        // The official account gets a read-only screen: no more button, no input bar and no online
        // dot. Other peers get those views back and may be offered the program guide.
        if (!peerId.equals(ConfigCenter.instance.officeAccount)) {
            titleBinding?.btnMore?.visibility = View.VISIBLE
            bottomBinding?.rootBottom?.visibility = View.VISIBLE
            titleBinding?.onlineStatusImg?.visibility = View.VISIBLE

            ProgramProvider.showProgramGuideDialog(this,true)
        } else {
            titleBinding?.btnMore?.visibility = View.GONE
            bottomBinding?.rootBottom?.visibility = View.GONE
            titleBinding?.onlineStatusImg?.visibility = View.GONE
        }
        // The peer is set last, after the screen has been reset for it.
        presenter?.setPeer(peerId)
    }

    /**
     * 点击广播
     * @param view
     */
    private fun onReceiveBroadcastEventClick(view: View) {
        EventReporter.report("click_broadcast",mapOf("source_page" to "im_list_page"))
        SuperLikeDialog().showDialog(this,null)
    }

    /**
     * Starts recording only when both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted;
     * otherwise it runs the permission request and returns without recording.
     */
    private fun readyRecord() {
        Log.e("TAG", "readyRecord: ====")
        if (!EasyPermissions.hasPermissions(
                this,
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        ) {
            checkAudioStoragePermission()
            return
        }
        Log.e("TAG", "hasPermissions: ====")
        // The one-second delay is cancelled on ACTION_UP, so only a press held that long reaches
        // record().
        downDispos = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { onReadyRecord(it) }
    }

    private fun onReadyRecord(it: Long) {
        viewBinding?.llVoideWave?.visibility = View.VISIBLE
        this.record()
    }

    /**
     * Creates the audio directory when it is missing and picks a new file path. It stores that
     * path in fileName for onStopRecording, gives the recorder, its audio recorder and its file
     * writer the same config, and then starts the recorder.
     */
    private fun record() {
        Log.e("TAG", "record: start==== " + idealRecorder)
        val file = File(AgeUtils.getAudioDir())
        if (!file.exists()) {
            file.mkdirs()
        }

        val fileName =  file
        val file1 = File(fileName, generalFileName())

        this.fileName = file1.absolutePath
        idealRecorder?.setRecordFilePath(file1.absolutePath)
        idealRecorder?.let {
            it.recordConfig = recordConfig
            it.audioRecorder.recordConfig = recordConfig

            it.fileWriter.recordConfig = recordConfig
            // The recorder's own time limit is Int.MAX_VALUE ms; recording ends when the finger is
            // released.
            it.maxRecordTime = Int.MAX_VALUE.toLong()
            it.volumeInterval  = 200
            it.statusListener = statusListener
            it.start()
        }
        Log.e("TAG", "record: end====")
    }

    /**
     * Produces 32 hex characters from a random UUID with its dashes removed, followed by ".mp3",
     * so every take gets its own file.
     */
    private fun generalFileName(): String {
        val uid = UUID.randomUUID().toString()
        return uid.replace("-", "") + ".mp3"
    }

    /** 判断当前会话对象是否是官方账号 */
    private fun requireOfficialAccount(
        isOfficial: (() -> Unit)? = null, isNotOfficial: (() -> Unit)? = null
    ) {
        // Compares the current peer with the configured official account, ignoring case; a null
        // peer is compared as the text "null".
        if (ConfigCenter.instance.officeAccount.equals(presenter?.getPeer().toString(), true)) {
            isOfficial?.invoke()
        } else {
            isNotOfficial?.invoke()
        }
    }

    /** 设置购买来源, 以及主播相关信息  */
    private fun setPaySource(source: String, userInfo: AnchorBean?, it: IMMessage? = null) {
        // Updates the shared payEventValue in place and writes it back: the order source always
        // changes, and the anchor id and type change only when an anchor is known. Passing a
        // message also records its locked-content fields.
        val payEvent = payEventValue
        payEvent.order_source = source
        userInfo?.let { anchor ->
            payEvent.anchor_id = anchor.getId().toString()
            payEvent.anchor_type = anchor.getSub_item().toString()
        }
        payEventValue = payEvent
        it?.outgoing?.let { itt ->
            trackBlurMsgClickEvent(itt)
        }

    }

    /**
     * Takes the IdealRecorder singleton, creates a fresh config, records the screen size and
     * routes touches on llMask to onVoiceTouch.
     */
    private fun setVoiceBtn() {
        idealRecorder = IdealRecorder.Holder.INSTANCE
        recordConfig = IdealRecorder.RecordConfig()
        val dm = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels - 50

        viewBinding?.llMask?.setOnTouchListener { v, event ->
            onVoiceTouch(v, event)
        }
    }

    /**
     * Runs the press-to-talk gesture. Pressing schedules recording, dragging moves the mask and
     * the waveform together within bounds, and dragging the waveform up to the cancel icon arms
     * cancel. Releasing restores their positions and stops the recorder. Every event is consumed.
     */
    private fun onVoiceTouch(v:View,event:MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isMove = false
                mTouchStartX = event.rawX.toInt()
                mTouchStartY = event.rawY.toInt()
                mStartX = event.x.toInt()
                mStartY = event.y.toInt()
                readyRecord()

                orginalMaskY = v.y
                orginalMaskX = v.x

                // The waveform's home position is the mask position shifted 96 dp up and 8 dp
                // left; ACTION_UP restores this position.
                orginalY = v.y - ColorUtils.dp2px(this, 96f)
                orginalX = v.x - ColorUtils.dp2px(this, 8f)
                downTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                mTouchCurrentX = event.rawX.toInt()
                mTouchCurrentY = event.rawY.toInt()
                initSurfaceLimit(v)
                // A horizontal move is applied only while the new x stays between 0 and the screen
                // width minus the waveform width. The start point advances only after a move is
                // accepted, so a rejected step is added to the next one.
                if (v.x - mTouchStartX + mTouchCurrentX > 0f && v.x - mTouchStartX + mTouchCurrentX < screenWidth-viewBinding!!.llVoideWave.width) {
                    v.x = v.x - mTouchStartX + mTouchCurrentX
                    viewBinding?.llVoideWave?.x = viewBinding?.llVoideWave?.x!! - mTouchStartX + mTouchCurrentX
                    mTouchStartX = mTouchCurrentX
                }

                // The vertical move must keep the mask's top above limitTop and its top plus 60 dp
                // below limitBottom.
                if (v.y + mTouchCurrentY - mTouchStartY > limitTop && v.y + mTouchCurrentY - mTouchStartY + ColorUtils.dp2px(this, 60f) < limitBottom) {
                    v.y = v.y + mTouchCurrentY - mTouchStartY
                    viewBinding!!.llVoideWave.y = viewBinding!!.llVoideWave.y + mTouchCurrentY - mTouchStartY
                    mTouchStartY = mTouchCurrentY
                    v.getLocationOnScreen(abslutSelfPos)
                }

                viewBinding!!.tvVoiceTips.visibility = View.VISIBLE
                viewBinding!!.ivVoiceCancel.visibility = View.VISIBLE
                viewBinding!!.llVoideWave.visibility = View.VISIBLE
                bottomBinding!!.ivAudioImg.isSelected = true
                // The waveform counts as over the cancel icon once its top is within 60 dp below
                // the icon's top. The flag set here is what onStopRecording reads.
                if (viewBinding!!.llVoideWave.y < viewBinding!!.ivVoiceCancel.y + ColorUtils.dp2px(this, 60f)) {
                    viewBinding!!.ivVoiceCancel.isSelected = true
                    isCancelVoice = true
                    viewBinding!!.tvVoiceTips.setText(R.string.str_cancel_vioce_tips)
                } else {
                    isCancelVoice = false
                    viewBinding!!.ivVoiceCancel.isSelected = false
                    viewBinding!!.tvVoiceTips.setText(R.string.str_swipe_vioce_tips)
                }

            }
            MotionEvent.ACTION_UP -> {
                mStopX = event.x.toInt()
                mStopY = event.y.toInt()
                if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) isMove =
                    true

                // Cancelling the pending start before stopRecord means a press under one second
                // never records anything.
                downDispos?.dispose()
                viewBinding?.llVoideWave?.x = orginalX
                viewBinding?.llVoideWave?.y = orginalY
                v.x = orginalMaskX
                v.y = orginalMaskY
                stopRecord()

                viewBinding?.ivVoiceCancel?.isSelected = false
                viewBinding?.tvVoiceTips?.visibility = View.GONE
                viewBinding?.ivVoiceCancel?.visibility = View.GONE
                viewBinding?.llVoideWave?.visibility = View.GONE
                bottomBinding?.ivAudioImg?.isSelected = false
                // A tap shorter than 500 ms shows the hold-to-talk tip instead; see
                // showVoiceGuide.
                if (System.currentTimeMillis() - downTime < 500) {
                   downTime = 0
                    showVoiceGuide()
                }

            }
        }
        return true
    }

    /**
     * Computes the bounds from the mask's first drag position. For example, at 3x density with v.y
     * = 1500, height = 100 and screenHeight = 2290, limitTop is 1500 + 100 + 360 − 2290 = −330 and
     * limitBottom is 1500 + 100 + 60 = 1660.
     */
    private fun initSurfaceLimit(v: View) {

        if (limitTop == 0f) {

            limitTop = v.y + v.height + ColorUtils.dp2px(this, 120f) - screenHeight
            limitBottom = v.y + v.height + ColorUtils.dp2px(this, 20f)
        }

    }

    private fun stopRecord() {
        idealRecorder?.stop()
    }

    /**
     * Requests the audio permissions when any is missing, with an empty rationale; when all are
     * held it calls onAllPermissionsGranted with the audio code.
     */
    fun checkAudioStoragePermission() {
        if (!EasyPermissions.hasPermissions(
                this,
                *getAudioPermission()
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                "",
                PERMISSION_AUDIO_STORAGE_CODE,
                *getAudioPermission()
            )
        } else {
            onAllPermissionsGranted(
                PERMISSION_AUDIO_STORAGE_CODE
            )
        }
    }

    /**
     * The picker opens directly when permission is held; after a request, it opens from
     * onPermissionsGranted.
     */
    fun checkCameraStoragePermission() {
        if (!EasyPermissions.hasPermissions(
                this,
                *getCameraPermission()
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                "",
                PERMISSION_STORAGE_CAMERA_CODE,
                *getCameraPermission()
            )
        } else {
            showPicSelectDialog()
        }
    }

    /**
     * Sending from the gift dialog closes it and tags the gift with the "customer_send_gift" scene
     * before the presenter sends it. Choosing recharge swaps the gift dialog for the coin store.
     */
    internal fun loadGiftList() {
        GiftServiceProvider.showGiftDialog(this,object : IGiftServiceCallback {
            override fun onSendGiftBean(type: Int, giftsBean: GiftsBean?) {
                setPaySource("im_send_gift", anchorBean, null)
                GiftServiceProvider.dismissGiftDialog()
                giftsBean?.setScene("customer_send_gift")
                presenter?.sendGiftMessageToServer(type, giftsBean)
            }

            override fun goReCharge() {
                GiftServiceProvider.dismissGiftDialog()
                StoreServiceProvider.showCoinChargeDialog(
                    this@ChattingActivity,
                    1,
                    null
                )
            }
        })
    }

    /**
     * Does not start a call when the presenter has no peer yet.
     */
    private fun goVideoCallActivity() {
        val peerId = presenter?.getPeer()
        if (!peerId.isNullOrEmpty()) {
            CallingServiceProvider.call("im_msg_page",peerId)
        }
    }

    private fun showAudioRecorder() {
        if (bottomBinding?.llMessageRecorder?.visibility == View.GONE) {
            bottomBinding?.llMessageRecorder?.visibility = View.VISIBLE
            bottomBinding?.ivAudioImg?.isSelected = true
        }
    }

    private fun hideMessageRecorder() {
        if (bottomBinding?.llMessageRecorder?.visibility == View.VISIBLE) {
            bottomBinding?.llMessageRecorder?.visibility = View.GONE
            bottomBinding?.ivAudioImg?.isSelected = false
        }
    }

    /**
     * A new intent for this activity switches the chat to the peer it carries.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData(intent)
    }

    /**
     * The peer is loaded before the adapter gift callback and the ad observers are attached.
     */
    override fun initData() {
        loadData(intent)
        chattingAdapter?.setOnSendGift { g ->
            presenter?.sendGiftMessageToServer(
                1,
                g
            )
        }
        createObserver()
    }

    /**
     * Opens the picker for a single item, with the camera allowed and cropping off; the result
     * arrives in onActivityResult.
     */
    private fun showPicSelectDialog() {
        val config = PictureSelectConfig()
        config.activity = this
        config.mimeType = 0
        config.singleSelect = true
        config.camera = true
        config.crop = false
        config.maxSelectNum = 1
        config.recordDuration = 80
        config.checkEngine = true
        config.launch()
    }

    /**
     * After a friend is added successfully, the gift dialog opens.
     */
    override fun onAddFriendSuccess() {
        loadGiftList()
    }

    /**
     * No rationale is ever requested before asking for permissions.
     */
    override fun shouldShowRequestPermissionRationale(perm: String): Boolean = false

    override fun onAllPermissionsGranted(requestCode: Int) {}

    /**
     * Only the camera and storage grant reacts here, by opening the picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == PERMISSION_STORAGE_CAMERA_CODE) {
            showPicSelectDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 188 are handled, and only the first selected
        // item is used.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val selectList: List<LocalMedia> =
                PictureSelector.obtainSelectorList(data)
                    ?: emptyList()
            if (selectList.isNotEmpty()) {
                val info = selectList[0]
                val isHasImage: Boolean =
                    PictureMimeType.isHasImage(info.getMimeType())
                val isHasVideo: Boolean =
                    PictureMimeType.isHasVideo(info.getMimeType())


                if (isHasImage) {
                    // Images are sent from the compressed path when one exists and from the real
                    // path otherwise; videos are always sent from the real path.
                    val photoPath: String? = if (info.getCompressPath() != null) {
                        info.getCompressPath()
                    } else {
                        info.getRealPath()
                    }
                    presenter?.sendImageMessage(photoPath)
                }

                if (isHasVideo) {
                    presenter?.sendVideoMessage(info.getRealPath())
                }

                if (isHasVideo || isHasImage) {
                    setPaySource(
                        "send_msg",
                        anchorBean,
                        null
                    )
                }
            }
        }
    }

    /**
     * The stay duration is reported for the official account's page. The bubble interval is then
     * disposed so it cannot call into the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ConfigCenter.instance.officeAccount
                .equals(presenter?.getPeer().toString(), ignoreCase = true)
        ) {
            EventReporter.report("left_officia_msg_page", mapOf(Pair("stay_duration",getStayDuration())) )
        }

        disposed?.dispose()
    }

    /**
     * Detaches the recorder view from the shared AudioRecorder and clears its pending handler
     * messages, so the singleton keeps no reference to this screen.
     */
    override fun finish() {
        super.finish()
        bottomBinding?.llMessageRecorder?.let {
            it.recordController.listener = null
            it.finishListener = null
            val handler = it.stateHandler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
                it.stateHandler = null
            }
        }
    }

    /**
     * Shows the lock panel and attaches the message list above it instead of above the input bar.
     * It keeps the error code for the unlock button and shows the message only when it is not
     * empty.
     */
    override fun onLockClick(errorCode: String, msg: String) {

        viewBinding?.llLock?.visible()
        if (!TextUtils.isEmpty(msg)) {
            viewBinding?.tvUnlockTips?.text = msg
        }
        setPaySource("im_unlock_chat", anchorBean, null)
        val layoutParams =
            viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.removeRule(RelativeLayout.ABOVE)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.llLock)
        viewBinding?.refreshLayout?.layoutParams = layoutParams
        this.errorCode = errorCode
    }

    /**
     * 状态重置
     */
    override fun onUnlock() {
        val layoutParams =
            viewBinding?.refreshLayout?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.removeRule(RelativeLayout.ABOVE)
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_layout)
        viewBinding?.refreshLayout?.layoutParams = layoutParams
        viewBinding?.llLock?.gone()
    }

    /**
     * Prepends history pages so older messages appear above newer ones. On the first page, init is
     * true, which clears the list and scrolls to the newest message.
     */
    override fun onMessageList(init: Boolean, data: List<IMMessage>?) {

        viewBinding?.refreshLayout?.finishRefresh()
        if (init) {
            chattingAdapter?.clear()
            scrollToBottom()
        }
        chattingAdapter?.addAllToFirst(data)

        checkShowAnim(data)


    }

    /**
     * Walks the page in reverse. Each intimacy message whose gift is not a super gift and has not
     * been sent starts the finger hint.
     */
    private fun checkShowAnim(data: List<IMMessage>?) {
        data?.run {
            reversed()
                .forEach {
                    if (it.messageType == 13) {
                        val giftModel =
                            it.outgoing as IntimateUpgradeMessage
                        val b: Boolean? =
                            chattingAdapter?.checkIsSuperGift(giftModel)
                        if (b != null && !b) {
                            if (!giftModel.is_send()) {  showFingerAnim() }
                        }
                    }
                }
        }
    }

    /**
     * Shows the finger and moves it 30 px down. With repeatCount 2 the 400 ms run plays three
     * times after a 1000 ms delay, about 2.2 s in total, and then the finger is hidden.
     */
    private fun showFingerAnim() {
        viewBinding?.ivLittleFinger?.visible()
        val translationY = ObjectAnimator.ofFloat(
            viewBinding?.ivLittleFinger,
            "translationY",
            0f,
            30f
        )
        translationY.repeatCount = 2
        translationY.interpolator = AccelerateDecelerateInterpolator() //设置动画插值器
        translationY.duration = 400
        translationY.startDelay = 1000
        translationY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewBinding?.ivLittleFinger?.gone()

            }
        })
        translationY.start()
    }

    /**
     * Appends a live message and scrolls to it. Type 13 messages carry an IntimateUpgradeMessage,
     * as the cast assumes; they are reported, and the finger hint shows for gifts that are not
     * super gifts.
     */
    override fun onReceiveMessage(message: IMMessage) {
        chattingAdapter?.add(message)
        scrollToBottom()
        if (message.messageType == 13) {
            trackAskGiftEvent(message)
            val intimateUpgradeMessage =
                message.outgoing as IntimateUpgradeMessage


            val b: Boolean? =
                chattingAdapter?.checkIsSuperGift(intimateUpgradeMessage)
            if (b != null && !b) {
                showFingerAnim()
            }

        }


    }

    /**
     * Stores the anchor, the like state and the profile that the later purchase events and video
     * pages read. It then loads the avatars and refreshes the call button, the online dot and the
     * intimacy views.
     */
    override fun onRemoteUserInfo(anchorData: AnchorData?) {
        if (anchorData == null) return
        anchorBean = anchorData.getAnchor()
        val checkLike = anchorData.checkLike
        isLiked = checkLike == 1
        profile = anchorData.profile

        anchorData.getAnchor().let {
            GlideOptionsHolder.loadImage(
                this,
                it?.getAvatar(),
                titleBinding?.userAvatarImg,
                R.drawable.icon_default_avatar
            )
            GlideOptionsHolder.loadImage(
                this,
                it?.getAvatar(),
                titleBinding?.userAvatarImg1,
                R.drawable.icon_default_avatar
            )
            GlideOptionsHolder.loadImage(
                this,
                UserSession.instance().userPhoto,
                titleBinding?.selfAvatarImg,
                R.drawable.icon_default_avatar
            )

            // A free call makes the call button shake 5 px sideways through five cycles in one
            // second and switches it to the free icon.
            if (it.getIs_free() == 1) {
                val translateAnimation = TranslateAnimation(0f, 5f, 0f, 0f)
                translateAnimation.interpolator = CycleInterpolator(5f)
                translateAnimation.duration = 1000
                viewBinding?.ivVideoCall?.startAnimation(translateAnimation)

                viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_free_videocall)
            } else {
                viewBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_chat_common_videocall)
            }

            // Online value 1 shows the offline dot, 2 the busy dot and 3 the online dot; any other
            // value leaves the dots unchanged.
            when (it.getOnline()) {
                1 -> {
                    titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_offline)
                    titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_offline)
                }
                2 -> {
                    titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_busy)
                    titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_busy)

                }
                3 -> {
                    titleBinding?.onlineStatusImg?.setImageResource(R.drawable.ic_point_online)
                    titleBinding?.onlineStatusImg1?.setImageResource(R.drawable.ic_point_online)
                }
            }

            // The anchor's max_show_intimate_value decides which of the two center layouts is
            // shown.
            if (it.getIntimate_value() >= it.getMax_show_intimate_value()) {
                titleBinding?.centerInfoLayout?.visibility = View.VISIBLE
                titleBinding?.centerInfoLayout2?.visibility = View.GONE
            } else {
                titleBinding?.centerInfoLayout?.visibility = View.GONE
                titleBinding?.centerInfoLayout2?.visibility = View.VISIBLE
            }

            titleBinding?.intimateValueTv?.text = it.getIntimate_value().toString() + "°C"
            // The intimacy value picks how far the animation is set. For example, 120 falls in
            // 51..300, so the view stops at half of maxFrame; values above 1800 or below 0 use the
            // full maxFrame.
            val intimacyValue = it.getIntimate_value()
            // 按亲密度区间决定动画停留的进度
            val f = if (intimacyValue in 0..50) {
                0.25f
            } else if (intimacyValue in 51..300) {
                0.5f
            } else if (intimacyValue in 301..1800) {
                0.75f
            } else {
                1.0f
            }

            titleBinding?.intimateValueView?.let{
                it.setFrame((it.maxFrame * f).toInt())
            }
        }

    }

    /**
     * Sticky EventBus handler on the main thread. Events without gifts are ignored; otherwise the
     * broadcast strip shows the gift list, and tapping it opens the super like dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        val giftList = event?.gift ?: return
        viewBinding?.broadcastView?.visible()
        viewBinding?.broadcastView?.setOnClickListener { onReceiveBroadcastEventClick(it) }


        viewBinding?.broadcastView?.showBroadcast(true, R.color.color_3, giftList, { _, _ -> })
    }

    /**
     * Missing account data hides the free-message row; account data that is present changes
     * nothing here.
     */
    override fun onMyAccountInfo(data: AccountData?) {
        if (data==null){
            viewBinding?.rlFreeMsg?.visibility=View.GONE
        }
    }

    /**
     * Each time the screen resumes, non-official peers are checked again for a VIP limit, and the
     * page view is reported.
     */
    override fun onResume() {
        super.onResume()
        val peerId = presenter?.getPeer()
        requireOfficialAccount(isNotOfficial = {
            presenter?.vipLimitCheck()
        })

        EventReporter.report("im_msg_page", mapOf(Pair("anchor_id",peerId.toString())) )
        if (ConfigCenter.instance.officeAccount.equals(peerId.toString(), ignoreCase = true)) {
            EventReporter.onOfficialPageEnter()
        }
    }

    override fun onPause() {
        super.onPause()
        k_2.l(this)
        EventReporter.report("left_im_msg_page", mapOf(Pair("stay_duration",getStayDuration())) )
    }

    /**
     * Back is routed through the ad check instead of closing directly; the screen closes later,
     * from the LiveData observer or from showAd.
     */
    override fun onBackPressed() {
        presenter?.getAdShow(0)
    }

    /**
     * Posts DispatchRunnable(this, 2) to the list with a 300 ms delay.
     */
    private fun scrollToBottom() {
        viewBinding?.recyclerView?.postDelayed(DispatchRunnable(this, 2), 300)
    }

    /**
     * A successful program purchase is sent to the peer as a program message; a failure shows its
     * error text.
     */
    private fun showProgramListDialog() {
        ProgramProvider.showProgramDialog(this,presenter?.getPeer(),null,true, object : ProgramBuyResultCallback {

            override fun onBuySuccess(anchorId: String, programList: ProgramList) {
                presenter?.sendProgramMessage(anchorId, programList)
            }

            override fun onBuyFailure(errorMsg: String?) {
                ToastHelper.getInstance().showText(errorMsg)
            }
        })
    }

    /**
     * Pinning or deleting the conversation goes straight to the IM ConversationService for the
     * current user, and then the screen closes.
     */
    private fun showMoreDialog() {
        val dialog: MoreChatDialog = MoreChatDialog()
        dialog.showDialog(this,presenter?.getPeer())
        dialog.setListener(object: MoreChatDialog.OnMoreListener{
            override fun onTopChanged(anchorId: String?, showTop: Boolean) {
                val eventService: ConversationService = IMCore.getService(ConversationService::class.java)
                val conversation: Conversation? = eventService.getConversation(UserSession.instance().uid, anchorId)
                if (conversation != null) {
                    conversation.pinned = showTop
                }
                eventService.updateConversation(conversation)
                finish()
            }

            override fun deleteConversation(anchorId: String?) {
                val eventService: ConversationService = IMCore.getService(ConversationService::class.java)
                eventService.deleteConversation(UserSession.instance().uid, anchorId)
                ToastHelper.getInstance().showRes(R.string.delete)
                finish()
            }

            override fun onBlockClick() {
            }

        })
    }

    /**
     * The dialog opens only when the tip list is not empty.
     */
    private fun showMsgFreeDialog() {
        if (!freeMsgTipsList.isNullOrEmpty()) {
            val dialog = MessageEarnDialog()
            dialog.setListTips(freeMsgTipsList)
            dialog.showDialog(this, null)
        }
    }

    /**
     * Passes the peer and the current intimacy value to the dialog; the value is "null" before
     * anchor data arrives. Closing the dialog asks the presenter about the intimacy ad, type 1.
     */
    private fun showIntimacyExplainDialog() {
        EventReporter.report("click_im_intimacy_value", mapOf(Pair("anchor_id",presenter?.getPeer().toString())) )
        val intimacyExplainDialog = IntimacyExplainDialog()
        val bundle = Bundle()
        bundle.putString("peerId", presenter?.getPeer())
        bundle.putString("intimate_value", anchorBean?.getIntimate_value().toString() + "")
        intimacyExplainDialog.setOnClick(IntimacyExplainClickHandler(intimacyExplainDialog, this))
        intimacyExplainDialog.setOnClose {
            presenter?.getAdShow(1)
        }
        intimacyExplainDialog.showDialog(this,bundle)
        EventReporter.report("popup_intimacy_value_descript", mapOf(Pair("anchor_id",presenter?.getPeer().toString())) )
    }

    /**
     * Reports which intimacy task was tapped, together with the current peer.
     */
    fun trackIntimacyClickEvent(type: String) {
        EventReporter.report("click_intimacy_task", mapOf(Pair("anchor_id",presenter?.getPeer().toString()),
            Pair("task_name",type)
        ))
    }

    /**
     * The dialog's confirm button opens the coin store.
     */
    override fun showNonPayUserDialog() {
        val dialog = NonPayingUserDialog()
        dialog.setConfirm {
            StoreServiceProvider.showCoinChargeDialog(
                this,
                1,
                null
            )
        }
        dialog.showDialog(this,null)
    }

    /**
     * The payload is read as an IntimateUpgradeMessage, as in onReceiveMessage.
     */
    private fun trackAskGiftEvent(it: IMMessage) {
        val giftModel = it.outgoing as IntimateUpgradeMessage
        EventReporter.report("receive_request_gift_card",
            mapOf(Pair("anchor_id", it.senderId),
            Pair("gift_id", giftModel.getId().toString()),
            Pair("gift_name", giftModel.getName().toString()),
            Pair("item_num", giftModel.getCount().toString()),
            Pair("gift_price", giftModel.getPrice().toString()),
            Pair("gift_source", it.scene.toString())
        ))
    }

    /**
     * Only the five locked-content payload types are reported. Each adds its story fields and
     * flag, videos add video_id and images add photo_id, while call-video messages report an empty
     * flag. The same values are copied into payEventValue.
     */
    private fun trackBlurMsgClickEvent(customMsg: CustomMessage) {
        if (
            customMsg is BlurTextMessage ||
            customMsg is BlurImageMessage ||
            customMsg is BlurVideoMessage ||
            customMsg is AnchorContactMessage ||
            customMsg is CallVideoMessage
        ) {
            val params = mutableMapOf<String, Any>()
            val anchorId = presenter?.getPeer().toString()
            when (customMsg) {
                is BlurTextMessage -> {
                    params.run {
                        this["story_id"] = customMsg.getStory_id() ?: ""
                        this["story_group_id"] = customMsg.getStory_group_id() ?: ""
                        this["number_id"] = customMsg.getNumber_id() ?: ""
                        this["story_type"] = customMsg.getStory_type() ?: ""
                        this["anchor_id"] = anchorId
                        this["msg_flag"] = customMsg.getMsgFlag(customMsg.getIcon())
                    }
                }
                is BlurVideoMessage -> {
                    params.run {
                        this["story_id"] = customMsg.getStory_id() ?: ""
                        this["story_group_id"] = customMsg.getStory_group_id() ?: ""
                        this["number_id"] = customMsg.getNumber_id() ?: ""
                        this["story_type"] = customMsg.getStory_type() ?: ""
                        this["anchor_id"] = anchorId
                        this["msg_flag"] = customMsg.getMsgFlag(customMsg.getIcon())
                        this["video_id"] = customMsg.getVideo_id() ?: ""
                    }
                }
                is BlurImageMessage -> {
                    params.run {
                        this["story_id"] = customMsg.getStory_id() ?: ""
                        this["story_group_id"] = customMsg.getStory_group_id() ?: ""
                        this["number_id"] = customMsg.getNumber_id() ?: ""
                        this["story_type"] = customMsg.getStory_type() ?: ""
                        this["anchor_id"] = anchorId
                        this["msg_flag"] = customMsg.getMsgFlag(customMsg.getIcon())
                        this["photo_id"] = customMsg.getPhoto_id() ?: ""
                    }
                }
                is AnchorContactMessage -> {
                    params.run {
                        this["story_id"] = customMsg.getStory_id() ?: ""
                        this["story_group_id"] = customMsg.getStory_group_id() ?: ""
                        this["number_id"] = customMsg.getNumber_id() ?: ""
                        this["story_type"] = customMsg.getStory_type() ?: ""
                        this["anchor_id"] = anchorId
                        this["msg_flag"] = customMsg.getMsgFlag(customMsg.getIcon())
                    }
                }
                is CallVideoMessage -> {
                    params.run {
                        this["story_id"] = customMsg.getStory_id() ?: ""
                        this["story_group_id"] = customMsg.getStory_group_id() ?: ""
                        this["number_id"] = customMsg.getNumber_id() ?: ""
                        this["story_type"] = customMsg.getStory_type() ?: ""
                        this["anchor_id"] = anchorId
                        this["msg_flag"] = ""
                    }
                }
            }
            // Copies the collected fields into the shared pay event, so a later purchase carries
            // the story that led to it.
            val payEvent = payEventValue
            payEvent.run {
                story_id = MapUtils.getValue(params, "story_id").toString()
                story_group_id = MapUtils.getValue(params, "story_group_id").toString()
                story_type = MapUtils.getValue(params, "story_type").toString()
                number_id = MapUtils.getValue(params, "number_id").toString()
                msg_flag = MapUtils.getValue(params, "msg_flag").toString()
                photo_id = MapUtils.getValue(params, "photo_id").toString()
                video_id = MapUtils.getValue(params, "video_id").toString()
            }
            payEventValue = payEvent
            EventReporter.report("click_strategy_message", params)
        }
    }

    /**
     * Interval emits its first tick after 15 s and then every 15 s until onDestroy disposes it.
     */
    private fun showBubbleDelay() {
        disposed = d_2.f(Observable.interval(15, TimeUnit.SECONDS)).subscribe {
            showBubble()
        }
    }

    /**
     * Sets repeatCount to 2 on the program button and plays its animation.
     */
    private fun showBubble() {
        bottomBinding?.rlMessageProgram?.apply {
            repeatCount = 2
            playAnimation()
        }
    }

    private fun showBubbleDialog() {}

    /**
     * Closing the coin store asks the presenter about the pay ad, type 3, with this dialog's id
     * string; each store dialog below passes its own id.
     */
    override fun showCoinChargeDialog() {
        StoreServiceProvider.showCoinChargeDialog(
            this,
            1,
            object: IStoreCallback{
                override fun closeDialog() {
                    checkShowPayAd("8101")
                }

                override fun goCharge(product: Product) {
                }
            }
        )
    }

    /**
     * Forwards the dialog id to the presenter together with ad type 3.
     */
    private fun checkShowPayAd(payMsgId: String) {
        presenter?.getAdShow(3,payMsgId)
    }

    override fun showVipChargeDialog() {
        StoreServiceProvider.showVipChargeDialog(
            this,
            1,
            object: IStoreCallback{
                override fun closeDialog() {
                    checkShowPayAd("8001")
                }

                override fun goCharge(product: Product) {
                }
            }
        )
    }

    override fun showPayInsufficientDialog(payMsgId: String) {
        StoreServiceProvider.showPayInsufficientDialog(this,payMsgId)
    }

    /**
     * The presenter is asked to run the VIP limit check again.
     */
    override fun showVipLimit() {
        presenter?.vipLimitCheck()
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(
            this,
            1,
            object: IStoreCallback{
                override fun closeDialog() {
                    checkShowPayAd("8002")
                }

                override fun goCharge(product: Product) {
                }
            }
        )
    }

    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(
            this,
            1,
            object: IStoreCallback{
                override fun closeDialog() {
                    checkShowPayAd("8301")
                }

                override fun goCharge(product: Product) {
                }
            }
        )
    }

    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(
            this,
            false,
            null
        )
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(this)
    }

    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(this)
    }

    /**
     * Replaces any running countdown with a one-second ticker bound to the lifecycle; each tick
     * runs onFreeMsgTick on the UI thread.
     */
    private fun startFreeMsgCountDown(time: Long) {
        freeCountDownDisposable?.dispose()
        freeCountDownDisposable = d_2.f(Observable.interval(
            1, 1, TimeUnit.SECONDS).compose(
            bindToLifecycle()
        ))
            .subscribe { runOnUiThread { onFreeMsgTick(time) } }
    }

    /**
     * Once time is non-zero and the clock has passed it, the label shows AgeUtils.formatTime of
     * time × 1000 minus now; in any other case the account info is requested again.
     */
    private fun onFreeMsgTick(time: Long) {
        if (time != 0L && System.currentTimeMillis() > time) {
            val currentTime = System.currentTimeMillis()
            val timeDiff = time * 1000 - currentTime
            viewBinding?.tvFreeMsg?.text = AgeUtils.formatTime(timeDiff)
        } else {
            //到时间重新更新次数
            presenter?.getMyAccountInfo()
        }

    }

    /**
     * The tip stays up for three ticks of a timer that fires at once: ticks at 0 s, 1 s and 2 s
     * raise the count to 3000, and the third tick hides the tip and stops.
     */
    private fun showVoiceGuide(){
        if(guideMilliseconds!=0L){
            return
        }

        viewBinding?.tvVoiceFirstTips?.visibility = View.VISIBLE

        subscribeGuide=Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { onGuideTick(it) }
    }

    private fun onGuideTick(it: Long) {
        guideMilliseconds += 1000
        if (guideMilliseconds>=3000){
            guideMilliseconds=0
            viewBinding?.tvVoiceFirstTips?.visibility = View.GONE
            subscribeGuide?.dispose()
        }
    }

    /**
     * Restarts the recording clock from zero. Any previous timer is disposed first, so only one
     * timer adds to currentMilliseconds.
     */
    private fun countDownTimer() {

        subscribe?.dispose()
        currentMilliseconds = 0L
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onCountTick(it) }
    }
    private fun onCountTick(it: Long) {
        currentMilliseconds += 1000

    }

    override fun updateFreeLimit() {
       presenter?.getMyAccountInfo()
    }

    /**
     * The presenter calls these view callbacks with a message it has just updated; each one passes
     * the message to the adapter, which redraws that row in place.
     */
    override fun updateMessageStatus(message: IMMessage) {

        chattingAdapter?.updateMessageStatus(message)
    }

    override fun updateGiftMessage(message: IMMessage) {
        chattingAdapter?.updateGiftMessage(message)

    }


    override fun showAdCard() {

        StoreServiceProvider.showInsufficientBalanceDialog(this,true,null)
    }

    override fun showBlurTextView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurImageView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun showBlurContactInfoView(message: IMMessage) {
        chattingAdapter?.updateMessageStatus(message)
    }

    override fun closeUI() {
        finish()
    }

    /**
     * Puts the unlocked video at index 0 so it plays first, ahead of the related list. A null list
     * adds nothing and opens no player.
     */
    override fun showBlurVideoView(it: IMMessage, pictureList: ArrayList<BlurMsgVideoEntity>?) {
        chattingAdapter?.updateMessageStatus(it)

        val content = (it.outgoing as BlurVideoMessage).getContent() ?: ""
        pictureList?.add(0, BlurMsgVideoEntity((it.outgoing as BlurVideoMessage).getVideo_id()?:0, content, "", "", 0, 0, 0, false, presenter?.getPeer().toString(), true))
        goPlayVideo(pictureList)
    }

    /**
     * Only video cards are handled. A card without a list plays the unlocked video alone;
     * otherwise the video is put first in the card's list.
     */
    override fun onUnlockVideoList(blurMsgEntity: BlurMsgEntity?, it: IMMessage) {
        if(blurMsgEntity?.card_type=="video"){
            val content = (it.outgoing as BlurVideoMessage).getContent() ?: ""
            val blurMsgVideoEntity = BlurMsgVideoEntity((it.outgoing as BlurVideoMessage).getVideo_id()?:0, content, "", "", 0, 0, 0, false, presenter?.getPeer().toString(), true)
            if(blurMsgEntity.list==null){
                var listOf:ArrayList<BlurMsgVideoEntity>?=ArrayList<BlurMsgVideoEntity>()
                listOf?.add(blurMsgVideoEntity)

                goPlayVideo(listOf)
            }else{
                blurMsgEntity.list?.add(0,blurMsgVideoEntity)
                goPlayVideo(blurMsgEntity.list)
            }
        }

    }

    /**
     * When the anchor is known, every entry gets its id, avatar, name, like count and like state,
     * and play and comment counts drawn from 100..200 inclusive. The whole list then goes to
     * VideoRecommendActivity as "urlList", together with the peer id.
     */
    private fun goPlayVideo(videoList:ArrayList<BlurMsgVideoEntity>?){
        videoList?.forEach {
            anchorBean?.let { anchor ->
                it.anchorId = anchor.getId().toString()
                it.anchorAvatar = anchor.getAvatar()
                it.anchorName = anchor.getNickname()
                it.likeNum = profile?.getLike() ?: 0
                it.isLiked = isLiked
                it.playNum = (100..200).random()
                it.commentNum = (100..200).random()
            }
        }
        val finalVideoList=videoList
        finalVideoList?.let {

            val anchorId = presenter?.getPeer().toString()
        val intent = Intent(
            this,
            VideoRecommendActivity::class.java
        )
            intent.putExtra("urlList",videoList)
        intent.putExtra("anchorId", anchorId)
            startActivity(intent)}

    }

    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(
            this,
            1,
            object: IStoreCallback{
                override fun closeDialog() {
                    checkShowPayAd("8402")
                }

                override fun goCharge(product: Product) {
                }
            }
        )
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(
            this,
            1,
            object: IStoreCallback{
                override fun closeDialog() {
                    checkShowPayAd("8401")
                }

                override fun goCharge(product: Product) {
                }
            }
        )
    }

}
