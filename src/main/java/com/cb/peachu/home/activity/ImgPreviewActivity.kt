/*
 * Shows a full-screen pager of an anchor's album items with a page indicator, a position counter,
 * a profile header and like, chat, call and unlock actions. initView reads the album, unlock flag,
 * anchor and start index from the intent and returns early when any are missing, leaving
 * previewAdapter uninitialized, which is why later code checks isInitialized. For a locked album,
 * the unlock prompt appears from the third page on. The diamond path fetches the account balance
 * and then either unlocks through UserRepo or opens the charge dialog. On close, a changed like
 * state is pushed to AnchorHomePresenter.likeLiveData, and a successful unlock sets result code
 * 8989.
 */
package com.cb.peachu.home.activity

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickRouter
import app.listeners.ClickRouterB
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.Postcard
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.BaseActivity
import com.library.common.structure.BaseNoUIPresenter
import com.cb.home.AnchorHomePresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.ImgPreviewAdapter
import com.cb.peachu.home.databinding.ActivityPreviewImgBinding
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.setThrottleClickListener
import com.library.common.http.BaseResponse
import com.library.common.user.ConfigCenter
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.Block
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.UserRepo
import com.youth.banner.listener.OnPageChangeListener

import com.alibaba.android.arouter.launcher.ARouter as RouteNavigator

import app.rx.ResponseObserver

import java.util.HashMap

import l2.AlbumIndicatorAdapter
import l2.IndicatorPageCallback

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.ThreadMode

import tracking.EventParams
import tracking.EventTracker

import toast.ToastHelper

import org.greenrobot.eventbus.Subscribe

import loading.LoadingDialog2

import event.BusEvent

import com.cb.report.EventReporter

import imageloader.GlideOptionsHolder

import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

import storage.AppInfo

class ImgPreviewActivity : BaseActivity<BaseNoUIPresenter, Any>() {
    private lateinit var viewBinding: ActivityPreviewImgBinding
    private lateinit var previewAdapter: ImgPreviewAdapter

    private var anchorData: AnchorData? = null // 主播信息
    private var album: MutableList<AlbumVideoBean>? = null //专辑列表
    /**
     * Stays 0 when initView returns early, and that 0 is still reported in onPause and onResume.
     */
    private var anchorId = 0
    private var isUnlock //是否已解锁相册
            = false
    /**
     * Only assigned inside setUnlockView while the album is locked, so otherwise it stays 0.
     */
    private var albumPrice = 0 // 解锁相册需要的钻石
    private var mBalanceDiamonds = 0 // 用户当前钻石数

    private var index //相册中点击项
            = 0
    private var shouldSetResult //是否需要回传结果
            = false
    /**
     * Like state when the page opened and never changed afterwards; both the count display and
     * closePage compare the current checkLike against it.
     */
    private var isLike = false //点赞状态
    /**
     * Blocks a second like request while one is in flight; both callbacks reset it.
     */
    private var isDoLike //true 执行点赞接口中
            = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_preview_img
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivityPreviewImgBinding.bind(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        album = intent.getParcelableArrayListExtra("album")
        isUnlock = intent.getBooleanExtra("albums_unlock", true)
        anchorData = intent.getParcelableExtra("anchor")
        index = intent.getIntExtra("index", 0)
        val clickPosition = intent.getIntExtra("position", 0)
        // With no album or anchor the banner, indicator, header and click handlers are never set
        // up.
        if (album == null || album!!.size == 0 || anchorData == null
            || anchorData!!.anchor == null
        ) return
        anchorId = anchorData!!.anchor.id.toInt()
        isLike = anchorData!!.checkLike == 1
        // The first counter and unlock prompt use the "position" extra, while the banner itself
        // starts at the "index" extra.
        setUnlockView(clickPosition)
        previewAdapter = ImgPreviewAdapter(album)
        previewAdapter.setIsUnlock(isUnlock)
        viewBinding.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(previewAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Stops playback via the adapter, then refreshes the unlock prompt and the
                // "n/total" counter for the newly shown page.
                override fun onPageSelected(position: Int) {
                    previewAdapter.stopVideo(position)
                    setUnlockView(position)
                    viewBinding.magicIndicator.a(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            .setCurrentItem(index, false)

        viewBinding.banner.viewPager2
        val len: Int = album!!.size
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(AlbumIndicatorAdapter(len))
        viewBinding.magicIndicator.setNavigator(commonNavigator)
        // Registered on the banner's inner ViewPager2 so that swipes also drive the magic
        // indicator.
        viewBinding.banner.viewPager2.registerOnPageChangeCallback(
            IndicatorPageCallback(
                viewBinding.magicIndicator
            )
        )
        if (anchorData == null || anchorData!!.anchor == null) return
        viewBinding.tvContent1.text = anchorData!!.anchor.nickname
        var introduction: String = anchorData!!.anchor.introduction
        // An empty introduction falls back to the default description string.
        if (introduction.isEmpty()) {
            introduction = getString(R.string.str_girl_desc)
        }
        viewBinding.tvContent2.text = introduction
        val avatar = anchorData!!.anchor.avatar
        val ivAvatar: RoundedImageView? = viewBinding.ivAvatar
        val iconDefaultAvatar = R.drawable.icon_default_avatar
        // Replaces the shared GlideOptionsHolder options with the avatar placeholder; other
        // readers of the holder see these options from now on.
        GlideOptionsHolder.requestOptions =
            ImageRequestOptions.placeholderOf(iconDefaultAvatar).error(iconDefaultAvatar)
        if (ivAvatar != null) {
            try {
                if (GlideOptionsHolder.requestOptions == null) {
                    Glide.with(this as Context).load(avatar).into(ivAvatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(this as Context).load(avatar)
                    builder.apply(GlideOptionsHolder.requestOptions!!).into(ivAvatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewBinding.lottieLike.setOnClickListener { handleLikeClick(it) }
        viewBinding.ivMessage.setOnClickListener { handleChatClick(it) }
        // Call taps closer together than 1000 ms are ignored.
        viewBinding.btnCall.setThrottleClickListener(1000L) { handleCallClick(it) }
        viewBinding.btnMore.setOnClickListener(ClickRouterB(this, 4))
    }

    /**
     * Rereads the price from ConfigCenter on each call, defaulting to 10. Example with a locked
     * album of 5 items: position 1 hides the prompt and shows "2/5", and position 2 shows the
     * prompt and "3/5". For an unlocked album the prompt is always hidden.
     */
    private fun setUnlockView(currentPosition: Int) {
        if (!isUnlock) {
            albumPrice = ConfigCenter.instance.store
                .getInt("lock_album_price", 10)
            viewBinding.tvUnlock.text = getString(R.string.unlock_photos_tip, "" + albumPrice)
            if (currentPosition < 2) {
                viewBinding.tvUnlock.visibility = View.GONE
            } else {
                viewBinding.tvUnlock.visibility = View.VISIBLE
            }
        } else {
            viewBinding.tvUnlock.visibility = View.GONE
        }
        viewBinding.tvIndicator.text = String.format(
            "%s/%s",
            (currentPosition + 1).toString(),
            album!!.size.toString()
        )
    }

    override fun initData() {
        viewBinding.btnBack.setOnClickListener(ActionClickListener(this, 2))
        viewBinding.tvUnlock.setOnClickListener(ClickRouter(this, 3))
        // Paints the like icon and count from the anchor's current state at startup.
        refreshLikeImageAndCount(anchorData)
    }

    // 点击通话
    private fun handleCallClick(view: View) {
        val callScene = "anchor_profile_page" // 通话场景
        CallingServiceProvider.call(callScene, "" + anchorId)
    }

    // 点击消息
    private fun handleChatClick(view: View) {
        // The chat source is tracked before routing to the chat screen with peerId set to the
        // anchor id.
        EventTracker.trackChatSource("preview")
        val peerId = "" + anchorId
        val path = "/im/chat/activity"
        val postcard: Postcard = RouteNavigator.getInstance().build(path)
        // 跳到单聊页面
        postcard.withString("peerId", peerId)
            .navigation()
    }

    // 举报
    private fun handleReportClick(view: View) {
        UGCServiceProvider
            .showPreReportDia(
                this, 1,
                anchorId.toString() + ""
            )
    }

    /**
     * The tap is forwarded to likeAnchor, whose isDoLike guard drops repeat taps while a request
     * is still pending.
     */
    private fun handleLikeClick(v: View) {
        likeAnchor()
    }


    //用户点赞主播
    private fun likeAnchor() {
        if (isDoLike) {
            return
        }
        isDoLike = true
        // The same request is sent for both liking and unliking; the local state is flipped only
        // when the response reports success.
        UserModel().likeAnchor(
            anchorId.toString() + "",
            "anchor_profile_page", object : ResponseObserver<Any?>() {
                override fun onSuccess(response: BaseResponse<Any?>?) {
                    if (response?.isSuccess() == true) {
                        // Toggles checkLike between 1 and 2; any value other than 1 becomes 1.
                        val likeStatus: Int =
                            if (anchorData!!.checkLike == 1) 2 else 1
                        anchorData!!.checkLike = likeStatus
                        refreshLikeImageAndCount(anchorData)
                    }
                    isDoLike = false
                }

                override fun onFailure(throwable: Throwable?) {
                    isDoLike = false
                }
            })
    }

    //处理用户钻石点击
    private fun handleDiamondClick(view: View?) {
        // Starts the balance check first and then records the diamond-purchase event.
        getUserAccount()
        val eventParams = EventParams()
        eventParams.put(
            "event", "personalhomepage_albumdetails_diamondpurchase"
        )
        EventTracker.track(eventParams)
    }

    //获取用户账户信息
    private fun getUserAccount() {
        // The loading dialog is dismissed on both success and failure.
        LoadingDialog2.show(this)
        UserRepo.instance
            .getAccount(this, object : ResponseObserver<AccountData>() {
                override fun onSuccess(response: BaseResponse<AccountData>?) {
                    if (response?.isSuccess() == true) {
                        pareUserAccountData(response?.data)
                    } else {
                        ToastHelper.getInstance().showMessage(response?.errorMsg)
                    }
                    LoadingDialog2.dismiss()
                }

                override fun onFailure(e: Throwable?) {
                    LoadingDialog2.dismiss()
                    ToastHelper.getInstance().showRes(R.string.net_error)
                }
            })
    }

    //处理用户账户信息
    private fun pareUserAccountData(data: AccountData?) {
        // A null account does nothing. If albumPrice is still 0, any non-negative balance goes
        // straight to unlocking.
        if (data != null) {
            mBalanceDiamonds = data.diamonds.toInt()
            if (mBalanceDiamonds >= albumPrice) {
                //解锁相册
                unlockAlbums()
            } else {
                StoreServiceProvider
                    .showCoinChargeDialog(
                        this,
                        8, null
                    )
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // The adapter check is needed because initView may have returned before creating it.
        if (::previewAdapter.isInitialized) previewAdapter.stopVideo()
        val map: MutableMap<String, Any> = HashMap()
        map["anchor_id"] = "" + anchorId
        // Reports how long the page was shown, using stayDuration, each time the page pauses.
        map["stay_duration"] = stayDuration
        EventReporter.report("left_album_page", map)
    }

    public override fun onResume() {
        super.onResume()
        val map: MutableMap<String, Any> = HashMap()
        map["anchor_id"] = "" + anchorId
        EventReporter.report("album_page", map)
    }

    //刷新点赞
    private fun refreshLikeImageAndCount(anchorData: AnchorData?) {
        anchorData ?: return
        if (anchorData.checkLike == 1) {
            viewBinding.lottieLike.setImageResource(R.drawable.ic_like_red)
        } else {
            viewBinding.lottieLike.setImageResource(R.drawable.ic_like_def_white)
        }
        // Without a profile only the icon updates and the count text is left as it was.
        if (anchorData.profile == null) return
        //点赞前是喜欢 点赞后是喜欢 显示原点赞数
        if (isLike && anchorData.checkLike == 1) {
            viewBinding.tvLike.text = AppInfo.formatCount(anchorData.profile.like)
        }
        //点赞前是喜欢 点赞后不是喜欢 显示点赞数减1
        if (isLike && anchorData.checkLike != 1) {
            viewBinding.tvLike.text = AppInfo.formatCount(anchorData.profile.like - 1)
        }
        //点赞前不是喜欢 点赞后是喜欢 显示点赞数加1
        if (!isLike && anchorData.checkLike == 1) {
            viewBinding.tvLike.text = AppInfo.formatCount(anchorData.profile.like + 1)
        }
        //点赞前不是喜欢 点赞后不是喜欢 显示原点赞数
        if (!isLike && anchorData.checkLike != 1) {
            viewBinding.tvLike.text =
                AppInfo.formatCount(anchorData.profile.like)
        }
    }

    //解锁专辑
    private fun unlockAlbums() {
        LoadingDialog2.show(this)
        UserRepo.instance
            .unlockAlbums(this, anchorId, object : ResponseObserver<Any?>() {
                // On success the result flag is set, the unlock prompt is hidden and every page is
                // rebound, so locked items render as unlocked.
                override fun onSuccess(response: BaseResponse<Any?>?) {
                    LoadingDialog2.dismiss()
                    if (response?.isSuccess() == true) {
                        shouldSetResult = true
                        isUnlock = true
                        viewBinding.tvUnlock.visibility = View.GONE
                        previewAdapter.setIsUnlock(true)
                        previewAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    LoadingDialog2.dismiss()
                }
            })
    }

    /**
     * The back button goes through closePage so the result and the like sync are applied.
     */
    override fun onBackPressed() {
        closePage()
    }

    private fun closePage() {
        // The result is only set after a successful unlock during this visit.
        if (shouldSetResult) {
            setResult(8989, Intent())
        }
        //关闭时关闭播放器
        if (::previewAdapter.isInitialized) previewAdapter.stopVideo()
        // Nothing is posted when there is no anchor or when checkLike still matches the state at
        // open; otherwise the new checkLike value is published.
        if (anchorData == null || isLike && anchorData!!.checkLike == 1 ||
            !isLike && anchorData!!.checkLike != 1
        ) {
            //如果点赞状态没变，不处理
        } else {
            AnchorHomePresenter.likeLiveData
                .setValue(anchorData!!.checkLike)
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: BusEvent?) {
        if (event == null) return
        // Code 9001 fetches the balance again, so a balance that is now high enough proceeds to
        // unlock.
        if (event.code == 9001) {
            getUserAccount()
        }

        //接收用户拉黑当前主播
        if (event.code == 9015) {
            // Assumes that the first argument of a 9015 event is a Block.
            val block = event.args[0] as Block
            if (block.block) {
                //被用户拉黑
                if (block.uid == anchorId.toString() + "") {
                    //当前主播
                    finish()
                }
            }
        }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
    }

    /**
     * JvmStatic forwarders that let outside callers reach the private close, diamond and report
     * handlers with an explicit activity instance.
     */
    companion object {
        @JvmStatic
        fun handleCloseClick(activity: ImgPreviewActivity, v: View?) = activity.closePage()

        @JvmStatic
        fun handleDiamondClick(activity: ImgPreviewActivity, v: View?) = activity.handleDiamondClick(v)

        @JvmStatic
        fun handleReportClick(activity: ImgPreviewActivity, view: View?) = activity.handleReportClick(view!!)
    }
}
