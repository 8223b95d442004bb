/*
 * Callback for a gift send, reporting success with the peer, channel and gift, a failure message,
 * or which charge or purchase dialog is needed.
 */
package com.cb.router.service.gift

import com.net.httpworker.entity.GiftsBean

interface ISendGiftCallback {
    fun sendSuccess(peerId: Int, channel: String?, bean: GiftsBean)
    fun onFailure(error: String?)
    // 金币余额不足
    fun needCoinCharge()
    // VIP余额不足
    fun needVipCharge()
    // 送包裹礼物弹出购买弹窗
    fun needNonPayDialog()
}
