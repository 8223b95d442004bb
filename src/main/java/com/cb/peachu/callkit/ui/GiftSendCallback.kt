/*
 * Reacts to the two outcomes of the gift dialog on the call screen. Each first dismisses the gift
 * dialog. Then it either opens the coin recharge dialog or passes the chosen count and gift to the
 * activity's presenter, together with the current anchor and channel.
 */
package com.cb.peachu.callkit.ui

import android.content.Context
import com.cb.peachu.callkit.CommonCallManager
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.net.httpworker.entity.GiftsBean

class GiftSendCallback(
    private val activity: CallActivity,
    private val context: Context,
): IGiftServiceCallback {
    override fun goReCharge() {
        GiftServiceProvider.dismissGiftDialog()
        StoreServiceProvider.showCoinChargeDialog(context, 2, null)
    }

    override fun onSendGiftBean(count: Int, giftBean: GiftsBean?) {
        GiftServiceProvider.dismissGiftDialog()
        // 发送礼物
        val anchorId = CommonCallManager.instance.anchorId
        val channelId = CommonCallManager.instance.channelId
        // If getPresenter() returns null, the gift is not sent, and the dialog has already been
        // closed.
        activity.getPresenter()?.sendGift(anchorId, channelId, count, giftBean)
    }
}
