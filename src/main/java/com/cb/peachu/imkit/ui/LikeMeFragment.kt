/*
 * Shows a paged two-column grid of users who liked the current user, and opens a pay flow when a
 * locked entry or the see-who-likes button is tapped. A refresh resets page to 1, fetches the VIP
 * flag again and restarts the presenter with this fragment as its requester. The presenter then
 * calls getRequest, which reads page, and reports back through onDataLoadSuccess, onNetError,
 * onEmptyView and onRequestFinish. setLikeListData replaces the adapter contents on page 1 and
 * appends on later pages, and also sets the button, the parent tab count and the adapter's VIP
 * state. The pay flow asks the server for pay info, maps an error code to a store dialog, and when
 * that dialog closes may show an interstitial ad and report ad events.
 */
package com.cb.peachu.imkit.ui

import com.applovin.exoplayer2.i.BlockAdapter
import app.click.ClickDispatcher
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import c9.PayDialogListener
import com.cb.advert.AdvertFactory
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.LikeMeAdapter
import com.cb.peachu.imkit.databinding.FragmentLikeMeBinding
import com.cb.report.EventReporter
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.library.common.ext.hide
import com.library.common.ext.show
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseFragment2
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.UserRepo
import f9.PaySourceUtils
import app.rx.lifecycle.ActivityLifecycleTransformer
import app.rx.ResponseObserver
import io.reactivex.Observable
import n9.ListRequester
import event.BusEvent
import org.greenrobot.eventbus.ThreadMode
import advert.AdInfoData
import advert.AdvertListenerAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import sa.LayoutProvider
import org.greenrobot.eventbus.Subscribe
import request.RequestParams

/**
 *喜欢我的人列表
 */
class LikeMeFragment :
    BaseFragment2<ListStatePresenter<LikeVisitorData>, ListRequester<LikeVisitorData>>(),
    LayoutProvider, ListStatePresenter.ListView<LikeVisitorData>,
    ListRequester<LikeVisitorData> {

    /**
     * Bound in initViewBinding; every later access assumes that ran with a non-null view,
     * otherwise the lateinit access throws.
     */
    private lateinit var viewBinding: FragmentLikeMeBinding
    /**
     * Stays null until refreshUserData gets a response; both isVip == true and isVip == false are
     * false for null, so until then the adapter is told the user is not VIP and the button stays
     * hidden.
     */
    private var isVip: Boolean? = null
    /**
     * 1-based page sent to the server: raised before a load-more, reset to 1 on refresh and on the
     * bus event, and lowered again by onNetError.
     */
    private var page = 1
    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val likeMeAdapter by lazy { LikeMeAdapter(requireActivity()) }

    override fun getLayoutResId(): Int = R.layout.fragment_like_me

    override fun initViewBinding(contentView: View?) {
        contentView?.let {
            viewBinding = FragmentLikeMeBinding.bind(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setNeedEventBus(true)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // Two columns; the lookup gives position 0 both spans, so the header fills the first row
        // alone, positions 1 and 2 share the second row, and 3 and 4 share the third.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    2
                } else {
                    1
                }
            }
        }
        viewBinding.recyclerView.layoutManager = gridLayoutManager
        viewBinding.recyclerView.adapter = likeMeAdapter
        // Retry from the state view goes through the same refresh path as a pull.
        viewBinding.multipleView.setListener { viewBinding.refreshLayout.autoRefresh() }
        // Starts the first load, which runs onRefresh.
        viewBinding.refreshLayout.autoRefresh()

    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ListStatePresenter<LikeVisitorData> {
        // The provider scopes the presenter to this fragment, so it outlives configuration
        // changes; the cast is unchecked because the class literal carries no type argument.
        return ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<LikeVisitorData>
    }


    override fun onResume() {
        super.onResume()
        // The same list_name is used here and on pause, so entry and exit events can be matched.
        val extra = LinkedHashMap<String, Any>()
        extra["list_name"] = "like_me"
        EventReporter.report("im_list_page", extra)
    }

    override fun initData() {
        viewBinding.tvSeeWhoLikeU.setOnClickListener(ClickDispatcher(this, 6))
        likeMeAdapter.setListener(BlockAdapter(this))
    }

    /** A locked visitor is tapped: the pay check. */
    fun onLockedClick() {
        setPaySource()
        requestPay()
    }

    /**
     * The presenter keeps the requester set in onRefresh, and getRequest reads the raised page
     * when start runs.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        presenter?.start()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page must be reset before start, because getRequest reads it when the presenter builds
        // the request.
        page = 1
        refreshUserData()
        presenter?.setRequest(this)
        presenter?.start()
    }

    /**
     * Called after either kind of load, so both the refresh and the load-more indicators are
     * closed.
     */
    override fun onRequestFinish() {
        viewBinding.refreshLayout?.finishRefresh()
        viewBinding.refreshLayout?.finishLoadMore()
    }

    override fun onPause() {
        super.onPause()
        val extra = LinkedHashMap<String, Any>()
        extra["stay_duration"] = stayDuration
        extra["list_name"] = "like_me"
        EventReporter.report("left_im_list_page", extra)
    }

    override fun onNetError() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page. For
        // example, a failed request for page 3 sets page back to 2, and the next load-more
        // requests 3 again. Page 1 is never lowered.
        if (page > 1) page -= 1
        viewBinding.multipleView?.setNoticeText(R.string.like_page_lost_connection)
        viewBinding.multipleView?.setImageViewResource(R.drawable.icon_net_error)
        // No retry button on a network error, unlike the empty state, whose button triggers
        // autoRefresh.
        viewBinding.multipleView?.setButtonVisible(false)
        viewBinding.multipleView?.visibility = View.VISIBLE
    }

    override fun onEmptyView() {
        viewBinding.multipleView?.setNoticeText(R.string.no_content)
        viewBinding.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        viewBinding.multipleView?.setButtonVisible(true)
        viewBinding.multipleView?.visibility = View.VISIBLE
    }

    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>> {
        // A new RequestParams is built on each call, so it always carries the current page.
        val params = RequestParams()
        params.put("page", page)
        return UserRepo.api().getLikeVisitors(params.build())
    }

    override fun onDataLoadSuccess(data: LikeVisitorData?) {
        // A null payload is ignored and the list stays as it is.
        if (data != null) {
            setLikeListData(data)
        }
    }

    // 第一项是占满两列的头部
    override fun getDataCount(): Int = likeMeAdapter.itemCount - 1

    fun refreshUserData() {
        UserRepo
            .getUserData(
                null,
                object : ResponseObserver<UserData>() {
                    override fun onSuccess(userDataBaseResponse: BaseResponse<UserData>?) {
                        if (userDataBaseResponse != null) {
                            isVip = userDataBaseResponse.data?.isIs_vip_flag
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                    }
                }
            )
    }

    private fun setLikeListData(likeData: LikeVisitorData) {
        val targetList = likeData.likelist
        // total is the server's count. It drives the adapter, the button and the parent tab,
        // independent of how many items are loaded.
        likeMeAdapter.totalCount = (likeData.total)
        likeMeAdapter.setIsVip(isVip == true)
        updateParentLikeUserNum(likeData.total)
        // The button shows only when someone liked the user and the flag is known to be false.
        if (likeData.total > 0 && isVip == false) {
            viewBinding.tvSeeWhoLikeU.show()
        } else {
            viewBinding.tvSeeWhoLikeU.hide()
        }
        // Page 1 replaces the list. If that page is empty, the state view is not hidden here and
        // showing the empty state is left to onEmptyView.
        if (page == 1) {
            likeMeAdapter.clear()
            if (!targetList.isNullOrEmpty()) {
                likeMeAdapter.addAll(targetList)
                viewBinding.multipleView.hide()
            }
        } else {
            // Later pages only append; an empty page adds nothing.
            if (!targetList.isNullOrEmpty()) {
                likeMeAdapter.addAll(targetList)
            }
        }
    }

    private fun setPaySource() {
        // Reads payEventValue, sets order_source and writes it back, so the next pay event is
        // tagged click_like_me.
        val instance = payEventValue
        instance.order_source = "click_like_me"
        payEventValue = instance
    }

    /**
     * A sticky subscription also receives the latest matching event posted before registration,
     * and it runs on the main thread because it drives the presenter. Code 9016 reloads page 1
     * without fetching the VIP flag again; the list is cleared only when data arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveRefreshEvent(zEvent: BusEvent) {
        when (zEvent.code) {
            9016 -> {
                page = 1
                presenter?.setRequest(this)
                presenter?.start()
            }
        }
    }

    private fun updateParentLikeUserNum(num: Int) {
        // Only a MessageFragment parent receives the count; any other parent gets nothing.
        if (parentFragment is MessageFragment) {
            (parentFragment as MessageFragment).updateLikeMeNum(num)
        }
    }

    /**
     * Sends an empty request tied to the activity lifecycle. Only an unsuccessful response reaches
     * parseErrorCode; success and transport failures are ignored.
     */
    private fun requestPay() {
        val params = RequestParams()
        UserRepo.api()
            .getPayInfo(params.build())
            .compose(ActivityLifecycleTransformer(requireActivity()))
            ?.subscribe(object : ResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    if (response != null && !response.isSuccess) {
                        parseErrorCode(response.errorCode)
                    }
                }

                override fun onFailure(e: Throwable?) {
                }
            })
    }

    /**
     * PaySourceUtils turns the code into one of the listener callbacks. Each store dialog is
     * opened with the same argument 10, calls checkShowPayAd with its own code when closed, and
     * does nothing in goCharge.
     */
    private fun parseErrorCode(errorCode: String) {
        PaySourceUtils.handleErrorCode(
            errorCode,
            object : PayDialogListener {
                override fun onNewUser() {
                    StoreServiceProvider.showNewUserDialog(requireContext(), 10,
                        object : IStoreCallback {
                            override fun closeDialog() {
                                // The code becomes part of the ad page_type, so each dialog kind
                                // is looked up separately.
                                checkShowPayAd("8301")
                            }

                            override fun goCharge(product: Product) {

                            }
                        }
                    )
                }

                override fun onCoinCharge() {
                    StoreServiceProvider.showCoinChargeDialog(requireContext(), 10,
                        object : IStoreCallback {
                            override fun closeDialog() {
                                checkShowPayAd("8101")
                            }

                            override fun goCharge(product: Product) {

                            }
                        }
                    )
                }

                override fun onVipCharge() {
                    StoreServiceProvider.showVipChargeDialog(requireContext(), 10,
                        object : IStoreCallback {
                            override fun closeDialog() {
                                checkShowPayAd("8001")
                            }

                            override fun goCharge(product: Product) {

                            }
                        }
                    )
                }

                override fun onFirstChargeVip() {
                    StoreServiceProvider.showFirstChargeVipDialog(requireContext(), 10,
                        object : IStoreCallback {
                            override fun closeDialog() {
                                checkShowPayAd("8002")
                            }

                            override fun goCharge(product: Product) {

                            }
                        }
                    )
                }

                override fun onVipWilling() {
                    StoreServiceProvider.showVipWillingDialog(requireContext(), 10,
                        object : IStoreCallback {
                            override fun closeDialog() {
                                checkShowPayAd("8401")
                            }

                            override fun goCharge(product: Product) {

                            }
                        }
                    )
                }

                override fun onDiamondWilling() {
                    StoreServiceProvider.showDiamondWillingDialog(requireContext(), 10,
                        object : IStoreCallback {
                            override fun closeDialog() {
                                checkShowPayAd("8402")
                            }

                            override fun goCharge(product: Product) {

                            }
                        }
                    )
                }

                override fun onViewAdCoin() {
                    // Passes the nullable context, unlike the store dialogs, which use
                    // requireContext.
                    SignServiceProvider.showViewAdCoinDialog(context, null)
                }

                override fun onViewAdVip() {
                    SignServiceProvider.showViewAdVipDialog(context, null)
                }

                override fun onInsufficientBalance() {
                    StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), false, null)
                }

                override fun onInsufficientBalanceVip() {
                    StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), true, null)
                }

                override fun onPayInsufficient(code: String) {
                    StoreServiceProvider.showPayInsufficientDialog(requireContext(), code)
                }

                // Silent and unhandled codes show no dialog.
                override fun onSilentCode() {
                }

                override fun onUnhandledCode() {
                }

            }
        )
    }

    fun checkShowPayAd(code: String) {
        // For example, closing the VIP charge dialog sends page_type payDialog_likeMe_8001.
        val pageType = "payDialog_likeMe_$code"
        val params = RequestParams()
        params.put("page_type", pageType)
        UserRepo.api().getAdsView(params.build()).compose(ActivityLifecycleTransformer(activity))
            .subscribe(object : ResponseObserver<AdsViewData>() {
                override fun onSuccess(response: BaseResponse<AdsViewData>?) {
                    // isAdded is checked because the response can arrive after detaching, and
                    // showAd calls requireActivity, which throws when detached. The ad shows only
                    // when the server sets isView.
                    if (isAdded && response != null && response.data != null && response.data!!.isView) {
                        showAd()
                    }
                }

                override fun onFailure(e: Throwable?) {
                }
            })
    }

    private fun showAd() {
        // The placement id can be null; it is reported as an empty string.
        val placementId =
            AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
        val ready =
            AdvertFactory.getOrCreateAdvert().isAdReady(placementId)
        val extra = LinkedHashMap<String, Any>()
        extra["placement_id"] = placementId ?: ""
        extra["adFormat"] = "Interstitial"
        extra["placement"] = "close_packages_pop"
        extra["ad_if_ready"] = ready
        // ad_call is reported with the readiness flag whether or not the ad is then shown.
        EventReporter.report("ad_call", extra)
        if (ready) {
            AdvertFactory.getOrCreateAdvert().showAd(
                placementId,
                requireActivity(),
                object : AdvertListenerAdapter() {
                    // Reports ad_show and ad_revenue for the same impression; missing fields
                    // become an empty string, or 0 for revenue.
                    override fun onAdShow(adInfoData: AdInfoData?) {
                        val extra = LinkedHashMap<String, Any>()
                        extra["placement_id"] = adInfoData?.networkPlacementId ?: ""
                        extra["adFormat"] = adInfoData?.topOnAdFormat ?: ""
                        extra["placement"] = "close_packages_pop"
                        EventReporter.report("ad_show", extra)
                        val extra1 = LinkedHashMap<String, Any>()
                        extra1["countryCode"] = adInfoData?.country ?: ""
                        extra1["revenue"] = adInfoData?.publisherRevenue ?: 0
                        extra1["currency"] = adInfoData?.currency ?: ""
                        extra1["networkName"] = adInfoData?.networkFirmId ?: ""
                        extra1["adUnitild"] = adInfoData?.showId ?: ""
                        extra1["adFormat"] = adInfoData?.topOnAdFormat ?: ""
                        extra1["placement"] = "close_packages_pop"
                        EventReporter.report("ad_revenue", extra1)
                    }

                    override fun onVideoEnd(adInfoData: AdInfoData?) {
                        val extra = LinkedHashMap<String, Any>()
                        extra["placement_id"] = adInfoData?.networkPlacementId ?: ""
                        extra["adFormat"] = adInfoData?.topOnAdFormat ?: ""
                        extra["placement"] = "close_packages_pop"
                        EventReporter.report("ad_complete", extra)
                    }

                    override fun onAdClose(adInfoData: AdInfoData?) {
                    }

                }

            )
        }
    }

    companion object {
        @JvmStatic
        fun onSeeWhoLikeClick(fragment: LikeMeFragment, view: View?) {
            // Starts the same pay request as onLockedClick and logs click_like_me to three
            // analytics clients; each call is null-safe, so a client that is null is skipped.
            fragment.requestPay()
            fragment.setPaySource()
            EventReporter.thinkingAnalytics?.track("click_like_me", null)
            EventReporter.firebaseAnalytics?.logEvent("click_like_me", null)
            EventReporter.appEventsLogger?.logEvent("click_like_me", null)
        }
    }
}
