/*
 * Declares how other modules reach the store. Its getters return products that may be absent
 * (null), and most of its dialog openers take a Context, a source code and an optional
 * IStoreCallback.
 */
package com.cb.router.service.store

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.Product

/**
 * The store module's service ("/store/service"): its products and its dialogs.
 */
interface IStoreService : IProvider {
    fun getFirstChargeProductList(): MutableList<Product>?
    fun getNewPackProduct(): Product?
    fun getWillingnessVip(): Product?
    fun getWillingnessCoin(): Product?
    fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?)
    /**
     * Like the other charge dialogs, source is passed through as an int and results come back
     * through the callback.
     */
    fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showPayInsufficientDialog(context: Context, code: String)
    fun showCardPaymentDialog(context: Context)
    fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?)
    fun showPurchaseRecord(context: Context)
    /**
     * Unlike most openers, this one takes no source, and isShowAd is handed to the implementation.
     */
    fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?)
    fun showLeaveDialog(context: Context)
    fun isInPayment(): Boolean
    fun getFirstChargeProduct(): Product?
    fun delete()
    fun clearNewPkgProduct()
}
