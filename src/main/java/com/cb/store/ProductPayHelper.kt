package com.cb.store

import androidx.lifecycle.MutableLiveData
import app.rx.ResponseObserver
import com.cb.pay.Pay
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PayOrder
import com.net.httpworker.entity.PayResult
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.PaymentParam
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.repository.PaymentRepo
import request.RequestParams
import rx.EmptyTransformer

/**
 * A purchase from the store screens and dialogs: makes the order for a product and payment method
 * (startPay), hands the payment to take to the listener (launchPayPayment), then, once the channel
 * answered, confirms it and asks the server whether the order is paid (confirmPay ->
 * queryOrderResult).
 */
class ProductPayHelper private constructor() {

    interface PayListener {
        fun launchPayPayment(pay: Pay)
        fun queryOrderResult(successful: Boolean, orderId: String?)
        fun generatePayFailure()
    }

    /** The screen or dialog that runs the purchase under way. */
    var listener: PayListener? = null

    /** Whether the last confirmed order is paid; a dialog waiting on a top-up follows it. */
    val payState by lazy { MutableLiveData<Boolean>() }

    fun startPay(source: String?, payment: Payment?, product: Product?) {
        if (payment == null || product == null) {
            listener?.generatePayFailure()
            return
        }
        val event = payEventValue
        val param = PaymentParam(
            product.id, payment.id, source, event.order_source, event.order_source_id,
            event.anchor_id, event.anchor_type, event.story_id, null, null, null,
            event.pop_code, event.pop_type, event.video_id, event.photo_id, null
        )
        val body = RequestParams()
            .put("id", param.id).put("payment", param.payment).put("page_location", param.page_location)
            .put("source", param.source).put("source_id", param.source_id).put("anchor_id", param.anchor_id)
            .put("anchor_type", param.anchor_type).put("story_id", param.story_id).put("pop_code", param.pop_code)
            .put("pop_type", param.pop_type).put("video_id", param.video_id).put("photo_id", param.photo_id)
            .build()
        PaymentRepo.paymentService.createOrder(body)
            .compose(EmptyTransformer())
            .subscribe(object : ResponseObserver<PayOrder>() {
                override fun onSuccess(response: BaseResponse<PayOrder>?) {
                    val order = response?.data
                    if (response?.isSuccess == true && order != null) {
                        listener?.launchPayPayment(Pay(order, source))
                    } else {
                        listener?.generatePayFailure()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    listener?.generatePayFailure()
                }
            })
    }

    /**
     * Hands the channel's answer to the server and asks whether the order is paid; the answer goes
     * to the listener's queryOrderResult with the order number.
     */
    fun confirmPay(payMethod: Int, productType: Int, orderNo: String?, extra: String?) {
        val body = RequestParams().put("order_no", orderNo).put("pay_method", payMethod)
            .put("product_type", productType).put("data", extra).build()
        PaymentRepo.paymentService.pay(body)
            .compose(EmptyTransformer())
            .subscribe(object : ResponseObserver<PayResult?>() {
                override fun onSuccess(response: BaseResponse<PayResult?>?) {
                    val paid = response?.isSuccess == true && response.data?.paid == true
                    payState.value = paid
                    listener?.queryOrderResult(paid, orderNo)
                }

                override fun onFailure(e: Throwable?) {
                    payState.value = false
                    listener?.queryOrderResult(false, orderNo)
                }
            })
    }

    companion object {
        private val helper by lazy { ProductPayHelper() }

        @JvmStatic
        fun getInstance(): ProductPayHelper = helper

        /** The purchase under way is over: its screen is let go. */
        @JvmStatic
        fun onPostedRun(helper: ProductPayHelper) {
            helper.listener = null
        }
    }
}
