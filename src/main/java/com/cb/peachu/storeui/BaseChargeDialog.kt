/*
 * Abstract base for charge dialogs that connects a product purchase to the payment flow.
 * goRecharge registers this dialog as the ProductPayHelper listener. It then pays directly with
 * the first cached payment or opens PaymentActivity to pick one. launchPayPayment hands the Pay to
 * PayClient. On cancel or failure the dialog shows a toast, calls reportCallLocation and then
 * payFinish(false). On success it confirms the order with ProductPayHelper, calls payFinish(true),
 * and queryOrderResult shows a PayResultDialog. Subclasses supply reportCallLocation and
 * payFinish.
 */
package com.cb.peachu.storeui

import app.callbacks.PurchaseDialogListener
import app.cache.PaymentCache
import loading.LoadingDialog2
import paybridge.PayCallback
import app.prefs.UserSession
import toast.ToastHelper
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.store.ProductPayHelper
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.Product

abstract class BaseChargeDialog : BaseCenterDialog(), PayCallback, ProductPayHelper.PayListener {

    var listener: PurchaseDialogListener? = null

    /**
     * Returns true only when PaymentActivity was opened. It returns false when there are no cached
     * payments or when payment starts directly.
     */
    fun goRecharge(source: String, product: Product): Boolean {
        // Registered before the payments check, so this dialog receives helper callbacks even on
        // the early return.
        ProductPayHelper.getInstance().listener = this
        val payments = PaymentCache.payments
        if (payments.isNullOrEmpty()) return false
        if (UserSession.getInstance().userRole == 4) {
            // Uses the first cached payment: for payments [A, B], A is used.
            ProductPayHelper.getInstance().startPay(source, payments[0], product)
            return false
        } else {
            // Type 1 or 4 counts as a VIP package, so type 2 gives false.
            val isVipPackage: Boolean = product.type == 1 || product.type == 4
            // Copies the cached payments into an ArrayList for the activity.
            PaymentActivity.start(context, product, arrayListOf(*payments.toTypedArray()), 1, isVipPackage, source)
            return true
        }
    }

    /**
     * 发起充值请求
     */
    override fun launchPayPayment(pay: Pay) {
        LoadingDialog2.dismiss()
        // Skipped when the dialog is not attached to an activity. PayClient reports back through
        // this dialog's PayCallback methods.
        activity?.let { PayClient.instance.launch(it, pay, this) }
    }

    /**
     * 用户取消充值
     */
    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        ToastHelper.getInstance().show(
            "onPayCancel:${extra}"
        )
        reportCallLocation()
        payFinish(false)
    }

    /**
     * 错误、失败
     */
    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        ToastHelper.getInstance().show(
            "onPayFail:${extra}"
        )
        reportCallLocation()
        payFinish(false)
    }

    /**
     * 充值成功
     */
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        LoadingDialog2.dismiss()
        // The loading indicator is reopened with a new message while the order is confirmed.
        // queryOrderResult dismisses it.
        LoadingDialog2.setMessage(R.string.payment_now_tip)
        LoadingDialog2.show(requireActivity())
        ProductPayHelper.getInstance().confirmPay(payMethod, 1, orderNo!!, extra!!)
        payFinish(true)
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        LoadingDialog2.dismiss()
        // Maps successful to 1 or 0, which match PayResultDialog.PAY_SUCCESS and PAY_FAIL.
        PayResultDialog().showResultDialog(context, if (successful) 1 else 0, orderId!!)
    }

    /**
     * 充值 启动 设置监听接口
     */
    fun setLaunchPayPaymentListener() {
        // Sets the same registration as goRecharge without starting a payment.
        ProductPayHelper.getInstance().listener = this
    }

    override fun generatePayFailure() {
        LoadingDialog2.dismiss()
    }

    abstract fun reportCallLocation()

    abstract fun payFinish(successful: Boolean)

    fun setChargeListener(listener: PurchaseDialogListener?) {
        this.listener = listener
    }
}
