/*
 * Backs a card store screen: each request method sends a network call, and the reply either lands
 * in a LiveData the screen observes or, for failed calls, is turned into calls on the attached
 * CardsView. Card and payment lists come from ProductRepo through freshly built list observers
 * whose callbacks set the matching LiveData. User info, the ad flag and the decline request go
 * through a UserModel created on first use and tied to the presenter's lifecycle. The view chooses
 * when to call each request method, and results arrive asynchronously in whatever order the calls
 * finish.
 */
package com.cb.store

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ProductRepo
import errorcode.ErrorCodeHandler
import errordispatch.ErrorCodeDispatcher
import request.RequestParams
import app.rx.ResponseObserver
import storecallback.PaymentListCallback
import storecallback.ProductListCallback
import storecontract.CardsView
import storecontract.PaymentListObserver
import storecontract.ProductListObserver
import app.rx.lifecycle.ActivityLifecycleTransformer

class CardsPresenter : BaseUIPresenter<CardsView>() {
    // A new observer for every request.
    private val paymentListObserver
        get() = PaymentListObserver(object : PaymentListCallback {
            override fun onPaymentList(paymentList: List<Payment>?) {
                // Uses setValue, which LiveData accepts only on the main thread; a null list is
                // stored as is, so observers must cope with null.
                paymentListLiveData.value = paymentList
            }
        })

    // A new observer for every request.
    private val productListObserver
        get() = ProductListObserver(object : ProductListCallback {
            override fun onProductList(productList: List<Product>?) {
                // As with payments, a null product list reaches observers as null rather than as
                // an empty list.
                carProductListLiveData.value = productList
            }
        })

    /**
     * Created on first use from the presenter's lifecycle, which noThank also hands back to
     * execute.
     */
    private val userModel by lazy {
        UserModel(lifecycle)
    }

    /**
     * Lazy, so every access returns the same instance; an observer attached before any request
     * sees no value until a response arrives.
     */
    val paymentListLiveData by lazy {
        MutableLiveData<List<Payment>>()
    }

    val carProductListLiveData by lazy {
        MutableLiveData<List<Product>>()
    }

    val userLiveData by lazy {
        MutableLiveData<UserData>()
    }

    /**
     * Holds the isView flag from the last ad lookup that returned data; it stays unset until such
     * a lookup succeeds.
     */
    val isShowAd by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Works in two passes: the fixed codes in the when call a view method directly, and then the
     * code is always handed to ErrorCodeDispatcher as well, so a matched code can trigger both a
     * direct call and a dispatcher callback. With no view attached, every call here is a no-op.
     */
    private fun parseErrorCode(errorCode: String?) {
        when (errorCode) {
            "777" -> view?.goVipStore()
            "888" -> view?.goDiamondStore()
            "999" -> view?.onDismissDialog()
            "1000" -> view?.onShowAd()
        }
        // Each dispatcher callback except onIdleM and onIdleG forwards to the view method of the
        // same name; those two have no effect.
        ErrorCodeDispatcher.handle(errorCode, object : ErrorCodeHandler {
            override fun onIdleM() {
            }

            override fun onIdleG() {
            }

            override fun showVipChargeDialog() {
                view?.showVipChargeDialog()
            }

            override fun showNewUser() {
                view?.showNewUser()
            }

            override fun showCoinChargeDialog() {
                view?.showCoinChargeDialog()
            }

            override fun showInsufficientBalance(code: String) {
                view?.showInsufficientBalance(code)
            }

            override fun showCardCharge() {
                view?.showCardCharge()
            }

            override fun showFirstChargeVip() {
                view?.showFirstChargeVip()
            }

            override fun showWillingDiamond() {
                view?.showWillingDiamond()
            }

            override fun showWillingVip() {
                view?.showWillingVip()
            }

            override fun viewAdVipDialog() {
                view?.viewAdVipDialog()
            }

            override fun viewAdCoinDialog() {
                view?.viewAdCoinDialog()
            }

            override fun showAdCard() {
                view?.showAdCard()
            }
        })
    }

    override fun start() {

    }

    /**
     * Fetches the card list; the result reaches carProductListLiveData through a new
     * ProductListObserver.
     */
    fun getCardListForPop() {
        ProductRepo.productService
                .getCardList(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(productListObserver)
    }

    /**
     * Fetches the payment methods into paymentListLiveData through a new PaymentListObserver.
     */
    fun getPayment() {
        ProductRepo.productService
                .getPaymentList(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(paymentListObserver)
    }

    /**
     * Only a non-null, unsuccessful response is acted on, by routing its error code through
     * parseErrorCode; successful replies and transport failures are ignored.
     */
    fun noThank() {
        userModel.execute(userModel.getUserService().noThank(RequestParams().build()), userModel.lifecycle, object : ResponseObserver<Any>() {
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
     * isShowAd changes only when both the response and its data are present; failures are just
     * printed and leave the previous value.
     */
    fun  getAdShow(pageType : String){
        userModel.getAdsView(pageType, object : ResponseObserver<AdsViewData?>() {
            override fun onSuccess(response: BaseResponse<AdsViewData?>?) {
                if(response!=null) {
                    val data = response?.data
                    if (data != null) {
                        isShowAd.value = data?.isView
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * Whatever UserModel returns, including null, is posted to userLiveData.
     */
    fun getUserInfo() {
        userModel.getUserInfo(object : UserModel.UserInfoCallback {
            override fun onUserInfo(data: UserData?) {
                userLiveData.value = data
            }
        })
    }

    override fun onDetach() {
    }
}
