/*
 * Implements IGiftService by passing gift-dialog display, dismissal and gift sending straight to
 * the service lazily resolved at "/gift/service".
 */
package com.cb.router.provider

import android.content.Context
import routecore.BaseRepo
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean

object GiftServiceProvider : IGiftService {
    /**
     * Looked up on the first gift call, not when the object loads; a missing or wrong-typed route
     * makes the cast throw at that call.
     */
    private val service: IGiftService by lazy {
        BaseRepo.getInstance().build("/gift/service").navigation() as IGiftService
    }

    override fun init(context: Context?) {

    }

    override fun showGiftDialog(context: Context,callback: IGiftServiceCallback?) {
        service.showGiftDialog(context,callback)
    }

    override fun sendGift(
        peerId: Int,
        tradeType: Int,
        channel: String?,
        amount: Int,
        bean: GiftsBean,
        callback: ISendGiftCallback?
    ) {
        // All arguments, including the optional callback, pass through unchanged.
        service.sendGift(peerId, tradeType, channel, amount, bean,callback)
    }

    override fun dismissGiftDialog() {
        service.dismissGiftDialog()
    }
}
