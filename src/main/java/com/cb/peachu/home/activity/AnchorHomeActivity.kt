/*
 * Shows one anchor's profile page and sends the user on to chat, a call, an image preview or an
 * interstitial ad. On creation, initView wires lists and click listeners, and initData asks the
 * presenter for the profile and the comments and then observes its LiveData. Each anchorData
 * emission runs refreshAnchorUI, which fills the header, the info section, the album, the labels
 * and the like counters. Like results come back through likeData. They refresh the like icon and
 * broadcast BusEvents so other screens can react. Leaving by back or the back icon shows an ad
 * when the presenter's isShowAd flag is set, and the activity finishes when that ad closes or is
 * not ready.
 */
package com.cb.peachu.home.activity

import app.prefs.UserSession
import advert.AdInfoData
import advert.AdvertListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callkit.handlers.ClickHandler
import app.callkit.handlers.ClickRouter
import app.events.DispatchObserver
import app.events.HomeObserver
import base.AppContext
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.bumptech.glide.Glide
import com.cb.advert.AdvertFactory
import com.cb.base.BaseActivity
import com.cb.home.AnchorHomePresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.AnchorImgAdapter
import com.cb.peachu.home.adapter.AnchorImgDecoration
import com.cb.peachu.home.adapter.CommentContentAdapter
import com.cb.peachu.home.adapter.CommentListAdapter
import com.cb.peachu.home.databinding.ActivityAnchorInfoBinding
import com.cb.peachu.home.databinding.AnchorCommentLayoutBinding
import com.cb.peachu.home.databinding.AnchorHeaderLayoutBinding
import com.cb.peachu.home.databinding.AnchorInfoLayoutBinding
import com.cb.report.EventReporter
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.build
import com.library.common.ext.varianceClick
import com.library.common.ext.varianceGone
import com.library.common.ext.varianceVisibility
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.LabelSub
import com.net.httpworker.entity.payEventValue
import dateutil.AgeUtils
import display.ColorUtils
import org.greenrobot.eventbus.Subscribe as OnBusEvent
import event.BusEvent
import gallery.AnchorImgHelper
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import toast.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import app.prefs.UserSession as UserSessionHolder
import storage.PreferenceStore
import tracking.EventParams
import tracking.EventTracker
import viewmodel.ChatCardViewModel

@Route(path = "/home/anchor/activity") // 主播资料界面
class AnchorHomeActivity : BaseActivity<AnchorHomePresenter, ChatCardViewModel>(),
    View.OnClickListener {

    /**
     * Stored only when a profile arrives with a non-null anchor. It is passed as the "anchor"
     * extra to the image preview, so it stays null until the profile has loaded.
     */
    private var mAnchor: AnchorData? = null
    private var mAnchorName: String? = ""
    private var isVoice = true
    private var viewBinding: ActivityAnchorInfoBinding? = null
    private var headerBinding: AnchorHeaderLayoutBinding? = null
    private var infoBinding: AnchorInfoLayoutBinding? = null
    private var commentBinding: AnchorCommentLayoutBinding? = null
    private var anchorImgHelper: AnchorImgHelper? = null

    private var anchorImgAdapter: AnchorImgAdapter? = null

    /**
     * Spacing values from ColorUtils.dp2px for 10 and 6. genTextView uses them for label margins
     * and padding, and they are computed on first use.
     */
    private val hor by lazy {
        ColorUtils.dp2px(this, 10f)
    }
    private val ver by lazy {
        ColorUtils.dp2px(this, 6f)
    }

    private val color by lazy {
        Color.parseColor("#8033E5")
    }

    /**
     * Stays 0 when the intent has no "anchorId" extra. Every presenter request, report, chat route
     * and BusEvent on this page uses it.
     */
    @JvmField
    @Autowired
    var anchorId: Int = 0

    @JvmField
    @Autowired
    var source: String? = null
    private var disposable: Disposable? = null

    @JvmField
    @Autowired
    var isFromChatting = false


    override fun getLayoutResId(): Int {
        return R.layout.activity_anchor_info
    }

    override fun createPresenter(): AnchorHomePresenter? {
        return initPresenter(AnchorHomePresenter::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true

        // 注入 @Autowired 参数
        val autowiredService = BaseRepo.getInstance().build("/arouter/service/autowired")
            .navigation() as AutowiredService?
        autowiredService?.autowire(this)
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true)
            .keyboardEnable(true).init()

        ColorUtils.holderClass = UserSessionHolder::class.java
        // Reads source, so the autowire call above must run before this point.
        val params = EventParams()
        params.put("event", "personalhomepage_show")
        params.put("source", source)
        EventTracker.track(params)
        // The scroll view and bottom bar stay hidden until refreshAnchorUI receives data and makes
        // them visible.
        viewBinding?.nestedScrollView?.visibility = View.INVISIBLE
        viewBinding?.anchorBottomLayout?.visibility = View.INVISIBLE
        infoBinding?.labelFlowView?.isNestedScrollingEnabled = false

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        infoBinding?.rcAnchorImg?.layoutManager = linearLayoutManager
        infoBinding?.rcAnchorImg?.addItemDecoration(AnchorImgDecoration(ColorUtils.dp2px(this, 6f)))
        anchorImgAdapter = AnchorImgAdapter(this)
        infoBinding?.rcAnchorImg?.adapter = anchorImgAdapter
        anchorImgHelper = AnchorImgHelper()
        // On the signed-in user's own profile the message button is hidden. For example, anchorId
        // 123 matches a session user id of "123".
        if (anchorId.toString() == UserSession.getInstance().getUserId()) {
            viewBinding?.btnStartMessage?.visibility = View.INVISIBLE
        }
        viewBinding?.ivBack?.setOnClickListener(ClickHandler(this, 1))
        viewBinding?.ivReport?.setOnClickListener {
            UGCServiceProvider.showPreReportDia(this, 1, anchorId.toString())
        }
        // Tapping an album item first records a profile view once per anchor and user pair. It
        // then opens the preview with the whole album, the anchor and the tapped index.
        anchorImgAdapter?.setOnItemClickListener { index, _ ->
            doReportImgVideoed()
            val intent = Intent(AppContext.context, ImgPreviewActivity::class.java)
            intent.putParcelableArrayListExtra(
                "album",
                anchorImgAdapter?.list as ArrayList<AlbumVideoBean>?
            )
            intent.putExtra("anchor", mAnchor)
            intent.putExtra("index", index)
            startActivity(intent)
        }
        viewBinding?.btnStartMessage?.setOnClickListener(ClickRouter(this, 2))
        viewBinding?.lottieViewHome?.varianceClick(timeMillis = 1000) {
            goVideoActivity()
        }
        // The floating animation and the header video icon both start the same call through
        // goVideoActivity.
        headerBinding?.ivVideoCall?.varianceClick(timeMillis = 1000) { goVideoActivity() }
        // The presenter performs the like, and its result arrives through likeData, which
        // createObserver observes.
        viewBinding?.ivLike?.setOnClickListener { getPresenter()?.like(anchorId) }
        initCommentLayout()
    }

    override fun initViewBinding(contentView: View?) {
        // All four bindings are bound to the same root, so each one finds its views by id inside
        // the one inflated layout.
        viewBinding = contentView?.let {
            ActivityAnchorInfoBinding.bind(it)
        }
        headerBinding = viewBinding?.root?.let {
            AnchorHeaderLayoutBinding.bind(it)
        }
        infoBinding = viewBinding?.root?.let {
            AnchorInfoLayoutBinding.bind(it)
        }
        commentBinding = viewBinding?.root?.let {
            AnchorCommentLayoutBinding.bind(it)
        }
    }

    /**
     * The requests go out before the observers are registered. LiveData hands the latest value to
     * an observer when it is registered, so a fast result is still delivered.
     */
    override fun initData() {
        getPresenter()?.getUserProfile(anchorId)
        getPresenter()?.getAnchorComments(anchorId)
        createObserver()
    }

    private fun initCommentLayout() {
        // When the session account state equals 4 the comment card is hidden, and any other state
        // shows it.
        if (UserSession.getInstance().getAccountState() == 4) {
            commentBinding?.commentCardView?.varianceGone()
        } else {
            commentBinding?.commentCardView?.varianceVisibility()
        }
        // The two-column grid shows mark_count and the vertical list shows mark_list, both fed
        // from refreshCommentData.
        commentBinding?.rvContent?.build(
            GridLayoutManager(this, 2),
            commentContentAdapter,
            false
        )
        commentBinding?.rvCommentList?.build(
            LinearLayoutManager(this, RecyclerView.VERTICAL, false),
            commentListAdapter,
            false
        )
        commentBinding?.ivTopUnfold?.setOnClickListener(this)
        commentBinding?.llAllComments?.setOnClickListener(this)
    }


    private fun createObserver() {
        getPresenter()?.anchorData?.observe(this) {
            refreshAnchorUI(it)
        }
        getPresenter()?.isLikedLiveData?.observe(this, HomeObserver(this, 1))
        getPresenter()?.anchorCommentData?.observe(this) {
            it?.run { refreshCommentData(it) }
        }
        getPresenter()?.fold?.observe(this, DispatchObserver(this, 2))
        // Each like result broadcasts BusEvent 9017 with the anchor id, the liked flag (checkLike
        // == 1) and the like count, which is 0 when profile is missing. It then updates this
        // screen's icon and counters.
        getPresenter()?.likeData?.observe(this) {
            count++
            EventBus.getDefault()
                .post(
                    BusEvent(
                        9017,
                        anchorId,
                        it?.checkLike == 1,
                        it?.profile?.like ?: 0
                    )
                )
            refreshLikeImageAndCount(it)
        }
    }

    /**
     * Without a presenter the normal back behaviour runs. When isShowAd is set, showAd takes over
     * and finishes the activity itself.
     */
    override fun onBackPressed() {
        if (null == getPresenter()) {
            super.onBackPressed()
        } else {
            if (getPresenter()!!.isShowAd) {
                showAd()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Handles only code 9015. args[0] is cast to Block, and the page closes when the blocked uid
     * equals this anchor's id as a string.
     */
    @OnBusEvent(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: BusEvent?) {
        if (event == null) return
        if (event.code == 9015) {
            val block = event.args[0] as Block
            if (block.block && block.uid == anchorId.toString()) {
                finish()
            }
        }
    }

    /**
     * Runs on every anchorData emission, and a null value leaves the screen unchanged.
     */
    private fun refreshAnchorUI(anchorData: AnchorData?) {
        if (anchorData == null) return
        viewBinding?.nestedScrollView?.visibility = View.VISIBLE
        anchorData.config.let {
            isVoice = it.isVoice
        }
        infoBinding?.run {
            tvAnchorId.text = String.format(getString(R.string.str_anchor_id), anchorData.anchor.id)
            tvFansCount.text = String.format(getString(R.string.str_fans_count), anchorData.profile.like)
        }
        // Everything in this block needs a non-null anchor, including storing mAnchor and setting
        // the pay source.
        anchorData.anchor?.run {
            mAnchor = anchorData
            setPaySource(this)
            mAnchorName = nickname
            headerBinding?.tvAnchorName?.text = nickname
            headerBinding?.tvAge?.text = AgeUtils.getAge(birthday)
            val countryIcon = country_icon
            val ivCountry = headerBinding?.ivCountry
            // GlideOptionsHolder.options is shared state. It gets the flag placeholder here, and
            // the avatar load below replaces it with its own placeholder.
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
                .error(R.drawable.shape_placeholder)
            if (ivCountry != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(this@AnchorHomeActivity as Context).load(countryIcon).into(ivCountry)
                    } else {
                        Glide.with(this@AnchorHomeActivity as Context).load(countryIcon)
                            .apply(GlideOptionsHolder.options!!).into(ivCountry)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            infoBinding?.tvAnchorProfile?.text =
                if (introduction.isNullOrEmpty()) (offical_desc) else introduction
            // Picks introduction, then offical_desc, then the str_girl_desc string, in that order.
            // For example, an empty introduction and an empty offical_desc show str_girl_desc.
            infoBinding?.tvAnchorProfile?.text =
                if (introduction.isNullOrEmpty()) {
                    if (offical_desc.isNullOrEmpty()) {
                        getString(R.string.str_girl_desc)
                    } else {
                        offical_desc
                    }
                } else {
                    introduction
                }
            // An empty height shows the fixed "170cm/50kg". Otherwise height and weight are joined
            // with a slash, so "165cm" and "48kg" give "165cm/48kg".
            headerBinding?.tvHeightWeight?.text =
                if (TextUtils.isEmpty(height))
                    "170cm/50kg"
                else
                    "$height/$weight"
            // Looks up the drawable by name, so levels 3 resolves "ic_level_3". getIdentifier
            // returns 0 when no drawable has that name.
            val levelResId = resources.getIdentifier(
                "ic_level_${levels}",
                "drawable", packageName
            )
            headerBinding?.ivLevel?.setImageResource(levelResId)
            // online 1 shows label_offline1, 2 shows label_busy1, and any other value shows
            // label_online1.
            when (online) {
                1 -> viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.label_offline1)
                2 -> viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.label_busy1)
                else -> viewBinding?.ivOnlineStatus?.setImageResource(R.drawable.label_online1)
            }
            viewBinding?.anchorBottomLayout?.visibility = View.VISIBLE
            // For a free anchor the free label shakes. It moves 5 px to the right and back, with
            // CycleInterpolator(5) giving five cycles within 1000 ms.
            if (is_free == 1) {
                viewBinding?.tvFreeView?.visibility = View.VISIBLE
                val animation: Animation =
                    TranslateAnimation(0f, 5f, 0f, 0f)
                animation.interpolator = CycleInterpolator(5f)
                animation.duration = 1000
                viewBinding?.tvFreeView?.startAnimation(animation)
                headerBinding?.ivVideoCall?.setBackgroundResource(R.drawable.icon_video_call_free)
            }
            // When albumVideo is non-null, album images are appended to that same list rather than
            // to a copy. If both sources are empty, the avatar becomes the single album item.
            val albumList = albumVideo ?: arrayListOf()
            anchorData.albums?.forEach {
                val alb = AlbumVideoBean()
                alb.img = it.resource
                albumList.add(alb)
            }
            if (albumList.isNotEmpty()) {
                anchorImgAdapter?.addAll(albumList)
            } else {
                val alb = AlbumVideoBean()
                alb.img = avatar
                anchorImgAdapter?.add(alb)
            }
            val avatarUrl = avatar
            val ivAnchorAvatar = headerBinding?.ivAnchorAvatar
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.img_profile_head)
                .error(R.drawable.img_profile_head)
            if (ivAnchorAvatar != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(this@AnchorHomeActivity as Context).load(avatarUrl).into(ivAnchorAvatar)
                    } else {
                        Glide.with(this@AnchorHomeActivity as Context).load(avatarUrl)
                            .apply(GlideOptionsHolder.options!!).into(ivAnchorAvatar)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        anchorData.profile?.let {
            headerBinding!!.tvLikeCount.text = it.like.toString()
            // The shown connection rate is random and not taken from the data: nextInt(19) + 80
            // gives 80 to 98.
            val connectRate = Random().nextInt(19) + 80
            headerBinding?.tvConnectionRate?.text =
                String.format("%s%%", connectRate)
        }
        // Flattens every label's sub list into TextViews off the main thread and adds them to the
        // flow view on the main thread. The subscription is kept so onDestroy can dispose it.
        disposable = anchorData.labels?.run {
            Observable.fromIterable(this)
                .subscribeOn(Schedulers.io())
                .flatMap { Observable.fromIterable(it.sub) }
                .flatMap {
                    Observable.just(genTextView(it))
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    infoBinding?.labelFlowView?.addView(it)
                }
        }
    }

    private var count: Int = 0

    /**
     * mark_score sets both the score text and the rating bar. list_total fills the count text, and
     * mark_list goes through foldOrExpand with the adapter's default fold state.
     */
    private fun refreshCommentData(anchorCommentEntity: AnchorCommentEntity) {
        commentBinding?.run {
            tvRatingScore.text = String.format(getString(R.string.str_score), anchorCommentEntity.mark_score)
            ratingBar.rating = anchorCommentEntity.mark_score.toFloat()
            tvRatingCount.text = String.format(getString(R.string.str_rating_count), anchorCommentEntity.list_total)
            commentContentAdapter.setNewData(anchorCommentEntity.mark_count)
            commentListAdapter.foldOrExpand(anchorCommentEntity.mark_list)
        }
    }

    /**
     * A liked state (checkLike 1) plays the lottie and shows the liked icon. Otherwise the lottie
     * is stopped and rewound to frame 0. Both cases then post sticky BusEvent 9016 and refresh
     * both counters from profile.like.
     */
    private fun refreshLikeImageAndCount(data: AnchorData?) {
        if (data != null) {
            if (data.checkLike == 1) {
                headerBinding?.lottieView?.playAnimation()
                viewBinding?.ivLike?.setImageResource(R.drawable.btn_profile_liked)
            } else {
                headerBinding?.lottieView?.cancelAnimation()
                headerBinding?.lottieView?.frame = 0
                viewBinding?.ivLike?.setImageResource(R.drawable.btn_profile_like)
            }
            EventBus.getDefault().postSticky(BusEvent(9016))
            headerBinding?.tvLikeCount?.text = data.profile?.like.toString()
            infoBinding?.tvFansCount?.text =
                String.format(getString(R.string.str_fans_count), data.profile.like)
        }
    }

    private val commentContentAdapter: CommentContentAdapter by lazy {
        CommentContentAdapter()
    }

    private val commentListAdapter: CommentListAdapter by lazy {
        CommentListAdapter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The top arrow and the all-comments row both toggle the same fold state.
            R.id.ivTopUnfold, R.id.llAllComments -> {
                expandOrFold()
            }
        }
    }

    /**
     * Flips the presenter's fold value and re-feeds the adapter's full list with the new flag. The
     * !! reads require a presenter whose fold already holds a Boolean.
     */
    private fun expandOrFold() {
        getPresenter()?.fold?.value = !getPresenter()?.fold?.value!!
        commentListAdapter.foldOrExpand(
            commentListAdapter.fullDataList,
            getPresenter()?.fold?.value!!
        )
    }


    /**
     * Cancels the label stream and releases both video players.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        headerBinding?.videoPlayer?.release()
        headerBinding?.videoPlayerMain?.release()

    }

    /**
     * Pauses both players and logs the time spent on the page, using getStayDuration, together
     * with the anchor id.
     */
    override fun onPause() {
        super.onPause()
        headerBinding?.videoPlayer?.onVideoPause()
        headerBinding?.videoPlayerMain?.onVideoPause()
        EventReporter.logEvent("left_anchor_profile_page", LinkedHashMap<String, Any>().apply {
            put("stay_duration", getStayDuration())
            put("anchor_id", anchorId.toString())
        })
    }


    override fun onResume() {
        super.onResume()
        headerBinding?.videoPlayer?.onVideoResume()
        headerBinding?.videoPlayerMain?.onVideoResume()
        EventReporter.logEvent("anchor_profile_page", LinkedHashMap<String, Any>().apply {
            put("anchor_id", anchorId.toString())
        })
    }

    /**
     * Builds one label chip: a single ellipsized line at 13 sp, padded by hor and ver. The top and
     * end margins space the chips apart inside the flow view.
     */
    private fun genTextView(customSub: LabelSub): TextView {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = ver
        params.marginEnd = hor
        val tvChild = TextView(this)
        tvChild.setBackgroundResource(R.drawable.shape_personal_label)
        tvChild.ellipsize = TextUtils.TruncateAt.END
        tvChild.gravity = Gravity.CENTER
        tvChild.setLines(1)
        tvChild.textSize = 13f
        tvChild.setPadding(hor, ver, hor, ver)
        tvChild.text = customSub.name
        tvChild.setTextColor(color)
        tvChild.layoutParams = params
        return tvChild
    }

    /**
     * Opens the chat route with the anchor id as the peerId string, then logs the click. Here
     * anchor_id is logged as an Int, while other events log it as a string.
     */
    private fun goChatActivity() {
        BaseRepo.getInstance()
            .build("/im/chat/activity")
            .withString("peerId", anchorId.toString())
            .navigation()
        EventReporter.logEvent("click_msg", LinkedHashMap<String, Any>().apply {
            put("source_page", "anchor_profile_page")
            put("anchor_id", anchorId)
        })
        EventTracker.trackChatClick(source)
    }

    /**
     * Updates the shared payEventValue so a later payment is attributed to this page. The anchor
     * id and sub_item are stored as strings, and the value is written back at the end.
     */
    private fun setPaySource(anchor: AnchorBean?) {
        val payEvent = payEventValue
        payEvent.order_source = "anchor_profile_call"
        anchor?.let {
            payEvent.anchor_id = it.id.toString() + ""
            payEvent.anchor_type = it.sub_item.toString() + ""
        }
        payEventValue = payEvent
    }

    /**
     * Clears isShowAd first, so a second back press closes the page without another ad. Placement
     * 1 is picked, the ad_call event is logged with readiness, and the page finishes at once when
     * no ad is ready.
     */
    private fun showAd() {
        getPresenter()?.isShowAd = false
        val tag = AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
        val ifReady = AdvertFactory.getOrCreateAdvert().isAdReady(tag)
        EventReporter.logEvent("ad_call", LinkedHashMap<String, Any>().apply {
            put("placement_id", tag ?: "")
            put("adFormat", "Interstitial")
            put("placement", "close_anchor_profile_page")
            put("ad_if_ready", ifReady)
        })
        if (AdvertFactory.getOrCreateAdvert().isAdReady(tag)) {
            AdvertFactory.getOrCreateAdvert()
                .showAd(tag, this, object : AdvertListenerAdapter() {
                    // The listener callbacks read adInfoData with !!, so they expect the ad SDK to
                    // pass a non-null value.
                    override fun onAdShow(adInfoData: AdInfoData?) {
                        EventReporter.logEvent("ad_show", LinkedHashMap<String, Any>().apply {
                            put("placement_id", adInfoData!!.networkPlacementId ?: "")
                            put("adFormat", adInfoData.topOnAdFormat ?: "")
                            put("placement", "close_anchor_profile_page")
                        })
                    }

                    override fun onVideoEnd(adInfoData: AdInfoData?) {
                        EventReporter.logEvent("ad_complete", LinkedHashMap<String, Any>().apply {
                            put("placement_id", adInfoData!!.networkPlacementId ?: "")
                            put("adFormat", adInfoData.topOnAdFormat ?: "")
                            put("placement", "close_anchor_profile_page")
                        })
                    }

                    // When an ad is shown, the page closes only here, after the ad has been
                    // dismissed.
                    override fun onAdClose(adInfoData: AdInfoData?) {
                        EventReporter.logEvent("ad_revenue", LinkedHashMap<String, Any>().apply {
                            put("countryCode", adInfoData!!.country ?: "")
                            put("revenue", adInfoData.publisherRevenue)
                            put("currency", adInfoData.currency ?: "")
                            put("networkName", adInfoData.networkFirmId ?: "")
                            put("adUnitild", adInfoData.showId ?: "")
                            put("adFormat", adInfoData.topOnAdFormat ?: "")
                            put("placement", "close_anchor_profile_page")
                        })
                        finish()
                    }
                })
        } else {
            finish()
        }
    }

    /**
     * Entries are anchorId followed by userId and a "#" in "videoed_anchor_ids", and the leading
     * "#" makes contains match a whole entry. For example, stored "57100#" with anchor 57 and user
     * 100 gives "#57100#", which is found, so nothing is recorded twice.
     */
    private fun doReportImgVideoed() {
        if (!("#" + UserSession.getInstance().getVideoedAnchorIds())
                .contains("#$anchorId${UserSession.getInstance().getUserId()}#")
        ) {
            val session = UserSession.getInstance()
            val record = "$anchorId${UserSession.getInstance().getUserId()}#"
            val videoedIds = session.getVideoedAnchorIds()
            (session.data as PreferenceStore).putString("videoed_anchor_ids", videoedIds + record)
            EventTracker.trackView("profile", anchorId)
        }
    }

    /**
     * Shows the toast only when the value is 1. It is centered 300 px above the middle and uses
     * ToastHelper's custom view with the message set.
     */
    private fun showLikeHerToast(it: Int?) {
        if (it == 1) {
            ToastHelper.getInstance()
            val likeStr = getString(R.string.str_like_her)
            try {
                val toast = Toast.makeText(AppContext.context, likeStr, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, -300)
                ToastHelper.prepare(toast)
                toast.view = ToastHelper.toastView
                ToastHelper.messageView.text = likeStr
                toast.duration = Toast.LENGTH_SHORT
                toast.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * true shows the unfold icons with the all-comments text, and false shows the fold icons with
     * the fold-up text.
     */
    private fun updateFoldState(it: Boolean) {
        commentBinding?.run {
            ivFoldIcon.setImageResource(if (it) R.drawable.ic_home_unfold else R.drawable.ic_home_fold)
            ivTopUnfold.setImageResource(if (it) R.drawable.ic_home_unfold else R.drawable.ic_home_fold)
            tvFoldDesc.text =
                if (it) getString(R.string.str_all_comments) else getString(R.string.str_fold_up)
        }
    }

    /**
     * Unlike onBackPressed, this does nothing when there is no presenter.
     */
    fun handleBackClick(view: View?) {
        getPresenter()?.let {
            if (it.isShowAd) {
                showAd()
            } else {
                finish()
            }
        }
    }

    /**
     * Static entry points that take the activity instance, so callers outside the class can reach
     * its private methods.
     */
    companion object {
        @JvmStatic
        fun onChatClick(activity: AnchorHomeActivity, v: View?) = activity.goChatActivity()

        @JvmStatic
        fun showLikeHerToast(activity: AnchorHomeActivity, liked: Int?) = activity.showLikeHerToast(liked)

        @JvmStatic
        fun updateFoldState(activity: AnchorHomeActivity, fold: Boolean) = activity.updateFoldState(fold)
    }

    /**
     * Hands the call to CallingServiceProvider with this page's name and the anchor id as a
     * string.
     */
    private fun goVideoActivity() {
        CallingServiceProvider.call("anchor_profile_page", anchorId.toString())
    }
}
