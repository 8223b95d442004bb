/*
 * Shows a two-column grid of anchors for one country code, paged through pull-to-refresh and
 * load-more, with a horizontal country strip, a language filter popup, a daily box button and a
 * broadcast banner. Refresh and load-more set `page` and ask the presenter for that page. The
 * presenter answers through onAnchorList or onAnchorNetError, which stop the refresh animations
 * and then fill the adapter or show the empty or error view. `page` and `countryCode` are read by
 * every request, so a country change must store the new code before onRefresh runs. onLanguageList
 * picks the starting country and writes it into the presenter's LiveData, which initData observes
 * to load page 1.
 */
package com.cb.peachu.home.fragment

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickHandler
import app.callkit.handlers.ClickRouter
import com.applovin.exoplayer2.a.SwitchRunnable
import com.applovin.exoplayer2.b.DispatchRunnable
import com.applovin.exoplayer2.i.TargetAdapter
import app.listeners.ClickRouterD
import app.listeners.ClickRouterC
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.advert.AdvertFactory
import com.cb.home.HotPresenter
import com.cb.peachu.baseres.SuperLikeDialog
import com.cb.peachu.home.R
import com.cb.peachu.home.activity.RankActivity
import com.cb.peachu.home.adapter.CountryAdapter
import com.cb.peachu.home.adapter.HotAnchorAdapter
import com.cb.peachu.home.databinding.FragmentHotABinding
import com.cb.peachu.home.dialog.LanguageFilterPopupA
import com.cb.report.EventReporter
import com.cb.router.provider.SignServiceProvider
import com.cb.router.service.sign.IDayBoxCallback
import com.gyf.immersionbar.ImmersionBar
import com.library.common.dialogmanager.ActivityControllerImpl
import com.library.common.ext.visible
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import com.ui.view.RecyclerViewAtViewPager2
import tracker.ActivityStack as ActivityTracker
import callback.MainCallbacks as ActivityController
import e9.ActivityControllerManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import event.BusEvent
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import advert.AdInfoData
import advert.AdvertListenerAdapter
import app.prefs.GuidePrefs
import app.prefs.UserSession
import storage.PreferenceStore
import com.scwang.smart.refresh.layout.api.RefreshLayout as f_2
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as h_2
import org.greenrobot.eventbus.Subscribe as k_2
import x1.HotView

/**
 * Acts as the presenter's view and as the refresh layout's refresh/load-more listener, so pull
 * gestures and presenter results both arrive in this class.
 */
class HotFragment : BaseFragment2<HotPresenter, HotView>(), h_2, HotView {
    /**
     * Null until initViewBinding binds the inflated view; every use goes through ?., so UI updates
     * are skipped while it is null.
     */
    private var viewBinding: FragmentHotABinding? = null
    private var adapter: HotAnchorAdapter? = null
    private var countryAdapter: CountryAdapter? = null

    /**
     * One-based page last requested. onRefresh resets it to 1 and onLoadMore raises it before
     * asking. A failed or empty later page lowers it again, so the next load-more asks for the
     * same page: at page 3 a load-more asks for 4, and if that fails page drops back to 3.
     */
    private var page = 1
    /**
     * Sent with every anchor request and reported as list_name; replaced by onLanguageList, a tap
     * on the country strip or a choice in the language popup.
     */
    private var countryCode: String? = "ALL"

    override fun getLayoutResId(): Int = R.layout.fragment_hot_a

    override fun createPresenter(): HotPresenter? = initPresenter(HotPresenter::class.java)
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentHotABinding.bind(it) }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Turns on the base class's EventBus handling; the two @Subscribe methods below are the
        // receivers.
        setNeedEventBus(true)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // The nullable cast gives null only when the view has no params; params of any other
        // layout type would throw, so the coordinator layout must stay a direct child of a
        // RelativeLayout.
        val params = viewBinding?.coordinatorLayout?.layoutParams as RelativeLayout.LayoutParams?
        params?.topMargin = statusBarHeight
        viewBinding?.ivToTop?.visibility = View.VISIBLE

        viewBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this)

        adapter = HotAnchorAdapter(context)
        // Two anchors per row.
        viewBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        viewBinding?.recyclerView?.adapter = adapter

        viewBinding?.multipleView?.setOnRefreshListener(TargetAdapter(this)) // 网络重试监听器

        viewBinding?.countryRecyclerview?.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL // 设置为水平方向
        }
        countryAdapter = CountryAdapter(context)
        viewBinding?.countryRecyclerview?.adapter = countryAdapter

        viewBinding?.rankBtn?.setOnClickListener(ClickRouterC(this, 4))
        viewBinding?.dayBoxBtn?.setOnClickListener(ClickRouterD(this, 4))
        viewBinding?.dayBoxStatusTv?.setOnClickListener(ClickHandler(this, 3))
        viewBinding?.ivFilter?.setOnClickListener { onLanguageFilterClick(it) }
        viewBinding?.recyclerView?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Once the list leaves the settling state, isUserControl is reset, and the
                    // to-top logic and fling cut-off below apply again.
                    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                        isUserControl = false
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!isUserControl) {
                            // When scrolling stops, the to-top button shows only if the list can
                            // still scroll up, that is, the first row is not at the very top.
                            if (recyclerView.canScrollVertically(-1)) {
                                viewBinding?.ivToTop?.visibility = View.VISIBLE
                            } else {
                                viewBinding?.ivToTop?.visibility = View.GONE
                            }
                        }
                        // Each time scrolling stops, the anchors now in view are counted for the
                        // impression report.
                        countShowData(recyclerView)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // During a fling, a step of -2 to 2 pixels stops the list at once, which cuts
                    // off the slow tail of the fling.
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING && !isUserControl) {
                        if (dy > -3 && dy < 3) {
                            recyclerView.stopScroll()
                        }
                    }
                }
            })
        viewBinding?.ivToTop?.setOnClickListener(ActionClickListener(this, 4))

        // A tap on a strip item switches the list to that country.
        countryAdapter?.setOnItemClickListener { position, bean ->
            onCountrySelected(position, bean)
        }
    }

    /**
     * Read by the scroll listener above to hold back its to-top and fling handling; it is reset to
     * false whenever the list leaves the settling state.
     */
    private var isUserControl = false

    /**
     * A null bean is ignored. The code is stored first because onRefresh reads countryCode for its
     * request. autoRefreshAnimationOnly only plays the header animation, so onRefresh is called
     * directly to send the request.
     */
    private fun onCountrySelected(position: Int, bean: CountryBean?) {
        bean ?: return
        countryCode = bean.code
        viewBinding?.refreshLayout?.let {
            it.autoRefreshAnimationOnly()
            onRefresh(it)
        }
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner. Each code written by onLanguageList
        // triggers a page-1 request.
        presenter?.getCountryCodeLiveData()?.observe(this) {
            onCountryCodeChanged(it)
        }
    }

    private fun onCountryCodeChanged(code: String?) {
        // Requests page 1 with false as the third argument, where onRefresh and onLoadMore pass
        // true; it changes neither page nor countryCode.
        presenter?.getAnchorList(1, code, false, 0)
    }

    private fun scrollToTopAndRefresh(v: View?) {
        // autoRefresh plays the header and calls onRefresh, which resets page to 1, so the list
        // returns to the top and reloads from the first page.
        viewBinding?.recyclerView?.smoothScrollToPosition(0)
        viewBinding?.refreshLayout?.autoRefresh()
    }

    private fun onLanguageFilterClick(v: View?) {
        // Does nothing when v is null or popup has not been created yet; popup exists only after
        // onLanguageList has received languages.
        if (null != v) {
            popup?.showLangagePopup(countryCode, v, object : LanguageFilterPopupA.OnLanguageSelectedListener {
                override fun onLanguageSelected(country: CountryBean) {
                    // The strip highlight moves to the chosen code, the code is stored, an entry
                    // event is reported under it, and then the list refreshes the same way a strip
                    // tap does.
                    countryAdapter?.updateSelectIndex(country.code)
                    countryCode = country.code
                    trackEnterEvent(countryCode)
                    viewBinding?.refreshLayout?.let {
                        it.autoRefreshAnimationOnly()
                        onRefresh(it)
                    }
                    val map = JSONObject()
                    map.put("country", countryCode)
                    popup?.dismissDialog()
                }
            })
        }
    }

    fun onDayBoxStatusClick(v: View?) {
        // The click goes to all three analytics loggers before the role check, so users whose role
        // is 4 are still counted but get no dialog.
        EventReporter.thinkingAnalytics?.track("click_daily_box", null)
        EventReporter.firebaseAnalytics?.logEvent("click_daily_box", null)
        EventReporter.facebookLogger?.logEvent("click_daily_box", null)
        if (UserSession.getInstance().getUserRole() == 4) return
        showDayBoxDialog(true)
    }

    /**
     * Same steps as onDayBoxStatusClick; this private copy is reached through the companion's
     * onDayBoxClick.
     */
    private fun onDayBoxClick(v: View?) {
        EventReporter.thinkingAnalytics?.track("click_daily_box", null)
        EventReporter.firebaseAnalytics?.logEvent("click_daily_box", null)
        EventReporter.facebookLogger?.logEvent("click_daily_box", null)
        if (UserSession.getInstance().getUserRole() == 4) return
        showDayBoxDialog(true)
    }

    private fun onRankClick(v: View?) {
        // A null view neither opens RankActivity nor reports the click.
        if (null != v) {
            startActivity(Intent(v.context, RankActivity::class.java))
            EventReporter.thinkingAnalytics?.track("click_rang", null)
            EventReporter.firebaseAnalytics?.logEvent("click_rang", null)
            EventReporter.facebookLogger?.logEvent("click_rang", null)
        }
    }

    /**
     * Sticky, so a BroadcastDataList posted before this fragment registered is still delivered
     * when it registers. It runs on the main thread because it changes views. An event with no
     * gift leaves the banner unchanged.
     */
    @k_2(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        val broadcast = event?.gift ?: return
        viewBinding?.broadcastView?.visible()
        viewBinding?.broadcastView?.setOnClickListener(ClickRouter(this, 5))
        viewBinding?.broadcastView?.showBroadcast(true, R.color.color_3, broadcast) { index, info -> }
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: BusEvent?) {
        if (event == null) return
        // Only code 9015 is handled: it closes the language popup and refreshes the list. Null
        // events and other codes are ignored.
        if (event.code == 9015) {
            popup?.dismissDialog()
            viewBinding?.refreshLayout?.autoRefresh()
        }
    }

    private fun onBroadcastClick(v: View?) {
        val map = LinkedHashMap<String, Any>()
        map["source_page"] = "anchor_list_page"
        EventReporter.report("click_broadcast", map)
        // requireActivity throws if the fragment is no longer attached to an activity.
        SuperLikeDialog().showDialog(
            requireActivity(),
            null
        )
    }

    /**
     * Created in onLanguageList, and only while a context exists. Until then the filter button and
     * event 9015 leave it untouched.
     */
    private var popup: LanguageFilterPopupA? = null

    companion object {
        @JvmStatic
        fun scrollToTopAndRefresh(fragment: HotFragment, v: View?) = fragment.scrollToTopAndRefresh(v)

        @JvmStatic
        fun onBroadcastClick(fragment: HotFragment, v: View?) = fragment.onBroadcastClick(v)

        @JvmStatic
        fun onRankClick(fragment: HotFragment, view: View?) = fragment.onRankClick(view)

        @JvmStatic
        fun onDayBoxClick(fragment: HotFragment, view: View?) = fragment.onDayBoxClick(view)

        @JvmStatic
        fun onAutoRefreshReady(fragment: HotFragment) = fragment.onAutoRefreshReady()

        @JvmStatic
        fun reportPagerShowData(fragment: HotFragment, pager: RecyclerViewAtViewPager2) = fragment.reportPagerShowData(pager)
    }

    override fun onDayBoxConfig(openBox: Boolean, time: String?) {
        // When the box can be opened, the label shows the receive string and the animation plays.
        // Otherwise the label shows the time text and the animation pauses and rewinds to its
        // minimum frame, or frame 0 if that cannot be read.
        val text = if (openBox) getString(R.string.receive) else time
        viewBinding?.dayBoxStatusTv?.text = text
        if (openBox) {
            viewBinding?.dayBoxBtn?.playAnimation()
        } else {
            viewBinding?.dayBoxBtn?.pauseAnimation()
            viewBinding?.dayBoxBtn?.frame = viewBinding?.dayBoxBtn?.minFrame?.toInt() ?: 0
        }
        val guidePrefs = GuidePrefs.instance
        // The first config that finds no day_box_show flag sets the flag and opens the dialog once
        // with isClick false, so later configs never auto-open it. Users whose role is 4 neither
        // see the dialog nor set the flag.
        if (!guidePrefs.prefs.getBoolean("day_box_show", false) && UserSession.getInstance().getUserRole() != 4) {
            guidePrefs.prefs.putBoolean("day_box_show", true)
            showDayBoxDialog(false)
        }
    }

    /**
     * Buffer of anchor ids seen in view and not yet reported; countShowData fills it and empties
     * it after each report. An anchor seen at several scroll stops is added each time.
     */
    private val showData: MutableList<String> by lazy { ArrayList<String>() }

    override fun onAnchorNetError() {
        // page 1 stays at 1. Both animations are stopped because either a refresh or a load-more
        // may have started the failed request.
        if (page > 1) page--
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        adapter?.run {
            // The error view replaces the grid only when the adapter is empty; anchors already
            // loaded stay on screen.
            if (itemCount <= 0) {
                onNetError()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond: Boolean) {
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        // noUserTv shows only when the presenter flags the list with isRecommond. The empty view
        // is chosen from the adapter count after this call, so an empty later page over a filled
        // grid keeps the grid.
        setAnchorListData(list)

        viewBinding?.noUserTv?.visibility = if (isRecommond) View.VISIBLE else View.GONE

        adapter?.run {
            if (itemCount <= 0) {
                onEmptyView()
            } else {
                viewBinding?.multipleView?.visibility = View.GONE
                viewBinding?.ivToTop?.visibility = View.VISIBLE
            }
        }
    }

    override fun onMyRole(role: Int) {
        // INVISIBLE rather than GONE, so the rank button keeps its space for role 4. The daily box
        // button and its label are shown for every role.
        viewBinding?.rankBtn?.visibility = if (role == 4) View.INVISIBLE else View.VISIBLE
        viewBinding?.dayBoxBtn?.visibility = View.VISIBLE
        viewBinding?.dayBoxStatusTv?.visibility = View.VISIBLE
    }

    /**
     * Clears the adapter so the grid and the notice are never shown together. It passes true to
     * setEmpty, where onNetError passes false.
     */
    private fun onEmptyView() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.text_no_data)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding?.multipleView?.setEmpty(true)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    private fun onNetError() {
        adapter?.clear()
        viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        viewBinding?.multipleView?.setEmpty(false)
        viewBinding?.multipleView?.visibility = View.VISIBLE
        viewBinding?.ivToTop?.visibility = View.GONE
    }

    /**
     * A null or empty page returns early. On page 1 the list is cleared first; on a later page
     * the items already shown stay and the page number steps back. Page 1 replaces the
     * list. Later pages are de-duplicated off the main thread and appended back on it.
     */
    private fun setAnchorListData(anchors: MutableList<AnchorBean>?) {
        if (anchors.isNullOrEmpty()) {
            if (page == 1) adapter?.clear() else page--
            return
        }

        viewBinding?.ivToTop?.visibility = View.VISIBLE
        if (page == 1) {
            adapter?.clear()
            anchors.size.takeIf { it > 0 }?.also {
                adapter?.addAll(anchors)
                viewBinding?.multipleView?.visibility = View.GONE
                // After a page-1 replace, the grid jumps back to the first item.
                viewBinding?.recyclerView?.scrollToPosition(0)
            }
            viewBinding?.recyclerView?.let {
                // Posted on the list view itself, so the runnable runs on the main thread no
                // sooner than 300 ms later, after the new items have been added.
                it.postDelayed(DispatchRunnable(this, it, 3), 300)
            }
        } else {
            // De-duplication hashes the new page and every current item, so it runs on the io
            // scheduler. The filtered page is appended on the main thread, after onAnchorList has
            // already returned.
            Observable.just(anchors)
                .subscribeOn(Schedulers.io())
                .map { list -> getNoDuplicateList(list) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::appendAnchorList)
        }
    }

    /**
     * Uses AnchorBean equality through HashSet: anchors already in the adapter are dropped, and
     * repeats inside the new page collapse to one. For current [A, B] and new [B, C, C] the result
     * is [C]. The order comes from the set, not the server. With no adapter the page is returned
     * unchanged.
     */
    private fun getNoDuplicateList(anchors: MutableList<AnchorBean>?): MutableList<AnchorBean>? {
        if (anchors == null) return null
        val currentList = adapter?.getList() ?: return anchors

        val set: MutableSet<AnchorBean> = HashSet<AnchorBean>(anchors)
        val currentSet: MutableSet<AnchorBean?> = HashSet<AnchorBean?>(currentList)
        set.removeAll(currentSet)
        return set.toMutableList()
    }

    /**
     * The pager is a RecyclerView, so it goes through the same counting as a scroll stop.
     */
    private fun reportPagerShowData(pager: RecyclerViewAtViewPager2) {
        countShowData(pager)
    }

    private fun countShowData(pager: RecyclerView) {
        val list = adapter?.getList()
        // Visible anchors from EventReporter.anchorsInView are turned into their ids as strings.
        val shows = list?.let { EventReporter.anchorsInView(pager, it)?.map { it.id.toString() }?.toMutableList() }
        if (!shows.isNullOrEmpty()) {
            showData.addAll(shows)
        }
        // Reports the whole buffer in one event once it holds ten or more ids. If it holds 8 and a
        // stop adds 4, all 12 are sent together. The check also runs when nothing new was seen.
        if (showData.size >= 10) {
            val map2 = LinkedHashMap<String, Any>()
            map2["anchor_id_show"] = showData
            EventReporter.report("anchor_list_page_show", map2)
            showData.clear()
        }
    }

    private fun appendAnchorList(anchors: MutableList<AnchorBean>?) {
        // An empty result, where every anchor was already shown, adds nothing and leaves page as
        // it is.
        if (!anchors.isNullOrEmpty()) {
            adapter?.addAll(anchors)
        }
    }


    override fun onLabelList(labels: MutableList<HomeLabel>?) {
    }

    override fun onLanguageList(languages: MutableList<CountryBean>?, newLanguages: MutableList<CountryBean>?) {
        // Only newLanguages is used; when it is null or empty, nothing changes.
        if (!newLanguages.isNullOrEmpty()) {
            countryAdapter?.run {
                addAll(newLanguages)
                selectUserCountry()
            }
            // The cast throws if the session data is not a PreferenceStore.
            val userCode = (UserSession.getInstance().data as PreferenceStore).getString("user_country_code", "")
            // Uses the stored user_country_code when some language has that code, and the first
            // language's code otherwise. A stored code missing from the list falls back to
            // newLanguages[0].
            countryCode = if (newLanguages.filter { it.code == userCode }.isEmpty()) {
                newLanguages[0].code
            } else {
                userCode
            }
            // Writing the LiveData value fires initData's observer, which requests page 1 for this
            // code. Setting value this way must happen on the main thread.
            presenter?.getCountryCodeLiveData()?.value = countryCode
            // A new popup is built each time languages arrive, and only while a context exists.
            popup = if (context != null) LanguageFilterPopupA() else null
            popup?.setData(newLanguages)
        }
    }

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {
    }

    override fun onLoadMore(refreshLayout: f_2) {
        // Raised before the request; onAnchorNetError or an empty page lowers it again.
        page++
        presenter?.getAnchorList(page, countryCode, true, 0)
    }

    private fun onAutoRefreshReady() {
        viewBinding?.refreshLayout?.autoRefresh()
        viewBinding?.multipleView?.visibility = View.GONE
    }

    override fun onRefresh(refreshLayout: f_2) {
        // Called by the layout on pull and directly by the country handlers. Resetting to page 1
        // makes setAnchorListData replace the list.
        page = 1
        viewBinding?.multipleView?.visibility = View.GONE
        presenter?.getAnchorList(page, countryCode, true, 0)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports entry under the current country; each pause reports leaving with
        // getStayDuration.
        trackEnterEvent(countryCode)
    }

    override fun onPause() {
        super.onPause()
        trackLeaveEvent(countryCode)
    }

    private fun trackEnterEvent(countryCode: String?) {
        val map = LinkedHashMap<String, Any>().also { it["list_name"] = countryCode ?: "" }
        EventReporter.report("anchor_list_page",map)
    }

    private fun trackLeaveEvent(countryCode: String?) {
        val map = LinkedHashMap<String, Any>()
        map["stay_duration"] = getStayDuration()
        map["list_name"] = countryCode ?: ""
        EventReporter.report("left_anchor_list_page", map)
    }

    private fun showAd() {
        // Reports whether the rewarded ad for the chosen placement is ready. The ad shows only
        // when it is ready and a top activity exists; otherwise the day box dialog opens as if
        // clicked.
        val placement = AdvertFactory.getOrCreateAdvert().pickPlacementId(0)
        val activity = ActivityTracker.instance.topActivity()
        val ifReady = AdvertFactory.getOrCreateAdvert().isAdReady(placement)

        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["placement_id"] = placement ?: ""
        map["adFormat"] = "RewardedVideo"
        map["placement"] = "daily_box_receive"
        map["ad_if_ready"] = ifReady
        EventReporter.report("ad_call",map)

        if (ifReady && null != activity) {
            AdvertFactory.getOrCreateAdvert().showAd(placement, activity, object : AdvertListenerAdapter() {
                override fun onAdShow(info: AdInfoData?) {
                    val map: Map<String, *> = mutableMapOf(
                        "placement_id" to (info?.networkPlacementId ?: ""),
                        "adFormat" to (info?.topOnAdFormat ?: ""),
                        "placement" to "daily_box_receive")
                    EventReporter.report("ad_show", map)
                }


                override fun onVideoEnd(info: AdInfoData?) {
                    val map: Map<String, *> = mutableMapOf(
                        "placement_id" to (info?.networkPlacementId ?: ""),
                        "adFormat" to (info?.topOnAdFormat ?: ""),
                        "placement" to "daily_box_receive",
                    )
                    EventReporter.report("ad_complete", map)
                }

                override fun onAdClose(info: AdInfoData?) {
                    // 500 ms after the ad closes, a runnable holding this fragment is posted on
                    // the root view.
                    viewBinding?.root?.postDelayed(SwitchRunnable(this@HotFragment, 3), 500)
                }

                override fun onReward(info: AdInfoData?) {
                    // revenue stays null when info is null; the other fields fall back to empty
                    // strings.
                    val map: Map<String, *> = mutableMapOf(
                        "countryCode" to (info?.country ?: ""),
                        "revenue" to info?.publisherRevenue,
                        "currency" to (info?.currency ?: ""),
                        "networkName" to (info?.networkFirmId ?: ""),
                        "adUnitild" to (info?.showId ?: ""),
                        "adFormat" to (info?.topOnAdFormat ?: ""),
                        "placement" to "daily_box_receive"
                    )
                    EventReporter.report("ad_revenue", map)
                }

            })
        }else {
            showDayBoxDialog(true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun showDayBoxDialog(isClick: Boolean) {
        // Without a left-seconds value no dialog opens; the day box config is refreshed instead.
        // When it opens, the box counts as ready at zero or fewer seconds left: 0 or -5 is ready,
        // 120 is not. requireActivity throws once the fragment is detached.
        val leftSeconds = presenter?.getLeftSeconds()
        val totalSeconds = presenter?.getTotalSeconds()
        if (null == leftSeconds) {
            presenter?.refreshDayBoxConfig()
            return
        }
        SignServiceProvider.showTreasureBoxDialog(
            requireActivity(),
            isClick,
            leftSeconds <= 0,
            leftSeconds,
            totalSeconds,
            presenter?.getTurntableConfig(),
            object : IDayBoxCallback {
                override fun onRefreshDayBoxConfig() {
                    presenter?.refreshDayBoxConfig()
                    // Unregister this activity's controller and release the controller manager
                    val manager = ActivityControllerManager.getInstance()
                    // The cast throws unless the host activity implements ActivityController.
                    val controller = requireActivity() as ActivityController
                    val simpleName = controller.getControllerClass().simpleName
                    // Entries are keyed by the controller class's simple name and hold weak
                    // references, so the lookup or get can give null; the steps after it are
                    // null-safe.
                    val reference = manager.controllers.remove(simpleName) as WeakReference<ActivityController>?
                    val impl = reference?.get() as ActivityControllerImpl?
                    impl?.getControllerLifecycle()?.removeObserver(impl)
                    val current = ActivityControllerManager.getInstance()
                    current.controllers.clear()
                    current.controllers = null
                    ActivityControllerManager.instance = null
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the day box dialog, removes the fragment root from the decor view if it was added
        // there, and dismisses the popup, so none of them outlive this view. removeView ignores a
        // view that is not a child.
        SignServiceProvider.dismissDayBoxDialog()
        (activity?.window?.decorView as ViewGroup?)?.run {
            this.removeView(viewBinding?.root)
        }
        popup?.dismissDialog()
    }

}
