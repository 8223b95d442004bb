package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

/**
 * The gift drawer's choices: a gift and its count to send, or a wish to buy coins.
 */
interface IGiftServiceCallback {
    fun onSendGiftBean(count: Int, giftBean: GiftsBean?)

    fun goReCharge()
}
