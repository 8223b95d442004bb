/*
 * Drives a diamond store screen by issuing product, payment, ad and balance requests and passing
 * each result to the attached DiamondsView, to LiveData, or both. The main diamond list and the
 * willing-product list are also merged: each response is stored in its own LiveData, which its
 * callback then registers as a source of diamondListMediatorLiveData with onDataChange.
 * onDataChange gathers one list of each kind in dataList, using count and pendingWilling to track
 * the batch, and publishes the combined list with flagged willing items in front. start only
 * triggers the ad lookup.
 */
package com.cb.store

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo
import com.net.httpworker.repository.UserRepo
import request.RequestParams
import app.rx.ResponseObserver
import storecallback.PaymentListCallback
import storecallback.ProductListCallback
import storecontract.ProductListObserver as DiamondsFirstChargeObserver
import storecontract.ProductListObserver as DiamondsObserver
import storecontract.ProductListObserver as DiamondsPopupObserver
import storecontract.DiamondsView
import storecontract.ProductListObserver as FirstChargeObserver
import storecontract.ProductListObserver as NewUserPackObserver
import storecontract.PaymentListObserver
import app.rx.lifecycle.ActivityLifecycleTransformer

class DiamondsPresenter : BaseUIPresenter<DiamondsView>() {
    // The observers below are created anew for every request.
    private val diamondsObserver
        get() = DiamondsObserver(object : ProductListCallback {
            override fun onProductList(productList: List<Product>?) {
                // The view gets the raw list, which may be null, while the LiveData gets an empty
                // list instead, so a null reply still counts as one arrival in onDataChange.
                view?.onDiamondsList(productList)
                diamondLiveData.value = productList ?: ArrayList()
                // The value is set before addSource: on the first call an active mediator picks up
                // the current value when the source is attached, and later calls find the same
                // source and observer already registered, so new values reach onDataChange through
                // the existing link while the mediator has active observers.
                diamondListMediatorLiveData.addSource(diamondLiveData, onDataChange)
            }
        })

    private val diamondsPopupObserver
        get() = DiamondsPopupObserver(object : ProductListCallback {
            // The popup list stays out of the merge and is stored as null when the reply has none.
            override fun onProductList(productList: List<Product>?) {
                view?.onDiamondsList(productList)
                diamondForPopupLiveData.value = productList
            }
        })

    private val diamondsFirstChargeObserver
        get() = DiamondsFirstChargeObserver(object : ProductListCallback {
            override fun onProductList(productList: List<Product>?) {
                // The view receives the first product, or null, before it is flagged; only that
                // first item is marked willing, so any further items are placed like ordinary
                // products in onDataChange.
                view?.onCoinWillnessProduct(productList?.firstOrNull())
                productList?.firstOrNull()?.setWillingProduct(true)
                willingProductLiveData.value = productList ?: ArrayList()
                diamondListMediatorLiveData.addSource(willingProductLiveData, onDataChange)
            }
        })

    private val newUserPackObserver
        get() = NewUserPackObserver(object : ProductListCallback {
            override fun onProductList(productList: List<Product>?) {
                // Only the first product of the reply, or null for an empty or missing list, is
                // passed on.
                view?.onNewUserPackage(productList?.firstOrNull())
            }

        })

    private val firstChargeObserver
        get() = FirstChargeObserver(object : ProductListCallback {
            override fun onProductList(productList: List<Product>?) {
                view?.onFirstChargePackage(productList?.firstOrNull())
            }

        })

    private val paymentObserver
        get() = PaymentListObserver(object : PaymentListCallback {
            override fun onPaymentList(paymentList: List<Payment>?) {
                // Payment methods go straight to the view and are not kept in any LiveData.
                view?.onPaymentList(paymentList)
            }

        })

    /**
     * A plain field set asynchronously by getAdShow, so it reads false until a reply with data
     * arrives.
     */
    var isShowAd : Boolean = false
    private val userModel by lazy {
        UserModel(lifecycle)
    }
    /**
     * Receives the merged list; each value is a fresh copy of dataList, so later clears do not
     * change what observers hold.
     */
    val diamondListMediatorLiveData by lazy { MediatorLiveData<List<Product>>() }
    val diamondLiveData by lazy { MutableLiveData<List<Product>>() }
    val diamondForPopupLiveData by lazy { MutableLiveData<List<Product>>() }
    val willingProductLiveData by lazy { MutableLiveData<List<Product>>() }
    /**
     * Working list for the current batch; only onDataChange changes it.
     */
    private val dataList: ArrayList<Product> = ArrayList()

    override fun onDetach() {
    }

    /**
     * Number of lists gathered in the current batch, 0 or 1 between calls; reaching 2 publishes
     * the batch and resets it.
     */
    @Volatile
    private var count: Int = 0

    /** Whether the arrival waiting in the current batch is the willing products. */
    private var pendingWilling = false

    // Collects the diamond list and the willing products; once both have arrived,
    // publishes them together with the willing products first.
    val onDataChange: Observer<List<Product>> = Observer {
        // Example: diamonds [A, B] arrive, giving dataList [A, B] and count 1. Then willing [W]
        // arrives, giving [W, A, B] and count 2, and that list is set on the mediator.
        // A second arrival from the same source replaces the waiting one, so each batch holds
        // one diamond list and one willing list.
        val willing = it === willingProductLiveData.value
        // willing is decided by identity against the list currently held by
        // willingProductLiveData, not by content; when one list is waiting and pendingWilling
        // equals willing, clearing dataList and count drops the waiting list.
        if (count == 1 && willing == pendingWilling) {
            dataList.clear()
            count = 0
        }
        pendingWilling = willing
        // An empty list adds nothing but still counts toward the two arrivals needed below.
        if (it.isNotEmpty()) {
            for (item in it) {
                if (item.isWillingProduct()) {
                    // Each flagged item goes to index 0, so several flagged items end up in
                    // reverse order; for example diamonds [A, B] then willing [W, X] with only W
                    // flagged gives [W, A, B, X].
                    dataList.add(0, item)
                } else {
                    dataList.add(item)
                }
            }
        }

        count++
        if (count == 2) {
            // A copy is published because dataList is cleared two lines later.
            diamondListMediatorLiveData.value = ArrayList(dataList)
            count = 0
            dataList.clear()
        }
    }


    fun reportCallLocation() {
        // Reports the page key through ReportRepo; ResultLogger only logs whether the call
        // succeeded.
        ReportRepo.reportPage("gold_buy", ResultLogger())
    }


    /**
     * The callback flags the first returned item and feeds the list into the merge as the willing
     * half.
     */
    fun getCoinWillProduct() {
        ProductRepo.productService
                .getCoinWillProduct(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(diamondsFirstChargeObserver)
    }

    /**
     * The result goes both to the view and into the merge as the diamond half.
     */
    fun getDiamondsList() {
        ProductRepo.productService
                .getDiamondsList(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(diamondsObserver)
    }

    override fun start() {
        getAdShow()
    }

    /**
     * Popup variant: updates the view and diamondForPopupLiveData but not the merged list.
     */
    fun getDiamondsListForPopup() {
        ProductRepo.productService
                .getDiamondsListForPopup(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(diamondsPopupObserver)
    }

    /**
     * Only the first product of the reply reaches the view through onFirstChargePackage.
     */
    fun getFirstChargeData() {
        ProductRepo.productService
                .getFirstChargePack(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(firstChargeObserver)
    }

    fun getNewUserPackData() {
        ProductRepo.productService
                .getNewUserPack(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(newUserPackObserver)
    }

    fun getPayment() {
        ProductRepo.productService
                .getPaymentList(RequestParams().build())
                .compose(ActivityLifecycleTransformer(null))
                .subscribe(paymentObserver)
    }

    /**
     * Uses the fixed page type "pay"; only a reply with non-null data changes isShowAd, and
     * failures leave it untouched.
     */
    fun getAdShow(){
        userModel.getAdsView("pay", object : ResponseObserver<AdsViewData?>() {
            override fun onSuccess(response: BaseResponse<AdsViewData?>?) {
                Log.i("DiamondsPresenter","data:" + response?.data?.isView)
                if(response!=null) {
                    val data = response?.data
                    if (data != null) {
                        isShowAd = data.isView
                    }
                }

            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }


    /**
     * On success the view gets the diamond count, or 0 when the data or its diamonds value is
     * missing; unsuccessful replies and failures are ignored.
     */
    fun getDiamondsNum(activity: Activity?) {
        UserRepo.getAccount(activity, object : ResponseObserver<AccountData>() {
            override fun onSuccess(response: BaseResponse<AccountData>?) {
                if (response?.isSuccess == true) {
                    view?.onMyBalance(response.data?.diamonds ?: 0)
                }
            }
            override fun onFailure(e: Throwable?) {}
        })
    }
}
