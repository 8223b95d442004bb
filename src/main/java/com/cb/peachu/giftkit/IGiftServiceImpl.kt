/*
 * Serves the gift dialog and gift sending through the IGiftService registered at the route path.
 * showGiftDialog keeps at most one GiftDialog and links its send action to the caller's
 * IGiftServiceCallback. dismissGiftDialog detaches that listener, dismisses the dialog and drops
 * it. sendGift forwards to GiftSender and turns the result into ISendGiftCallback calls.
 */
package com.cb.peachu.giftkit

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.gift.GiftSender
import com.cb.router.service.gift.IGiftService
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean

import giftcallback.SendGiftCallback

@Route(path = "/gift/service")
class IGiftServiceImpl : IGiftService {
    override fun init(context: Context?) {}
    var giftDialog: GiftDialog? = null

    class GiftSelectListener(private val callback: IGiftServiceCallback?): GiftDialog.OnSendClickListener{
        override fun onSendGift(giftNum: Int, gift: GiftsBean) {
            callback?.onSendGiftBean(giftNum, gift)
        }
    }

    /**
     * Holds giftId, extra and bean so that sendSuccess can return them to the caller along with
     * the result.
     */
    class SendGiftResultListener(private val callback: ISendGiftCallback?, private val giftId: Int, private val extra: String?, private val bean: GiftsBean): SendGiftCallback {
        override fun onSuccess() {
            callback?.sendSuccess(giftId, extra, bean)
        }

        override fun onFailure(error: String?) {
            // Error strings are matched exactly: "6002", "6003" and "6020" each go to their own
            // callback, and any other value, including null, goes to onFailure.
            when(error) {
                "6002" -> {
                    callback?.needVipCharge()
                }
                "6003" -> {
                    callback?.needCoinCharge()
                }
                "6020" -> {
                    callback?.needNonPayDialog()
                }
                else -> {
                    callback?.onFailure(error)
                }
            }
        }

    }

    override fun sendGift(giftId: Int, source_type: Int, extra: String?, giftNum: Int, bean: GiftsBean, callback: ISendGiftCallback?) {
        val giftSender = GiftSender.getInstance()
        giftSender.sendGift(giftId, giftNum, bean, SendGiftResultListener(callback, giftId, extra, bean))
    }

    override fun showGiftDialog(context: Context, callback: IGiftServiceCallback?) {
        // A new dialog is built only when none is held or the held one's context differs from the
        // given one. Otherwise the existing dialog keeps its first listener, so the callback
        // passed in this call is not used.
        if (giftDialog == null || giftDialog?.context != context) {
            giftDialog = GiftDialog()
            giftDialog?.setOnSendClickListener(GiftSelectListener(callback))
        }

        giftDialog?.showDialog(context, null)
    }

    override fun dismissGiftDialog() {
        // The listener is cleared before dismissing, so the old callback no longer receives sends
        // from this dialog.
        giftDialog?.setOnSendClickListener(null)
        giftDialog?.dismissDialog()
        giftDialog = null
    }
}
