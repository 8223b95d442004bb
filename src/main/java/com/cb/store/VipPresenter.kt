/*
 * Keeps one flag that decides whether leaving the VIP page shows an ad. start fills it from the
 * server's "pay" ad query, and setShowAd can overwrite it. The product and payment lists go
 * straight from their observers to the view, and the page report is sent off with a ResultLogger.
 */
package com.cb.store

import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo
import mvp.MvpView
import request.RequestParams
import storecallback.PaymentListCallback
import storecallback.ProductListCallback
import storecontract.PaymentListObserver
import storecontract.ProductListObserver

/**
 * The VIP store's requests: the VIP products, the payment methods, whether leaving shows an ad,
 * and the report of the page when it is left.
 */
class VipPresenter : BaseUIPresenter<MvpView>() {
    /**
     * Stays false until the ad query answers with data, so a failed query, or a read before the
     * answer arrives, means no ad.
     */
    private var showAd = false
    private val userModel by lazy { UserModel(lifecycle) }

    override fun start() {
        userModel.getAdsView("pay", object : ResponseObserver<AdsViewData?>() {
            override fun onSuccess(response: BaseResponse<AdsViewData?>?) {
                // Only a non-null payload replaces the flag; a success without data keeps whatever
                // value was there.
                response?.data?.let { showAd = it.isView }
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    fun isShowAd(): Boolean = showAd

    /**
     * A later answer from the ad query in start can still overwrite a value set here.
     */
    fun setShowAd(show: Boolean) {
        showAd = show
    }

    fun getVipProductListForStore() {
        ProductRepo.productService.getVipList(RequestParams().build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(ProductListObserver(object : ProductListCallback {
                override fun onProductList(productList: List<Product>?) {
                    // view is null when no screen is attached, and then the list is dropped; a
                    // null list is passed on as it is.
                    view?.onVipProductList(productList)
                }
            }))
    }

    fun getPayment() {
        ProductRepo.productService.getPaymentList(RequestParams().build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(PaymentListObserver(object : PaymentListCallback {
                override fun onPaymentList(paymentList: List<Payment>?) {
                    // Like the product list, this reaches the view only while one is attached.
                    view?.onPaymentList(paymentList)
                }
            }))
    }

    fun reportCallLocation() {
        ReportRepo.reportPage("vip_buy", ResultLogger())
    }

    override fun onDetach() {
    }
}
