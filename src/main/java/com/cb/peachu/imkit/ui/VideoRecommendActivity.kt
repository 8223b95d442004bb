/*
 * Hosts a vertical, full-screen pager of short videos for one anchor, where paid clips need a card
 * charge before they play. initData fills the adapter from the intent, and initView wires the
 * pager, guide overlay and click routers. Each page change goes either to the presenter's cardOder
 * or straight to playback. The presenter answers through the CardChargeView callbacks:
 * onCardEnough marks the clip free and plays it, onCardNotEnough stops playback, and the show*
 * methods open store dialogs. The global player manager class is switched to Exo2 in initView and
 * reset in onDestroy, so the two must stay paired.
 */
package com.cb.peachu.imkit.ui

import app.callkit.handlers.ClickHandler
import app.listeners.ClickRouterD
import app.listeners.ClickRouterC
import app.click.ClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cb.base.BaseActivity
import com.cb.im.presenter.VideoRecommendPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.VideoRecommendAdapter
import com.cb.peachu.imkit.databinding.ActivityVideoRecommendBinding
import com.cb.peachu.imkit.holder.VideoRecommendHolder
import com.cb.report.EventReporter
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.provider.UGCServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.hide
import com.library.common.ext.show
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.Product
import app.chat.view.CardChargeView
import playback.DefaultPlayerManager
import playerconfig.PlayerSettings
import app.prefs.GuidePrefs
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import toast.ToastHelper
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import videomanager.PlayManager

class VideoRecommendActivity : BaseActivity<VideoRecommendPresenter, CardChargeView>(),
    CardChargeView, OnLoadMoreListener {

    /**
     * Null until initViewBinding runs; later code reads it with safe calls but force-unwraps
     * currentItem, so it must be bound before any page or presenter callback.
     */
    private var binding: ActivityVideoRecommendBinding? = null
    /**
     * Overwritten in initData by the intent extra, which may be null; a null id skips the entry
     * report and profile load, and is reported as 0 in onDestroy.
     */
    private var anchorId: String? = ""
    private val adapter: VideoRecommendAdapter by lazy { VideoRecommendAdapter(this) }

    /**
     * Returns a fixed list of six URL strings in insertion order.
     */
    private fun makeData(): MutableList<String> {
        val list = arrayListOf<String>()
        list.add("https://vt1.doubanio.com/202102020903/722442386dcd5076fd70c4ac2bf093bb/view/movie/M/402710160.mp4")
        list.add("https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8")
        list.add("https://vt1.doubanio.com/202102011621/94e560ba4d88c562e0768f6339822d99/view/movie/M/402690624.mp4")
        list.add("https://vt1.doubanio.com/202101120940/a3e7ae32c21341710eaceba2d2e56039/view/movie/M/402680931.mp4")
        list.add("https://vt1.doubanio.com/202101120938/d05ce0af6cefa6b88dd699e1f8150f2f/view/movie/M/402690672.mp4")
        list.add("https://vt1.doubanio.com/202102051113/07846ae6e7dd67089ff46a4d070b5f5d/view/movie/M/402690752.mp4")
        return list
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. The holder lookup returns null for
     * positions that are not laid out, in which case nothing starts.
     */
    private fun playPosition(position: Int) {
        val recyclerView = binding?.viewPager2?.getChildAt(0) as RecyclerView
        val viewHolder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null && viewHolder is VideoRecommendHolder) {
            val player = viewHolder.getPlayer()
            player.startPlayLogic()
        }
    }

    /**
     * Switches playback only when PlayManager already tracks a VideoRecommendHolder at another
     * index. For example, playing index 0 and swiping to page 1 gives curIndex 1 and playIndex 0,
     * so page 1 starts. A negative playIndex or the same index leaves playback alone.
     */
    private fun startPlay() {
        val curIndex = binding?.viewPager2?.currentItem!!
        val playIndex = PlayManager.current().position
        if (playIndex >= 0
            && PlayManager.current().holderName == "VideoRecommendHolder"
            && curIndex != playIndex
        ) {
            playPosition(curIndex)
        }
    }

    /**
     * The anchor id is parsed with toInt, so a non-integer id string throws here.
     */
    override fun initData() {
        val shortVideos =
            intent.getSerializableExtra("urlList") as ArrayList<BlurMsgVideoEntity>?
        anchorId = intent.getStringExtra("anchorId")
        anchorId?.let {
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["anchor_id"] = it
            EventReporter.report("video_content_page", map)

            presenter?.getUserProfile(it.toInt())
        }
        // The list comes from the urlList extra and is null when the extra is absent.
        adapter.addAll(shortVideos)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // PlayerSettings.managerClass is process-wide, so every player created after this uses
        // Exo2 until onDestroy restores the default.
        PlayerSettings.managerClass = Exo2PlayerManager::class.java
        l_2.t = ExoPlayerCacheManager::class.java

        binding?.apply {
            ivBack.setOnClickListener(ClickDispatcher(this@VideoRecommendActivity, 7))

            refreshLayout.setOnLoadMoreListener(this@VideoRecommendActivity)

            tvHistoryRecommend.setOnClickListener(ClickRouterC(this@VideoRecommendActivity, 6))

            // The guide is marked as shown before it is displayed, so it appears at most once even
            // if the screen is closed mid-animation.
            if (!GuidePrefs.instance.isGuideShown("video_recommend_show")) {
                GuidePrefs.instance.markGuideShown("video_recommend_show")
                llNewGuide.show()
                lottieView.playAnimation()
            }
            // Inside apply, this is the binding rather than the activity, which matches
            // onNewGuideClicked taking a binding.
            llNewGuide.setOnClickListener(ClickRouterD(this, 9))

            ivMore.setOnClickListener(ClickHandler(this@VideoRecommendActivity, 7))

            viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
            viewPager2.adapter = adapter
            // Keeps one neighbouring page bound, so its holder can be found by playPosition after
            // a swipe.
            viewPager2.offscreenPageLimit = 1

            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val item: BlurMsgVideoEntity = adapter.list[position]
                    // Paid clips trigger a card order first; the presenter's reply decides between
                    // onCardEnough and onCardNotEnough.
                    if (!item.isFree) {
                        presenter?.cardOder(anchorId, item.id, "video")
                    } else {
                        startPlay()
                    }
                }
            })
            // Posted so page 0's holder exists after the first layout pass; calling it directly
            // would find no holder and skip playback.
            viewPager2.post {
                playPosition(0)
            }

            adapter.onCallAction = {
                CallingServiceProvider.call("video_content_page", anchorId)
            }
        }

        presenter?.getAnchorData()?.observe(this) {
            it.profile?.like
        }
    }

    /**
     * The videoList argument is not read. Setting isFree on the shared list entry means later
     * visits to this page play directly without another order.
     */
    override fun onCardEnough(videoList: ArrayList<BlurMsgVideoEntity>?) {
        val viewPagerCurPosition = binding?.viewPager2?.currentItem!!
        val item = adapter.list[viewPagerCurPosition]
        item.isFree = true

        startPlay()
    }

    /**
     * Playback is stopped first, so playIndex below reflects the stopped player. The start button
     * is then rebound only under the same condition startPlay uses.
     */
    override fun onCardNotEnough() {
        PlayManager.stop()

        val curIndex = binding?.viewPager2?.currentItem!!
        val playIndex = PlayManager.current().position
        if (playIndex >= 0
            && PlayManager.current().holderName == "VideoRecommendHolder"
            && curIndex != playIndex
        ) {
            val recyclerView = binding?.viewPager2?.getChildAt(0) as RecyclerView
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(curIndex)
            if (viewHolder != null && viewHolder is VideoRecommendHolder) {
                val player = viewHolder.getPlayer()
                player.startButton.setOnClickListener {
                    // When currentState is 2 a tap pauses; any other state re-checks the item, so
                    // a paid clip asks for a card again instead of playing.
                    if (player.currentState == 2) {
                        player.onVideoPause()
                    } else {
                        try {
                            val adapterPosition = curIndex
                            val item: BlurMsgVideoEntity = adapter.list[adapterPosition]
                            if (!item.isFree) {
                                presenter?.cardOder(anchorId, item.id, "video")
                            } else {
                                player.startPlayLogic()
                            }
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the global manager class set in initView before releasing the shared player.
        PlayerSettings.managerClass = DefaultPlayerManager::class.java
        PlayManager.release()

        val map: MutableMap<String, Any> = LinkedHashMap()
        map["anchor_id"] = anchorId ?: 0
        // pageExistTime comes from BaseActivity and is sent as the stay duration.
        map["stay_duration"] = pageExistTime
        EventReporter.report("left_video_content_page", map)
    }

    /**
     * No further pages are fetched. finishLoadMore ends the footer's loading state, so the gesture
     * can repeat.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ToastHelper.getInstance().showText("No more videos, please wait for update")
        refreshLayout.finishLoadMore()
    }

    override fun onPause() {
        super.onPause()
        // Stops the shared player whenever the screen leaves the foreground; nothing here resumes
        // it in onResume.
        PlayManager.stop()
    }

    /**
     * All store dialogs opened here finish this activity when closed, so dismissing a purchase
     * prompt leaves the video screen; goCharge does nothing here.
     */
    override fun showCoinChargeDialog() {
        StoreServiceProvider.showCoinChargeDialog(this, 16, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }

        })
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(this, 16, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }

        })
    }

    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(this, 16, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }

        })
    }

    override fun showVipChargeDialog() {
        StoreServiceProvider.showVipChargeDialog(this, 16, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }

        })
    }

    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(this, 16, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }

        })
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(this, 16, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }

        })
    }

    override fun createPresenter(): VideoRecommendPresenter? {
        return initPresenter(VideoRecommendPresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_recommend
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // A null view leaves binding null, and the force-unwraps above then throw.
        binding = view?.let { ActivityVideoRecommendBinding.bind(it) }
    }

    override fun onRemoteInfo(anchorData: AnchorData?) {

    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun showAdCard() {
        // The boolean is the only difference from showCardCharge, which passes false to the same
        // dialog.
        StoreServiceProvider.showInsufficientBalanceDialog(this, true, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    override fun showCardCharge() {
        StoreServiceProvider.showInsufficientBalanceDialog(this, false, object : IStoreCallback{
            override fun closeDialog() {
                finish()
            }

            override fun goCharge(product: Product) {
            }
        })
    }

    fun showEmpty() {
        ToastHelper.getInstance().showRes(R.string.no_content)
    }

    override fun showPayInsufficientDialog(code: String) {
        StoreServiceProvider.showPayInsufficientDialog(this, code)
    }

    override fun showVipLimit() {

    }

    override fun updateLikeCount(pos: Int, count: Int) {
    }

    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(this)
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(this)
    }

    fun onReportClicked(view: View?) {
                // With a null anchorId, toString yields the text "null", which is what the report
                // dialog receives.
                UGCServiceProvider.showPreReportDia(this@VideoRecommendActivity, 4, anchorId.toString())
    }

    /**
     * Static entry points for click handling, taking the binding or activity explicitly instead of
     * using instance state.
     */
    companion object {
        @JvmStatic
        fun onNewGuideClicked(binding: ActivityVideoRecommendBinding, view: View?) {
            binding.llNewGuide.hide()
            binding.lottieView.cancelAnimation()
        }

        @JvmStatic
        fun onHistoryClicked(activity: VideoRecommendActivity, view: View?) {
            activity.startActivity(Intent(activity, HistoryRecordActivity::class.java))
        }

        @JvmStatic
        fun onBackClicked(activity: VideoRecommendActivity, view: View?) {
            activity.finish()
        }
    }
}
