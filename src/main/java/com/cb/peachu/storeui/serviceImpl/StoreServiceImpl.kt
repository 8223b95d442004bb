/*
 * Opens the store's charge, offer and balance dialogs on behalf of other modules, and exposes the
 * products held in ProductCache. Each show method turns the sourceFrom int into a prefixed source
 * tag and confirms that StoreDialogs has an instance. It then creates a new dialog, attaches a
 * nested PurchaseDialogListener that wraps the caller's IStoreCallback, and shows it. The offer
 * dialogs open only when ProductCache holds a matching product, and all except the new-user dialog
 * also require that the session role is not 4. The getters read ProductCache directly, while
 * delete and clearNewPkgProduct reset it; clearNewPkgProduct also requests a product refresh.
 */
package com.cb.peachu.storeui.serviceImpl

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.peachu.storeui.card.InsufficientBalanceDialog
import com.cb.peachu.storeui.card.PayInsufficientDialog
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.peachu.storeui.coin.CoinWillingnessDialog
import com.cb.peachu.storeui.coin.FirstChargeDialog
import com.cb.peachu.storeui.coin.VipChargeWillingnessDialog
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.peachu.storeui.vip.VipChargeDialog
import com.cb.peachu.storeui.vip.VipWillingnessDialog
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.library.common.base.BaseNewDialog
import com.net.httpworker.entity.Product
import com.net.httpworker.repository.ProductRepo

import app.callbacks.PurchaseDialogListener
import app.prefs.UserSession
import app.rx.lifecycle.ActivityLifecycleTransformer

import dialog.StoreDialogs
import tracker.ActivityStack as ActivityTracker
import request.RequestParams
import product.ProductCache
import product.ProductSubscriber

import java.util.Objects

/**
 * Registered under this router path so callers can look the service up by path as an
 * IStoreService.
 */
@Route(path = "/store/service")
class StoreServiceImpl : IStoreService {

    /**
     * Nothing is prepared here; every method reads ProductCache and UserSession when it is called.
     */
    override fun init(context: Context?) {
    }

    override fun delete() {
        // Nulls the four cached offer products and then runs each of the cache's clear and reset
        // calls, so every getter below returns null afterwards.
        ProductCache.let {
            it.newPackProduct = null
            it.firstChargeProduct = null
            it.willingnessCoin = null
            it.willingnessVip = null
            it.clearState()
            it.clearDialogs()
            it.reset()
            it.clearListeners()
            it.clearTimers()
        }

    }

    /**
     * Empty, so no leave or purchase-record screen is opened by this implementation.
     */
    override fun showLeaveDialog(context: Context) {
    }

    override fun showPurchaseRecord(context: Context) {
    }

    override fun showCoinChargeDialog(context: Context, sourceFrom: Int, callback: IStoreCallback?) {
        // The tag is the prefix plus the provider's name for the int; for example, if
        // getSourceFromInt(sourceFrom) gave "home", the dialog would get "coin_home".
        val source = "coin_${StoreServiceProvider.getSourceFromInt(sourceFrom)}"
        // Throws NullPointerException if StoreDialogs has no instance, which stops the method
        // before any dialog is built; the returned value is not used otherwise.
        Objects.requireNonNull(StoreDialogs.getInstance())
        val dialog = CoinChargeDialog()
        dialog.setChargeListener(CoinChargeCallback(callback))
        dialog.showPopupWindow(context, source)

    }

    override fun showVipChargeDialog(context: Context, sourceFrom: Int, callback: IStoreCallback?) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceFrom)}"
        Objects.requireNonNull(StoreDialogs.getInstance())
        val dialog = VipChargeDialog()
        dialog.setChargeListener(VipChargeCallback(callback))
        dialog.showPopupWindow(context, source)

    }

    override fun showDiamondWillingDialog(context: Context, sourceFrom: Int, callback: IStoreCallback?) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceFrom)}"
        Objects.requireNonNull(StoreDialogs.getInstance())
        // Read once so the null check and the decision to show both use the same snapshot of the
        // cache field.
        val willingnessCoin = ProductCache.willingnessCoin
        // Willingness offers are not shown while the session status is 4
        if (UserSession.getInstance().userRole != 4 && willingnessCoin != null) {
            val dialog = CoinWillingnessDialog()
            dialog.setChargeListener(CoinWillingnessCallback(callback))
            dialog.showPopupWindow(context, source)
        }
    }

    override fun showVipWillingDialog(context: Context, sourceFrom: Int, callback: IStoreCallback?) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceFrom)}"
        Objects.requireNonNull(StoreDialogs.getInstance())
        // Shown only when the role check passes and a cached VIP willingness product exists;
        // otherwise the call does nothing and the callback is never invoked.
        val willingnessVip = ProductCache.willingnessVip
        if (UserSession.getInstance().userRole != 4 && willingnessVip != null) {
            val dialog = VipChargeWillingnessDialog()
            dialog.setChargeListener(VipChargeWillingnessCallback(callback))
            dialog.showPopupWindow(context, source)
        }

    }

    override fun showFirstChargeVipDialog(context: Context, sourceFrom: Int, callback: IStoreCallback?) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceFrom)}"
        Objects.requireNonNull(StoreDialogs.getInstance())
        // Both first-charge dialogs pick from this list by sign; for a list holding sign "1" then
        // sign "2", this method uses the second entry and showNewUserDialog uses the first.
        val productList = ProductCache.firstChargeProductList
        if (!productList.isNullOrEmpty()) {
            // The first match wins, so duplicate sign values after it are ignored; a null or empty
            // list, or no match, means no dialog.
            val product = productList.firstOrNull { it.sign == "2" }
            if (UserSession.getInstance().userRole != 4 && product != null) {
                val dialog = VipWillingnessDialog()
                dialog.setChargeListener(VipWillingnessCallback(callback))
                dialog.showPopupWindow(context, source, product)
            }
        }
    }

    override fun showNewUserDialog(context: Context, sourceFrom: Int, callback: IStoreCallback?) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceFrom)}"
        Objects.requireNonNull(StoreDialogs.getInstance())
        val productList = ProductCache.firstChargeProductList
        if (!productList.isNullOrEmpty()) {
            // Unlike the VIP variant, this path applies no role check, so only the presence of a
            // sign "1" product decides whether the dialog opens.
            val product = productList.firstOrNull { it.sign == "1" }
            if (product != null) {
                val dialog = FirstChargeDialog()
                dialog.setChargeListener(FirstChargeCallback(callback))
                dialog.showPopupWindow(context, source, product)
            }
        }
    }


    override fun showInsufficientBalanceDialog(
        context: Context,
        isShowAd: Boolean,
        callback: IStoreCallback?
    ) {
        Objects.requireNonNull(StoreDialogs.getInstance())
        val dialog = InsufficientBalanceDialog()
        dialog.setChargeListener(InsufficientBalanceCallback(callback))
        // The flag reaches the dialog in a Bundle under the key "isShowAd", so that key string is
        // the link between this call and the dialog.
        val bundle = Bundle()
        bundle.putBoolean("isShowAd", isShowAd)
        dialog.showDialog(context, bundle)

    }

    override fun showPayInsufficientDialog(context: Context, code: String) {
        Objects.requireNonNull(StoreDialogs.getInstance())

        var inputDialog: BaseNewDialog = PayInsufficientDialog()
        val bundle = Bundle()
        // The code string is handed over in the Bundle under "code"; this dialog gets no listener,
        // so the caller receives no close event.
        bundle.putString("code", code)
        inputDialog.showDialog(
            context, bundle
        )

    }


    override fun showCardPaymentDialog(context: Context) {
        // Card payment is left entirely to StoreDialogs, with no null check or source tag here.
        StoreDialogs.getInstance().showCardPayment(context)
    }


    override fun isInPayment(): Boolean {
        // Iterates over a copy of the tracked activities, so changes to the tracker's list during
        // the loop do not affect it; the result is true as soon as one payment screen is found.
        val activities: ArrayList<Activity> = ArrayList(ActivityTracker.instance.activities)
        for (activity in activities) {
            if (activity is PaymentActivity || activity is NewWebPayActivity) {
                return true
            }
        }
        return false
    }

    /**
     * These getters return ProductCache fields as they are, loading nothing, so each gives null
     * whenever its field is null.
     */
    override fun getNewPackProduct(): Product? {
        return ProductCache.newPackProduct
    }

    override fun clearNewPkgProduct() {
        // The new-pack product is cleared locally first, and the refresh request then goes out
        // through ProductRepo with an empty-owner lifecycle transformer.
        ProductCache.newPackProduct = null
        val productSubscriber = ProductSubscriber(null)
        ProductRepo.productService.refresh(RequestParams().build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(productSubscriber)
    }

    override fun getFirstChargeProduct(): Product? {
        return ProductCache.firstChargeProduct
    }

    override fun getFirstChargeProductList(): MutableList<Product>? {
        return ProductCache.firstChargeProductList
    }

    override fun getWillingnessCoin(): Product? {
        return ProductCache.willingnessCoin
    }

    override fun getWillingnessVip(): Product? {
        return ProductCache.willingnessVip
    }

    /**
     * Each nested listener forwards the dialog's charge and close events to the caller's
     * IStoreCallback, and a null callback makes both events no-ops.
     */
    internal class VipChargeCallback(private val callback: IStoreCallback?) : PurchaseDialogListener {
        override fun goCharge(product: Product) {
            callback?.goCharge(product)
        }

        override fun closeDialog() {
            callback?.closeDialog()
        }
    }

    /**
     * Forwards both events for the first-charge VIP dialog.
     */
    internal class VipWillingnessCallback(private val callback: IStoreCallback?) : PurchaseDialogListener {

        override fun goCharge(product: Product) {
            callback?.goCharge(product)
        }

        override fun closeDialog() {
            callback?.closeDialog()
        }
    }

    /**
     * Forwards both events for the new-user first-charge dialog.
     */
    internal class FirstChargeCallback(private val callback: IStoreCallback?) : PurchaseDialogListener {

        override fun goCharge(product: Product) {
            callback?.goCharge(product)
        }

        override fun closeDialog() {
            callback?.closeDialog()
        }
    }

    /**
     * Only the close event reaches the caller from the insufficient-balance dialog.
     */
    internal class InsufficientBalanceCallback(private val callback: IStoreCallback?) : PurchaseDialogListener {

        override fun goCharge(product: Product) {
            // Charging is not forwarded from this dialog
        }

        override fun closeDialog() {
            callback?.closeDialog()
        }
    }

    /**
     * Forwards both events for the coin charge dialog.
     */
    internal class CoinChargeCallback(private val callback: IStoreCallback?) : PurchaseDialogListener {

        override fun goCharge(product: Product) {
            callback?.goCharge(product)
        }

        override fun closeDialog() {
            callback?.closeDialog()
        }
    }

    /**
     * Forwards both events for the coin willingness dialog.
     */
    internal class CoinWillingnessCallback(private val callback: IStoreCallback?) : PurchaseDialogListener {

        override fun goCharge(product: Product) {
            callback?.goCharge(product)
        }

        override fun closeDialog() {
            callback?.closeDialog()
        }
    }

    /**
     * Forwards both events for the VIP willingness dialog.
     */
    internal class VipChargeWillingnessCallback(private val callback: IStoreCallback?) : PurchaseDialogListener {

        override fun goCharge(product: Product) {
            callback?.goCharge(product)
        }

        override fun closeDialog() {
            callback?.closeDialog()
        }
    }
}
