/*
 * Forwards every store call (product lookups, charge and paywall dialogs, payment state) to an
 * IStoreService implementation fetched once from the router under the path "/store/service", so
 * callers depend only on this singleton. That routed instance is resolved when the object is first
 * touched and is then shared by all callers. Nothing else here holds state, and this object
 * imposes no call order of its own. The Int constants are source codes that callers pass with
 * dialog requests, and getSourceFromInt turns one back into a text label.
 */
package com.cb.router.provider

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter as BaseRepo

import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.net.httpworker.entity.Product

/**
 * Source codes run from 1 to 17 and each value is used once, so every code maps to exactly one
 * label in getSourceFromInt.
 */
const val ALBUM_PURCHASE_STORE_SOURCE = 8
const val CALL_BULR_VIDEO_STORE_SOURCE = 12
const val CALL_STORE_SOURCE = 2
const val CHAT_OFFICIAL_STORE_SOURCE = 15
const val CHAT_STORE_SOURCE = 1
const val CONSTELLATION_STORE_SOURCE = 9
const val FREE_PAY_STORE_SOURCE = 5
const val GIFT_STORE_SOURCE = 11
const val HOME_STORE_SOURCE = 13
const val LEVEL_STORE_SOURCE = 3
const val LIKE_STORE_SOURCE = 10
const val MATCH_GENDER_STORE_SOURCE = 14
const val MINE_STORE_SOURCE = 4
const val NEW_PKG_STORE_SOURCE = 7
const val PAY_INSUFFICIENT = 17
const val PROGRAM_STORE_SOURCE = 6
const val VIDEO_RECOMMEND_SOURCE = 16

object StoreServiceProvider: IStoreService {
    /**
     * Resolved while the object is first initialized and reused for its lifetime; the cast throws
     * if the route yields no IStoreService, which makes that first access fail.
     */
    private val storeService = BaseRepo.getInstance().build("/store/service").navigation() as IStoreService

    /**
     * Does nothing, since all state lives in the routed storeService.
     */
    override fun init(context: Context?) {

    }

    /**
     * Returns whatever the delegate returns, null included, without filtering.
     */
    override fun getFirstChargeProductList(): MutableList<Product>? {
        return storeService.getFirstChargeProductList()
    }

    override fun getNewPackProduct(): Product? {
        return storeService.getNewPackProduct()
    }

    override fun getWillingnessVip(): Product? {
        return storeService.getWillingnessVip()
    }

    override fun getWillingnessCoin(): Product? {
        return storeService.getWillingnessCoin()
    }



    /**
     * source is passed through unchanged; nothing here checks that it is one of the codes above.
     */
    override fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showVipChargeDialog(context, source, callback)
    }

    override fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showCoinChargeDialog(context, source, callback)
    }

    override fun showFirstChargeVipDialog(
        context: Context,
        source: Int,
        callback: IStoreCallback?
    ) {
        storeService.showFirstChargeVipDialog(context, source, callback)
    }

    /**
     * Unlike the other dialogs, this one takes a String code rather than an Int source, and it has
     * no callback.
     */
    override fun showPayInsufficientDialog(context: Context, code: String) {
        storeService.showPayInsufficientDialog(context, code)
    }

    override fun showCardPaymentDialog(context: Context) {
        storeService.showCardPaymentDialog(context)
    }

    override fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showDiamondWillingDialog(context, source, callback)
    }

    override fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showVipWillingDialog(context, source, callback)
    }

    override fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService.showNewUserDialog(context, source, callback)
    }

    override fun showPurchaseRecord(context: Context) {
        storeService.showPurchaseRecord(context)
    }

    override fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?) {
        storeService.showInsufficientBalanceDialog(context, isShowAd, callback)
    }

    override fun showLeaveDialog(context: Context) {
        storeService.showLeaveDialog(context)
    }

    override fun isInPayment(): Boolean {
        return storeService.isInPayment()
    }

    override fun getFirstChargeProduct(): Product? {
        return storeService.getFirstChargeProduct()
    }

    override fun delete() {
        storeService.delete()
    }

    override fun clearNewPkgProduct() {
        storeService.clearNewPkgProduct()
    }

    /**
     * Not part of IStoreService and never touches storeService; it only maps a code to its label.
     * For example, 13 (HOME_STORE_SOURCE) gives "home", while an unlisted value such as 0 or 18
     * gives "unknown".
     */
    fun getSourceFromInt(source: Int) = when (source) {
        CHAT_STORE_SOURCE -> "chat"
        CALL_STORE_SOURCE -> "call"
        LEVEL_STORE_SOURCE -> "level_store"
        MINE_STORE_SOURCE -> "store"
        FREE_PAY_STORE_SOURCE -> "free_pay"
        PROGRAM_STORE_SOURCE -> "program"
        NEW_PKG_STORE_SOURCE -> "new_pkg"
        ALBUM_PURCHASE_STORE_SOURCE -> "album_purchase"
        CONSTELLATION_STORE_SOURCE -> "constellation"
        LIKE_STORE_SOURCE -> "like_me"
        GIFT_STORE_SOURCE -> "gift"
        CALL_BULR_VIDEO_STORE_SOURCE -> "call_bulr_video"
        HOME_STORE_SOURCE -> "home"
        MATCH_GENDER_STORE_SOURCE -> "match_gender"
        CHAT_OFFICIAL_STORE_SOURCE -> "chat_official_store"
        VIDEO_RECOMMEND_SOURCE -> "video_recommend"
        PAY_INSUFFICIENT -> "pay_insufficient"
       else -> "unknown"
    }
}
