/*
 * Shows anchors as a swipeable card stack. It loads them page by page, plays the top card's video
 * and refreshes that anchor's online status. initData builds the stack and registers the fragment
 * as the presenter's request source; refreshData then resets page to 1 and starts the presenter,
 * and loaded data arrives through onDataLoadSuccess. The layout manager's card callbacks drive
 * playback, the empty view and preloading of the next page. The page field is shared state: it
 * picks the page requested by getRequest and decides whether setAnchorListData replaces or appends
 * to the stack.
 */
package com.cb.peachu.home.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.CardStackAdapter
import com.cb.peachu.home.databinding.FragmentDiscoverBinding
import com.cb.peachu.home.holder.DiscoverHolder
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.UserRepo
import com.ui.view.cardstack.CardStackLayoutManager
import com.ui.view.cardstack.Direction
import com.ui.view.cardstack.StackFrom
import com.ui.view.cardstack.SwipeableMethod
import app.rx.lifecycle.FragmentLifecycleTransformer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import lb.CardEventListener
import com.library.common.structure.ListStatePresenter.ListView as ListDataView
import event.BusEvent
import org.greenrobot.eventbus.ThreadMode
import tracking.EventParams
import tracking.EventTracker
import toast.ToastHelper
import org.greenrobot.eventbus.Subscribe
import player.VideoPlayerManager as VideoManager
import request.RequestParams

/**
 * 首页发现页
 */
class DiscoverFragment : BaseFragment2<ListStatePresenter<AnchorListData?>?, ListDataView<AnchorListData?>?>(), CardEventListener,
    ListDataView<AnchorListData?>, ListStatePresenter.ListRequest<AnchorListData?> {

    /**
     * Created in initCardStackView with this fragment as its CardEventListener; onResume reads its
     * topView and topPosition.
     */
    private var cardStackLayoutManager: CardStackLayoutManager? = null
    private var cardStackAdapter: CardStackAdapter? = null
    private var viewBinding: FragmentDiscoverBinding? = null
    /**
     * 请求分页数
     */
    private var page = 1;
    private var country_code = ""
    /**
     * Taken from the response config in setAnchorListData and applied to the video manager before
     * every play.
     */
    private var isVoice:Boolean = false

    /**
     * Holds the online-status request for the current top card, so it can be disposed when another
     * card appears.
     */
    private var mDisposable: Disposable? = null

    /**
     * 去重数据
     * @param newList
     * @return
     */
    private fun getNoDuplicateList(newList: List<AnchorBean?>?):List<AnchorBean?>? {
        // Matching uses sets, so AnchorBean equality decides what counts as a duplicate,
        // duplicates within newList collapse and its order is lost. Example: the adapter holds A
        // and B and newList is A, C, C, so the result is [C]. If the adapter or its list is null,
        // newList comes back unchanged.
        var newList = newList
        if (newList == null) return null
        cardStackAdapter?.let {
            if(it.list!=null){
                val set: MutableSet<AnchorBean?> = HashSet(newList)
                set.removeAll(HashSet(it.list))
                newList = java.util.ArrayList(set)
            }
        }
        return newList
    }

    private fun initCardStackView() {
        // Passing this routes drag, swipe, appear and disappear callbacks to the overrides below.
        cardStackLayoutManager = CardStackLayoutManager(context, this)
        //卡片堆叠的方向
        cardStackLayoutManager?.stackFrom = StackFrom.Top
        //可见的卡片数
        cardStackLayoutManager?.visibleCount = 3
        cardStackLayoutManager?.translationInterval = 10.0f
        //当Item滚动后，与下一个Item缩小的比例
        cardStackLayoutManager?.scaleInterval = 0.9f
        cardStackLayoutManager?.swipeThreshold = 0.15f
        //两次移动View旋转的最大角度
        cardStackLayoutManager?.maxDegree = 20f
        //设置滚动的方向   拖拽Item的方向集合
        cardStackLayoutManager?.setDirections(Direction.SWIPE_DIRECTIONS)
        //是否允许水平滚动
        cardStackLayoutManager?.setCanScrollHorizontal(true)
        //是否允许垂直滚动
        cardStackLayoutManager?.setCanScrollVertical(true)
        //滚动的样式 可以指定滚动的状态
        cardStackLayoutManager?.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        //添加遮罩层动画
        cardStackLayoutManager?.setOverlayInterpolator(LinearInterpolator())

        // The layout manager is attached before the adapter is created and set.
        viewBinding?.cardstackview?.layoutManager = cardStackLayoutManager
        cardStackAdapter = CardStackAdapter(context)
        viewBinding?.cardstackview?.adapter = cardStackAdapter
        // Keeps the recycled pool for view type 0 empty, so holders of swiped cards are not taken
        // from the pool for reuse.
        viewBinding?.cardstackview?.recycledViewPool?.setMaxRecycledViews(0,0)
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Reset first so that the request and setAnchorListData both see page 1 and the stack is
        // replaced instead of extended.
        page = 1
        // The returned Observable is not used here; presenter.start() below issues the load.
        getRequest()
        presenter?.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        //点击重试：隐藏提示页面，同时刷新数据
        viewBinding?.multipleView?.setListener {
            viewBinding?.multipleView?.visibility = View.GONE
            refreshData()
        }
    }

    override fun onDataLoadSuccess(data: AnchorListData?) {
        setAnchorListData(data)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_discover
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ListStatePresenter<AnchorListData?>? {
        // The unchecked cast is needed because the provider lookup uses the raw ListStatePresenter
        // class. The instance is scoped to this fragment.
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<AnchorListData?>
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentDiscoverBinding.bind(it) }
    }

    override fun getRequest(): Observable<BaseResponse<AnchorListData>>? {
        // Reads page at call time, so callers change page before starting the presenter; category
        // is fixed at 1.
        return HomeRepo.homeService.getAnchorList(RequestParams().apply {
            put("page", page)
            put("category", 1)
        }.build())
    }

    override fun getDataCount(): Int {
        // Returns 0 before initCardStackView has created the adapter.
        return cardStackAdapter?.itemCount?:0
    }

    override fun onRequestFinish() {
    }

    override fun initData() {
        // Must come before refreshData so the adapter exists when data is delivered.
        initCardStackView()
        VideoManager.releaseAllVideos()
        // Assigned before refreshData starts the presenter.
        presenter?.request = this
        refreshData()
        EventTracker.track(
            EventParams().apply { put("event", "discover_show") }
        )
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {

    }

    /**
     * 卡片消失
     * @param view 卡片容器
     * @param position 操作的位置
     */
    override fun onCardDisappeared(view: View, position: Int) {
        // Although a position is passed, any in-range position releases every video, not only that
        // card's.
        releaseVideoByPosition(position);//释放上次播放的数据
        //判断列表数据是否消耗完
        if ((getDataCount() - 1) <= position) {
            onEmptyView()
        }

        //列表滑动-倒数第四条是预加载下次列表数据的时机
        cardStackAdapter?.itemCount?.let {
            // Example: with 20 cards, the next page is requested when position 16 leaves. Appended
            // cards raise itemCount, which moves the trigger. A page that adds nothing leaves the
            // trigger behind, so no further page is requested by swiping.
            if (position == it - 4) {
                // Incremented before start so the request asks for the next page and
                // setAnchorListData appends rather than clears.
                page++
                presenter?.start()
            }
        }
    }

    /**
     * 卡片出现
     */
    override fun onCardAppeared(view: View?, topPosition: Int) {
        // Stops the pending status request for the previous card, so a late reply cannot update it
        // after the stack has moved on.
        mDisposable?.dispose()
        mDisposable = null

        // -1 marks that the adapter or its list is null; the check below then skips all work.
        var dataCount = -1
        cardStackAdapter?.list?.let {
            dataCount = it.size
        }

        if(dataCount != -1 && topPosition < dataCount){
            val anchorBean = cardStackAdapter?.list?.get(topPosition)

            refreshUserStatus(topPosition, anchorBean) // 刷新用户状态

            startPlayVideoByPosition(topPosition, anchorBean?.cover_video)

            //卡片展现事件
            EventTracker.track(
                EventParams().apply {
                    // Appending an empty string turns a null id into the text "null" rather than
                    // skipping the parameter.
                    put("anchor_id", anchorBean?.id.toString() + "")
                    put("event", "discover_card_show")
                }
            )
        }

    }

    override fun onCardSwiped(direction: Direction) {

    }

    override fun onCardRewound() {

    }

    override fun onCardCanceled() {

    }

    override fun onEmptyView() {
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setLoading(false) //隐藏进度条
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    override fun onNetError() {
        cardStackAdapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        ToastHelper.getInstance().show(R.string.net_error)
        viewBinding?.multipleView?.setLoading(false) //隐藏进度条
        viewBinding?.multipleView?.visibility = View.VISIBLE
    }

    /**
     * 设置主播数据
     * @param data
     */
    private fun setAnchorListData(data: AnchorListData?) {
        if (data == null) return
        //这是播放数据时使用的声音模式
        data.config?.let {
            // Only overwritten when the response carries a config; otherwise the previous mode is
            // kept.
            isVoice = it.isVoice
        }
        // Page 1 replaces the stack, so it is cleared before the new page is checked for cards
        // already shown.
        if (page == 1) cardStackAdapter?.clear()
        //防止数据重复加载
        val list = getNoDuplicateList(data.list)
        // On page 1 the stack is emptied even when the deduplicated list is empty, which leaves no
        // cards. The notice view is not shown here in that case.
        val isSetData = page == 1
        // False for a null list or one whose items were all already in the stack. Nothing is added
        // and the notice view keeps its current visibility.
        val res = list != null && !list.isEmpty()
        if (isSetData) { //第一页会去设置数据 并且显示下第一条主播数据
            cardStackAdapter?.clear()
            if (res) {
                viewBinding?.multipleView?.visibility = View.GONE
                cardStackAdapter?.addAll(list)
            }
        } else {
            if (res) {
                viewBinding?.multipleView?.visibility = View.GONE
                cardStackAdapter?.addAll(list)
            }
        }
    }

    /**
     * 根据位置开始播放视频
     * @param videoPlayUrl 视频播放地址
     */
    private fun startPlayVideoByPosition(position: Int, videoPlayUrl: String?) {
        var dataCount = -1
        cardStackAdapter?.let {
            dataCount = it.itemCount
        }
        // Positions past the last item return before the voice mode is changed or any player is
        // touched.
        if(dataCount != -1 &&position > dataCount - 1){
            return
        }
        // Null when the card at that position has no laid-out holder. In that case only the voice
        // mode is applied.
        val viewHolder = viewBinding?.cardstackview?.findViewHolderForLayoutPosition(position) as DiscoverHolder?
        //开始第一条播放
        VideoManager.instance().setVoiceMode(isVoice)
        if (viewHolder != null) {
            val player = viewHolder.getPlayer()
            player?.startPlayLogic()
        }
    }

    /**
     * 根据位置释放播放器资源
     * @param position
     */
    private fun releaseVideoByPosition(position: Int) {
        var dataCount = -1
        cardStackAdapter?.let {
            dataCount = it.itemCount
        }
        // In-range positions release all videos through the manager, as in onCardDisappeared.
        if (dataCount != -1 && position > dataCount - 1) {
            return
        }
        VideoManager.releaseAllVideos()
    }

    /**
     * 刷新用户状态（流程:1.刷新在线状态；2.刷新显示；3.停止上次对方用户状态请求）
     * @param position 卡片位置
     * @param anchorBean 用户信息
     */
    private fun refreshUserStatus(position: Int, anchorBean: AnchorBean?) {
        //1.调用接口刷新在线状态
        mDisposable = UserRepo.api
            .getOnlineStatus(RequestParams().apply { put("be_like", anchorBean?.id) }.build())?.compose(FragmentLifecycleTransformer(this))
            ?.subscribe { response ->
                mDisposable?.dispose() // 停止上次对方用户状态请求

                val onlineData = response.data
                //2.刷新显示
                if (response.isSuccess() && onlineData != null) {
                    // Updates the bean held by the adapter list in place, then asks for a partial
                    // rebind of that position with the "refresh_online" payload.
                    anchorBean?.setOnline(onlineData.online)
                    cardStackAdapter?.notifyItemChanged(position, "refresh_online")
                }
            }
    }

    /**
     * 接收EventBus事件
     * @param busEvent 事件参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(busEvent: BusEvent?) {
        if (busEvent == null) {
            return
        }
        // Only this event code triggers a full reload from page 1.
        if (busEvent.code == 9015) {
            refreshData()
        }
    }

    companion object {}

    override fun onResume() {
        super.onResume()

        cardStackLayoutManager?.apply {
            // Replays the appear callback for the current top card. This restarts the video
            // released in onPause and fetches the anchor's status again.
            onCardAppeared(this.topView,this.topPosition)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the fragment leaves the foreground; onResume restarts it.
        VideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoManager.releaseAllVideos()
    }
}
