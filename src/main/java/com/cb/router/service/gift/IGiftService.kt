package com.cb.router.service.gift

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.GiftsBean

/**
 * The gift service behind the route /gift/service: the gift drawer and sending a gift.
 */
interface IGiftService : IProvider {
    fun showGiftDialog(context: Context, callback: IGiftServiceCallback?)

    fun sendGift(peerId: Int, tradeType: Int, channel: String?, amount: Int, bean: GiftsBean, callback: ISendGiftCallback?)

    fun dismissGiftDialog()
}
