/*
 * Shows a grid of VIP products with a pulsing call-to-action and routes the chosen product to
 * payment. initView reads the route's source extra, logs page events and starts an endless
 * animation. initData asks the presenter for products and payment methods, and its callbacks fill
 * the adapter and payMentList. Continue sends users with role 4 straight to ProductPayHelper and
 * sends everyone else to PaymentActivity. Payment outcomes come back through the PayView and
 * PayListener callbacks, and leaving goes through a confirm dialog and possibly an interstitial ad
 * before finish.
 */
package com.cb.peachu.storeui.vip

import app.callkit.handlers.ClickHandler
import app.listeners.ClickRouterC
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import advert.AdInfoData
import advert.AdvertListenerAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.CloseDialogListener
import app.prefs.UserSession
import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import config.UrlConfig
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
import com.cb.peachu.storeui.adapter.NormalVipAdapter
import com.cb.peachu.storeui.databinding.ActivityVipPurchageBinding
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.report.EventReporter
import com.cb.store.ProductPayHelper
import com.cb.store.VipPresenter
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import paybridge.PayCallback as PayView
import java.util.Objects
import kotlin.jvm.JvmField
import kotlin.math.max
import m3.WebRouter as WebNavigator
import tracking.EventParams
import tracking.EventTracker
import toast.ToastHelper
import mvp.MvpView
import loading.LoadingDialog2

@Route(path = "/store/vip/activity")
class VipPurchaseActivity : BaseActivity<VipPresenter, MvpView>(), PayView,ProductPayHelper.PayListener, MvpView  {

    /**
     * Filled by onVipProductList; its selectProduct gates the continue click and supplies the item
     * fields for event tracking.
     */
    private var mAdapter: NormalVipAdapter?=null
    private var pulseAnim: ValueAnimator? = null
    /**
     * Set from the intent's "source" extra by the autowire step in initView, then passed unchanged
     * to whichever payment path is taken.
     */
    @Autowired
    @JvmField
    var source: String? = null
    /**
     * Stays null until onPaymentList receives a non-empty list; while it is null, onContinueClick
     * does nothing.
     */
    private var payMentList: ArrayList<Payment>? = null
    var viewBinding: ActivityVipPurchageBinding? = null
    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // Stays null if the base class passes a null view, which is why every later access goes
        // through a safe call.
        viewBinding = view?.let { ActivityVipPurchageBinding.bind(it) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip_purchage
    }

    override fun initView(savedInstanceState: Bundle?) {
        // inject the @Autowired fields
        Objects.requireNonNull(BaseRepo.getInstance())
        // The service fills the @Autowired fields, so source holds the extra only from this point
        // on.
        val service = BaseRepo.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        service?.autowire(this)
        trackPayEvent("page_store")
        val eventParam = EventParams()
        eventParam.put("event", "vip_detail_show")
        EventTracker.track(eventParam)
        findViewById<RelativeLayout>(R.id.toolbar)!!.setBackgroundResource(ContextCompat.getColor(this,android.R.color.transparent))
        toolBarTitle.text =this.resources.getString(R.string.become_vip)
        mAdapter = NormalVipAdapter(this)
        viewBinding?.vipRecycler?.layoutManager = GridLayoutManager(this,3)
        viewBinding?.vipRecycler?.adapter = mAdapter
        toolBarBackImage.setOnClickListener(ClickRouterC(this, 13))
        toolBarRightImage.setImageResource(R.drawable.icon_order_record)
        toolBarRightImage.setOnClickListener {
            onRightIconClick()
        }
        viewBinding?.continueBtn?.setOnClickListener(ClickHandler(this, 13))
        // On each frame the view's scale goes from 0.8 to 1.0 and its alpha is 1 minus the
        // animated fraction, floored at 0.2. For example, a fraction of 0.5 gives scale 0.9 and
        // alpha 0.5, and a fraction of 0.9 gives alpha 0.2. Each pass lasts 500 ms, then plays in
        // reverse, forever.
        val anim = ValueAnimator.ofFloat(0.8f, 1.0f)
        anim.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val alpha = max(1 - animation.animatedFraction, 0.2f)
            viewBinding?.animView?.scaleX = value
            viewBinding?.animView?.scaleY = value
            viewBinding?.animView?.alpha = alpha
        }
        anim.duration = 500
        anim.repeatMode = ValueAnimator.REVERSE
        anim.repeatCount = ValueAnimator.INFINITE
        anim.start()
        // Kept so onDestroy can cancel the infinite animation.
        pulseAnim = anim
    }

    override fun initData() {
        // Only onVipProductList dismisses this dialog; onPaymentList leaves it showing.
        LoadingDialog2.show(this)
        presenter?.getVipProductListForStore()
        presenter?.getPayment()
        // The helper is a shared instance, so finish() clears this listener again.
        ProductPayHelper.getInstance().listener =this
    }

    private fun onRightIconClick() {
        WebNavigator.openUrl(UrlConfig.getUrl(), false)
    }

    private fun onBackClick(){
        onBackPressed()
    }

    fun onContinueClick(view: View?) {
        // A click needs both a non-empty payment list and a selected product; otherwise it is
        // ignored without feedback.
        if (payMentList?.isNotEmpty() == true && mAdapter?.selectProduct != null) {
            trackPayEvent("page_store_continue")
            val item = mAdapter?.selectProduct!!.name
            val eventParam = EventParams()
            eventParam.put("event", "vip_detail_active_click")
            eventParam.put("productPackage", item)
            EventTracker.track(eventParam)
            goToPaymentActivity(mAdapter?.selectProduct!!, payMentList!!, source)
        }
    }

    private fun goToPaymentActivity(
        product: Product,
        paymentList: ArrayList<Payment>,
        source: String?
    ) {
        // Role 4 skips the payment chooser and pays with the first listed method, which the check
        // in onContinueClick guarantees exists.
        if(UserSession.getInstance().userRole == 4) {
            ProductPayHelper.getInstance().startPay(source, paymentList[0], product)
        }else{
            PaymentActivity.start(this, product, paymentList, 1, true, source)
        }
    }

    override fun setImmersionStatusBar() {
        val barConfig = ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.toolbar))
            .transparentStatusBar()
        barConfig.init()
    }



    private fun showAd(){
        // Cleared before showing, so the isShowAd check in onBackPressed's dialog sees false
        // afterwards.
        presenter?.setShowAd(false)
        val placementID = AdvertFactory.getOrCreateAdvert().pickPlacementId(1)
        var ifReady=AdvertFactory.getOrCreateAdvert().isAdReady(placementID)
        EventReporter.report("ad_call",mutableMapOf("placement_id" to (placementID ?: ""), "adFormat" to "Interstitial", "placement" to "close_store_page", "ad_if_ready" to ifReady))
        // The page finishes only in onAdClose once an ad has been shown; when none is ready it
        // finishes at once.
        if(ifReady) {
            AdvertFactory.getOrCreateAdvert()
                .showAd(placementID, this, object : AdvertListenerAdapter() {
                    override fun onAdShow(adInfo: AdInfoData?) {
                        EventReporter.report("ad_show",mutableMapOf("placement_id" to adInfo!!.networkPlacementId.orEmpty(), "adFormat" to adInfo.topOnAdFormat.orEmpty(), "placement" to "close_store_page"))
                    }

                    override fun onVideoEnd(adInfo: AdInfoData?) {
                        EventReporter.report("ad_complete",mutableMapOf("placement_id" to adInfo!!.networkPlacementId.orEmpty(), "adFormat" to adInfo.topOnAdFormat.orEmpty(), "placement" to "close_store_page"))
                    }

                    override fun onAdClose(adInfo: AdInfoData?) {
                        EventReporter.report("ad_revenue",mutableMapOf("countryCode" to adInfo!!.country.orEmpty(), "revenue" to adInfo.publisherRevenue, "currency" to adInfo.currency.orEmpty(), "networkName" to adInfo.networkFirmId.orEmpty(), "adUnitild" to adInfo.showId.orEmpty(),  "adFormat" to adInfo.topOnAdFormat.orEmpty(), "placement" to "close_store_page"))
                        finish()
                    }
                })
        }else{
            finish()
        }
    }

    private fun trackPayEvent(action: String) {
        // Item name and price are set only when a product is selected; the call from initView runs
        // before the adapter exists, so it sends no item fields.
        val eventParam = payEventValue
        eventParam.order_source = "store"
        eventParam.pop_type = "VIP"
        if (mAdapter != null && mAdapter?.selectProduct != null) {
            eventParam.item_name = mAdapter?.selectProduct?.name
            eventParam.item_money_amount =  mAdapter?.selectProduct!!.goo_price
        }
        EventReporter.report(action,eventParam.toMap())
    }
    override fun createPresenter(): VipPresenter? {
        return this.initPresenter(VipPresenter::class.java)
    }
    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        LeavePayDialog().showLeaveDia(this,object: CloseDialogListener{
            override fun onCloseDialog() {
                // A null presenter finishes right away; otherwise the presenter's ad flag chooses
                // between an interstitial and finishing.
                presenter?: finishAfterTransition()
                presenter?.apply {
                    if(this.isShowAd()){
                        showAd()
                    } else {
                        finishAfterTransition()
                    }
                }
            }
        })

    }

    override fun finish() {
        val eventExitParam = EventParams()
        eventExitParam.put("event", "vip_detail_exit_click")
        EventTracker.track(eventExitParam)
        // Stops payment results from reaching this activity once it is finishing.
        ProductPayHelper.getInstance().listener = null
        super.finish()
    }

    override fun onDestroy() {
        pulseAnim?.cancel()
        pulseAnim = null
        super.onDestroy()
        // stayDuration comes from the base class.
        presenter?.reportCallLocation()
        EventReporter.report("left_vip_store_page",mutableMapOf("stay_duration" to stayDuration))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val payClient = PayClient.instance
        // Hands the result to PayClient, which receives it under both handlers.
        payClient.handleActivityResult(requestCode, data)
        payClient.handleOtherResult(requestCode, data)
    }

    // 拉起支付
    override fun launchPayPayment(pay: Pay) {
        // Clears the loading dialog before PayClient takes over, with this activity as the
        // callback for the outcome.
        LoadingDialog2.dismiss()
        PayClient.instance.launch(this, pay, this)
    }

    override fun generatePayFailure() {
        LoadingDialog2.dismiss()
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        ToastHelper.getInstance().show("onPayCancel:$extra")
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        // Swaps in a "paying now" message while confirmPay runs; a later queryOrderResult
        // dismisses it.
        LoadingDialog2.setMessage(R.string.payment_now_tip)
        LoadingDialog2.show(this)
        ProductPayHelper.getInstance().confirmPay(payMethod, 1, orderNo!!, extra!!)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        ToastHelper.getInstance().show("onPayFail:$extra")
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingDialog2.dismiss()
        val payResultDialog = PayResultDialog()
        // The dialog receives 1 for success and 0 for failure.
        payResultDialog.showResultDialog(this, if (successful) 1 else 0, orderId!!)
    }

    override fun onPaymentList(payments: MutableList<Payment>?) {
        // A null or empty list leaves any earlier payMentList in place.
        if(payments != null && payments.isNotEmpty()) {
            payMentList = ArrayList(payments)
        }
    }

    override fun onVipProductList(products: MutableList<Product>?) {
        // Dismisses the loading dialog from initData even when products is null.
        mAdapter?.addAll(products)
        LoadingDialog2.dismiss()
    }

    companion object {
        /**
         * A static entry point that lets outside click handlers reach the private onBackClick.
         */
        @JvmStatic
        fun onBackClick(activity: VipPurchaseActivity, view: View?) = activity.onBackClick()
    }
}
