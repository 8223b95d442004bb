/*
 * Starts payment requests and payment-status queries through one lazily created PaymentService and
 * delivers results to observers that callers supply. Both methods send order_no as a parameter,
 * and payOrder also sends the data string.
 */
package com.net.httpworker.repository

import android.app.Activity
import api.PaymentService
import base.BaseRepo
import app.rx.ResponseObserver
import com.net.httpworker.entity.PayResult
import app.rx.lifecycle.ActivityLifecycleTransformer
import request.RequestParams
import network.ServiceManager
import rx.EmptyTransformer

object PaymentRepo : BaseRepo() {

    val paymentService: PaymentService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(
            PaymentService::class.java
        )
    }

    fun payOrder(
        data: String,
        orderNo: String,
        observer: ResponseObserver<Any?>
    ) {
        val params = RequestParams()
        params.put("data", data)
        params.put("order_no", orderNo)
        // Composes with an ActivityLifecycleTransformer that is given no Activity, unlike
        // queryPayResult.
        paymentService.pay(params.build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(observer)
    }

    /**
     * With a null activity the request goes through EmptyTransformer; otherwise an
     * ActivityLifecycleTransformer is bound to that activity. A null orderNo is still passed to
     * params.put.
     */
    fun queryPayResult(activity: Activity?, orderNo: String?, observer: ResponseObserver<PayResult?>) {
        val params = RequestParams()
        params.put("order_no", orderNo)
        paymentService.payResult(params.build())
            .compose(
                if (activity == null)
                    EmptyTransformer()
                else
                    ActivityLifecycleTransformer(activity)
            )
            .subscribe(observer)
    }

}
