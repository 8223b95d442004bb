/*
 * Shows a two-column grid of diamond products, the user's diamond balance and recharge broadcasts,
 * and starts a purchase when a product is tapped. The presenter fetches payment methods once in
 * initData and refreshes balance, product list and packages on every onResume; updateDiamondList
 * fills the grid and closes the loading dialog opened in initData. A tap needs the cached payment
 * list: role 4 pays at once through ProductPayHelper, other roles go to PaymentActivity. Results
 * return through PayCallback and ProductPayHelper.PayListener: launchPayPayment hands the order to
 * PayClient, onPaySuccess asks ProductPayHelper to confirm, and queryOrderResult shows the
 * outcome. Leaving passes through a confirmation dialog and sometimes an interstitial ad.
 */
package com.cb.peachu.storeui.coin

import app.callkit.handlers.ActionClickListener
import android.animation.ValueAnimator
import android.os.Bundle
import app.config.ConfigObserver
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import c9.WebUrls
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.cb.advert.AdvertFactory
import com.cb.base.BaseActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.peachu.storeui.LeavePayDialog
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.NormalDiamondsAdapter
import com.cb.peachu.storeui.databinding.ActivityDiamondsBinding
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.report.EventReporter
import com.cb.store.DiamondsPresenter
import com.cb.store.ProductPayHelper
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.PayEvent
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import paybridge.PayCallback
import m3.WebRouter
import org.greenrobot.eventbus.ThreadMode
import advert.AdInfoData
import advert.AdvertListenerAdapter
import app.prefs.UserSession
import tracking.EventParams
import tracking.EventTracker
import toast.ToastHelper
import org.greenrobot.eventbus.Subscribe
import storecontract.DiamondsView
import loading.LoadingDialog2

@Route(path = "/store/diamonds/activity")
class DiamondsActivity : BaseActivity<DiamondsPresenter, DiamondsView>(), DiamondsView,
    PayCallback, ProductPayHelper.PayListener {

    /**
     * Null until initViewBinding binds the layout; every access uses ?., so view updates before
     * that, or with a null layout, are skipped.
     */
    private var viewBinding: ActivityDiamondsBinding? = null
    private var diamondsAdapter: NormalDiamondsAdapter? = null
    /**
     * Payment methods from onPaymentList; stays null until a non-empty list arrives, and while it
     * is null, product taps do nothing.
     */
    private var newPaymentList: ArrayList<Payment>? = null

    /**
     * Purchase origin taken from the "source" intent extra during autowiring and passed on to
     * PaymentActivity or startPay; keeps its default when the extra is absent.
     */
    @Autowired
    @JvmField
    var source = ""

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .init()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_diamonds
    }

    override fun createPresenter(): DiamondsPresenter? = initPresenter(
        DiamondsPresenter::class.java
    )

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Must run before source is read, since this is where the intent extra overwrites the
        // default value.
        BaseRepo.getInstance().build("/arouter/service/autowired").navigation()?.let {
            (it as AutowiredService).autowire(this)
        }
        trackPayEvent("page_store")

        val mLayoutManager = GridLayoutManager(
            this,
            2
        )
        viewBinding?.recyclerView?.layoutManager = mLayoutManager
        diamondsAdapter = NormalDiamondsAdapter(this)
        viewBinding?.apply {
            recyclerView.adapter = diamondsAdapter
            recyclerView.setNestedScrollingEnabled(false)
            btnBack.setOnClickListener {
                onBackPressed()
            }
        }
        // A tap before a non-empty payment list has arrived is dropped without tracking or
        // feedback.
        diamondsAdapter?.setOnItemClickListener { _, product ->
            if (newPaymentList != null) {
                trackPayEvent("page_store_continue", product)
                goToPaymentActivity(product, newPaymentList!!, source)
            }
        }
        viewBinding?.btnOrderRecord?.setOnClickListener(ActionClickListener(this, 9))
    }

    override fun initViewBinding(mainLayout: View?) {
        super.initViewBinding(mainLayout)
        // Binds to the layout the base class already inflated instead of inflating a second copy.
        viewBinding = mainLayout?.let { ActivityDiamondsBinding.bind(it) }
    }

    override fun initData() {
        // Stays visible until updateDiamondList, generatePayFailure or a payment callback
        // dismisses it.
        LoadingDialog2.show(this)
        presenter?.getPayment()
        val eventParams = EventParams()
        eventParams.put("event", "diamonds_detail_show")
        EventTracker.track(eventParams)
        // Routes launchPayPayment, queryOrderResult and generatePayFailure to this activity;
        // cleared again in onDestroy.
        ProductPayHelper.getInstance().listener = this
        presenter?.diamondListMediatorLiveData?.observe(this, ConfigObserver(this, 2))
    }

    /**
     * Every closing path that ends in finish, including the ad close and the no-ad branch of
     * showAd, reports the exit event first.
     */
    override fun finish() {
        val eventParams = EventParams()
        eventParams.put("event", "diamonds_detail_exit_click")
        EventTracker.track(eventParams)
        super.finish()
    }

    private fun goToPaymentActivity(
        product: Product,
        paymentList: MutableList<Payment>,
        source: String,
    ) {
        // Role 4 pays directly with the first payment method instead of opening the payment page
        if (UserSession.getInstance().userRole == 4) {
            // The first entry always exists, because onPaymentList only stores non-empty lists.
            ProductPayHelper.getInstance().startPay(source, paymentList.get(0), product)
        } else {
            PaymentActivity.start(
                this,
                product,
                paymentList as ArrayList<Payment>?,
                1,
                false,source
            )
        }
    }


    /**
     * A null or empty result keeps the previous list; otherwise the list is replaced, not appended
     * to. For example, a response with two methods gives size 2, and a later empty response leaves
     * those two in place.
     */
    override fun onPaymentList(payments: MutableList<Payment>?) {
        if (payments.isNullOrEmpty()) return
        newPaymentList = ArrayList()
        payments.forEach {
            newPaymentList?.add(it)
        }
    }

    override fun onDiamondsList(products: MutableList<Product>?) {
    }

    override fun onMyBalance(balance: Int) {
        viewBinding?.tvDiamondsNum?.text = balance.toString()
    }

    /**
     * The same role that skips the payment page also never sees the broadcast banner.
     */
    private fun checkEditMode() {
        if (UserSession.getInstance().userRole == 4) {
            viewBinding?.broadcastView?.gone()
        } else {
            viewBinding?.broadcastView?.visible()
        }
    }

    /**
     * Being sticky, this also receives the last BroadcastDataList posted before the activity
     * subscribed. Only "recharge" entries are shown; with none, the banner is left as it was.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(dataList: BroadcastDataList?) {
        if (dataList == null) return
        val broadcastList = dataList.getListByType("recharge")
        if (broadcastList.isEmpty()) return
        // Visibility is set only once there is something to show.
        checkEditMode()
        viewBinding?.broadcastView?.setOnClickListener {
            // track: click_broadcast
            trackBroadcastClick(it)
        }
        viewBinding?.broadcastView?.showBroadcast(
            false,
            R.color.color_875200,
            broadcastList
        ) { _, _ -> }
    }

    private fun trackBroadcastClick(view: View?) {
        EventReporter.report("click_broadcast", mapOf("source_page" to "coin_store_page"))
    }

    /**
     * Fills the PayEvent from getPayEventValue with the store origin and coin type; item name and
     * price are set only when a product is given, as for "page_store_continue".
     */
    private fun trackPayEvent(cmd: String, product: Product? = null) {
        val payEvent: PayEvent = getPayEventValue()
        payEvent.order_source = "store"
        payEvent.pop_type = "coins"
        product?.let {
            payEvent.item_name = product.name
            payEvent.item_money_amount = product.goo_price
        }
        EventReporter.report(cmd, payEvent.toMap())
    }

    /**
     * Runs on every return to the page, for example after PaymentActivity, so balance and products
     * reflect a finished purchase.
     */
    override fun onResume() {
        super.onResume()
        presenter?.apply {
            getDiamondsNum(this@DiamondsActivity)
            getDiamondsList()
            getCoinWillProduct()
            getFirstChargeData()
        }
    }

    companion object {
        /** The order record button. */
        @JvmStatic
        fun onActionViewClick(activity: DiamondsActivity, v: View?) {
            WebRouter.openUrl(WebUrls.orderRecordUrl(), false)
        }

        @JvmStatic
        fun forwardDiamondList(activity: DiamondsActivity, list: List<Product>?) = activity.updateDiamondList(list)
    }

    private fun updateDiamondList(productList: List<Product>?) {
        // The loader closes even when the list is empty, so a failed load does not leave it open.
        LoadingDialog2.dismiss()
        // A null or empty list keeps the current grid instead of clearing it.
        if (!productList.isNullOrEmpty()) {
            diamondsAdapter?.clear()
            diamondsAdapter?.addAll(productList)
        }
    }

    override fun onCoinWillnessProduct(product: Product?) {
    }

    override fun onNewUserPackage(product: Product?) {
    }

    override fun onFirstChargePackage(product: Product?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.reportCallLocation()
        // Clearing the listener stops ProductPayHelper from calling back into a destroyed
        // activity.
        ProductPayHelper.getInstance().listener = null
        val details: MutableMap<String, Any> = LinkedHashMap()
        details["stay_duration"] = stayDuration
        EventReporter.report("left_coin_store_page",details)
    }

    override fun generatePayFailure() {
        LoadingDialog2.dismiss()
    }

    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        // The lambda decides how to close: with no presenter it finishes directly; otherwise an ad
        // is tried while isShowAd is set.
        LeavePayDialog().showLeaveDia(this) {
            if (presenter == null) {
                supportFinishAfterTransition()
                return@showLeaveDia
            }
            presenter?.apply {
                if (isShowAd){
                    showAd()
                }else{
                    supportFinishAfterTransition()
                }
            }
        }
    }

    private fun showAd(){
        // Cleared first, so a later back press closes the page without trying another ad.
        presenter?.isShowAd = false
        val placementId: String? = AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
        val adReady = AdvertFactory.getOrCreateAdvert().isAdReady(placementId)
        EventReporter.report(
            "ad_call", mapOf(
                "placement_id" to placementId.orEmpty(),
                "adFormat" to "Interstitial",
                "placement" to "close_store_page",
                "ad_if_ready" to adReady))
        // With a ready ad, the page closes only in onAdClose; without one it closes at once.
        if (adReady){
            AdvertFactory.getOrCreateAdvert().showAd(placementId, this,
                object : AdvertListenerAdapter(){
                    override fun onAdShow(adInfo: AdInfoData?) {
                        EventReporter.report(
                            "ad_show", mapOf(
                                "placement_id" to adInfo!!.networkPlacementId.orEmpty(),
                                "adFormat" to adInfo.topOnAdFormat.orEmpty(),
                                "placement" to "close_store_page"
                            )
                        )
                    }

                    override fun onAdClose(adInfo: AdInfoData?) {
                        EventReporter.report(
                            "ad_revenue", mapOf(
                                "countryCode" to adInfo!!.country.orEmpty(),
                                "revenue" to adInfo.publisherRevenue,
                                "currency" to adInfo.currency.orEmpty(),
                                "networkName" to adInfo.networkFirmId.orEmpty(),
                                "adUnitild" to adInfo.showId.orEmpty(),
                                "adFormat" to adInfo.topOnAdFormat.orEmpty(),
                                "placement" to "close_store_page"
                            )
                        )
                        // The page closes only after the ad is dismissed, so the user returns to
                        // the previous screen rather than to the store.
                        finish()
                    }

                    override fun onReward(adInfo: AdInfoData?) {
                    }

                    override fun onVideoEnd(adInfo: AdInfoData?) {
                        EventReporter.report(
                            "ad_complete", mapOf(
                                "placement_id" to adInfo!!.networkPlacementId.orEmpty(),
                                "adFormat" to adInfo.topOnAdFormat.orEmpty(),
                                "placement" to "close_store_page"
                            )
                        )
                    }

                }
            )
        }else{
            finish()
        }
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        // The loader is dismissed and shown again so that it carries the confirmation message
        // while confirmPay checks the order; the result arrives in queryOrderResult.
        LoadingDialog2.setMessage(R.string.payment_now_tip)
        LoadingDialog2.show(this)
        ProductPayHelper.getInstance().confirmPay(
            payMethod,
            1,
            orderNo!!,
            extra!!
        )
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        // Failure and cancel only close the loader and show the extra text; the page stays open
        // for another try.
        ToastHelper.getInstance().show("onPayFail:$extra")
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        ToastHelper.getInstance().show("onPayCancel:$extra")
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingDialog2.dismiss()
        // The dialog takes 1 for success and 0 for failure.
        PayResultDialog().showResultDialog(
            this@DiamondsActivity,
            if (successful) 1 else 0,
            orderId!!
        )
    }

    override fun launchPayPayment(pay: Pay) {
        LoadingDialog2.dismiss()
        // Passing this as the callback makes onPaySuccess, onPayFail and onPayCancel return here.
        PayClient.instance.launch(this, pay, this)
    }

    private fun rotate3DAnim(view: View?) {
        val valueAnimator1 = ValueAnimator.ofFloat(0f, -5f)
        valueAnimator1.addUpdateListener { valueAnimator ->
            if (view != null) {
                view.rotationY = (valueAnimator.animatedValue as Float)
            }
        }
        val valueAnimator2 = ValueAnimator.ofFloat(1f, 0.9f)
        valueAnimator2.addUpdateListener { valueAnimator ->
            if (view != null) {
                view.scaleX = (valueAnimator.animatedValue as Float)
            }
            if (view != null) {
                view.scaleY = (valueAnimator.animatedValue as Float)
            }
        }
        valueAnimator1.duration = 300
        valueAnimator1.repeatCount = 5
        valueAnimator1.repeatMode = ValueAnimator.REVERSE
        valueAnimator1.startDelay = 1000
        valueAnimator2.duration = 300
        valueAnimator2.repeatCount = 5
        valueAnimator2.repeatMode = ValueAnimator.REVERSE
        valueAnimator2.startDelay = 1000
        valueAnimator1.start()
        valueAnimator2.start()
    }
}
