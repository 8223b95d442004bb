/*
 * A payment-method picker for one product. It reads the product, its payment channels, the product
 * type, the VIP flag and the source from the extras written by start. It shows the name, bonus and
 * price, and lists only the channels whose minimum limit the product price meets. Pressing pay
 * hands the chosen channel to the ProductPayHelper singleton, which calls back launchPayPayment,
 * generatePayFailure and queryOrderResult; the activity registers itself as that listener in
 * initData and clears it in onDestroy. A launched payment reports back through the PayCallback
 * methods. initData uses the adapter that initView creates, so initView has to run first.
 */
package com.cb.peachu.storeui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.library.common.structure.BaseNoUIPresenter
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.NormalPaymentAdapter
import com.cb.peachu.storeui.databinding.ActivityPaymentBinding
import com.cb.report.EventReporter
import com.cb.store.ProductPayHelper
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.BaseRVAdapter
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo
import app.rx.lifecycle.ActivityLifecycleTransformer
import paybridge.PayCallback
import event.BusEvent
import org.greenrobot.eventbus.ThreadMode
import tracking.EventParams
import tracking.EventTracker
import toast.ToastHelper
import org.greenrobot.eventbus.Subscribe
import request.RequestParams
import observers.ListObserver
import loading.LoadingDialog2
import callbacks.ListCallback

@Route(path = "/store/pay/activity")
open class PaymentActivity : BaseActivity<BaseNoUIPresenter, Any>(), ProductPayHelper.PayListener, PayCallback {

    /**
     * Defaults to 1 when the extra is missing, and is handed on to confirmPay.
     */
    private var productType = 1
    private var product: Product? = null
    private var paymentList: MutableList<Payment>? = null
    private var source: String? = null

    private lateinit var viewBinding: ActivityPaymentBinding
    private var isVip = false

    /**
     * The channel startPay uses. It becomes the first entry of the filtered list, changes on row
     * click, and while it stays null startPay does nothing.
     */
    private var paymentBean: Payment? = null

    private lateinit var paymentAdapter: NormalPaymentAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_payment;
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityPaymentBinding.bind(view!!)
    }

    override fun initData() {
        ProductPayHelper.getInstance().listener = this
        product = intent.getParcelableExtra("product")
        productType = intent.getIntExtra("productType", 1)
        paymentList = intent.getParcelableArrayListExtra("payment")
        isVip = intent.getBooleanExtra("isVip", false)
        source = intent.getStringExtra("source")

        // Nothing is rendered unless both the product and the payment list extras are present.
        // Inside the nested run, this is the payment list, so isEmpty and this[0] refer to it.
        product?.run {
            paymentList?.run {
                // For VIP, the name gets its own line and the coin icon shows only when a bonus is
                // described. Otherwise tv1 is hidden and tv2 shows the name with the bonus
                // appended directly after it.
                if (isVip) {
                    viewBinding.tv1.visibility = View.VISIBLE
                    viewBinding.tv1.text = "${product?.name}"
                    if (!TextUtils.isEmpty(product?.bonus_describe)) {
                        viewBinding.ivCoins.visibility = View.VISIBLE
                        viewBinding.tv2.text = "${product?.bonus_describe}"
                    } else {
                        viewBinding.ivCoins.visibility = View.GONE
                        viewBinding.tv2.text = ""
                    }
                } else {
                    viewBinding.ivCoins.visibility = View.VISIBLE
                    viewBinding.tv1.visibility = View.GONE
                    var describe = product?.name
                    if (!TextUtils.isEmpty(product?.bonus_describe)) {
                        describe += "${product?.bonus_describe}"
                    }
                    viewBinding.tv2.text = describe
                }

                // Unit and price are joined with no separator; for example, unit "$" and price
                // "4.99" give "Price: $4.99".
                val price = String.format("Price: %s%s", product?.display_unit,product?.display_price)
                val btnPrice = String.format("%s %s%s",getString( R.string.pay),product?.display_unit,product?.display_price)
                viewBinding.tvDiamondsPrice.text = price
                viewBinding.btnPay.text = btnPrice

                // Filtering before the list is added keeps the default selection among the
                // channels the price allows.
                removeNoSupportPriceForPayment()//移除价格不适合的支付渠道
                if (!isEmpty()) {
                    paymentAdapter!!.addAll(paymentList!!)
                    paymentBean = this[0]
                }
                // After the intent's list is shown, a fresh list is requested, and it replaces the
                // shown one once a non-empty reply arrives.
                refreshPayList()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        var linearLayoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        paymentAdapter = NormalPaymentAdapter(this)
        viewBinding.recyclerView.adapter = paymentAdapter
        // Clicking a row only records its payment as the one startPay will use.
        paymentAdapter!!.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener<Payment> {
            override fun onItemSelected(position: Int, data: Payment?) {
                val payment = data as Payment?
                paymentBean = payment
            }
        })
        viewBinding.btnPay.setOnClickListener { startPay() }
        viewBinding.btnBack.setOnClickListener { onBackPressed() }
    }

    private fun removeNoSupportPriceForPayment() {
        if (product == null || paymentList == null || paymentList!!.size <= 0) {
            return
        }
        val paySize = paymentList!!.size
        val productPrice = covertString2Double(product!!.goo_price)

        // Walking from the last index down keeps removeAt from shifting entries not yet visited.
        // For example, with price 4.99, a channel whose minimum_limit is "10" is removed, while
        // one with an empty or unparsable limit counts as 0.0 and stays.
        for (i in paySize - 1 downTo 0) {
            val payment = paymentList!![i] as Payment
            val limitPrice = covertString2Double(payment.minimum_limit)
            if (productPrice < limitPrice) {
                paymentList!!.removeAt(i)
            }
        }
    }

    private fun startPay() {
        if (paymentBean == null || product == null) {
            return
        }
        // This loading dialog is dismissed in launchPayPayment, generatePayFailure or the pay
        // callbacks.
        LoadingDialog2.show(this)
        ProductPayHelper.getInstance().startPay(source, paymentBean, product)
    }

    override fun launchPayPayment(pay: Pay) {
        LoadingDialog2.dismiss()
        // Passes this activity as the PayCallback, so the outcome of the launched payment returns
        // to onPaySuccess, onPayFail or onPayCancel.
        PayClient.instance.launch(this, pay, this)
    }

    private fun trackPayEvent(eventName: String) {
        val value = getPayEventValue()
        if (paymentBean != null) {
            // The settle style is recorded as text in payment_type only when a channel is
            // selected.
            value.payment_type = paymentBean!!.settle_style.toString() + ""
        }
        EventReporter.report(eventName, value.toMap())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both PayClient handlers receive every result, so whichever channel started the activity
        // can finish its flow.
        PayClient.instance.handleActivityResult(requestCode, data)
        PayClient.instance.handleOtherResult(requestCode, data)
    }

    override fun onBackPressed() {
        trackPayEvent("page_recharge_close")
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the singleton helper from calling back into, or holding on
        // to, a destroyed activity.
        ProductPayHelper.getInstance().listener = null

        var map = HashMap<String, Any>()
        map["stay_duration"] = stayDuration
        EventReporter.report("left_payment_list_page", map);
    }

    /**
     * 取消支付
     */
    override fun onPayCancel(code: Int, orderId: String?, result: String?) {
        LoadingDialog2.dismiss()
        ToastHelper.getInstance().show(this.getString(R.string.str_on_pay_cancel, result))
        reportCallLocation()
    }

    /**
     * 支付失败
     */
    override fun onPayFail(code: Int, orderId: String?, result: String?) {
        LoadingDialog2.dismiss()
        ToastHelper.getInstance().show(this.getString(R.string.str_on_pay_fail, result))
        reportCallLocation()
    }

    /**
     * 请求支付成功
     */
    override fun onPaySuccess(code: Int, orderId: String?, result: String?) {
        // The dialog is dismissed, given the payment-in-progress message and shown again. It stays
        // up while the helper confirms the order, until queryOrderResult or generatePayFailure
        // dismisses it.
        LoadingDialog2.dismiss()
        LoadingDialog2.setMessage(R.string.payment_now_tip)
        LoadingDialog2.show(this)
        ProductPayHelper.getInstance().confirmPay(code, productType, orderId, result)
    }

    override fun generatePayFailure() {
        LoadingDialog2.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(eventData: BusEvent) {
        // Only bus code 9001 is handled, and it sends a tracking event with fixed values.
        when (eventData.code) {
            9001 -> {
                val p = EventParams()
                p.put("event", "new_user_pack_buy_success")
                p.put("source", "mine-recharge")
                p.put("new_pack_level", 1)
                EventTracker.track(p)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun queryOrderResult(success: Boolean, tips: String?) {
        LoadingDialog2.dismiss()
        // The boolean result is passed to the dialog as 1 for success and 0 otherwise.
        PayResultDialog().showResultDialog(
            this@PaymentActivity, if (success) 1 else 0, tips
        )
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false).keyboardEnable(true).init()
    }


    /**
     * Null, empty or unparsable input gives 0.0. For example, "12.5" gives 12.5, while "abc" is
     * logged and gives 0.0.
     */
    private fun covertString2Double(src: String?): Double {
        try {
            if (!TextUtils.isEmpty(src)) {
                return src!!.toDouble()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    fun refreshPayList() {
        val resultListener = ListCallback<Payment> {
            // A null or empty reply leaves the list, adapter and selection unchanged. Otherwise
            // the list is replaced and filtered, the adapter is refilled, and the selection moves
            // to the first remaining entry if there is one.
            if (it != null && !it.isEmpty()) {
                paymentList = it as MutableList<Payment>
                removeNoSupportPriceForPayment()
                paymentAdapter!!.clear()
                paymentAdapter!!.addAll(paymentList)
                if (paymentList?.size!! > 0) {
                    paymentBean = paymentList!![0] as Payment
                }
            }
        }
        val listener = ListObserver(resultListener)
        val paramsBuilder = RequestParams()
        ProductRepo.productService.getPaymentList(paramsBuilder.build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(listener)
    }

    private fun reportCallLocation() {
        // The report's outcome is ignored through ReportCallback's empty handlers.
        ReportRepo.reportPage("pay_fail", ReportCallback())
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            product: Product?,
            payments: ArrayList<Payment>?,
            productType: Int,
            isVip: Boolean,
            source: String?
        ) {
            // A null context returns before any intent is built, so nothing starts. The extra keys
            // must match the ones initData reads.
            val intent = Intent(context ?: return, PaymentActivity::class.java)
            intent.putExtra("product", product)
            intent.putExtra("productType", productType)
            intent.putParcelableArrayListExtra("payment", payments)
            intent.putExtra("isVip", isVip)
            intent.putExtra("source", source)
            context?.startActivity(intent)
        }
    }
}
