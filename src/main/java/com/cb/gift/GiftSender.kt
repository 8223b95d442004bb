/*
 * Builds and sends a send-gift request, then reports the send. getInstance creates one shared
 * GiftSender on demand and keeps it in the public instance field. sendGift tags the gift with a
 * new message id and fills RequestParams. It then subscribes an ObserverWrapper to the GiftRepo
 * call and reports the action without waiting for the response.
 */
package com.cb.gift

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.repository.GiftRepo
import io.reactivex.Observable
import rx.EmptyTransformer
import giftcallback.SendGiftCallback as GiftCallback
import giftcallback.GiftClient
import gifting.ObserverWrapper
import request.RequestParams
import com.cb.report.EventReporter
import java.util.UUID

class GiftSender {

    @JvmField
    var gifts: MutableList<GiftsBean>? = null
    @JvmField
    var client: GiftClient? = null

    companion object{
        @JvmField
        var instance: GiftSender? = null

        @JvmStatic
        fun getInstance(): GiftSender {
            if (instance == null) {
                instance = GiftSender()
            }
            return instance!!
        }

    }

    fun sendGift(userId: Int, count: Int, giftsBean: GiftsBean, observer: GiftCallback) {
        // The same UUID is stored on giftsBean and sent as message_id, so the bean handed to
        // ObserverWrapper carries this request's id.
        val messageId = UUID.randomUUID().toString()
        giftsBean.messageId = messageId
        val scene = giftsBean.scene
        val giftId = giftsBean.id
        val observerWrapper = ObserverWrapper(observer, userId, giftsBean)
        val commParam = RequestParams()
        commParam.put("message_id", messageId)
        commParam.put("dst_id", userId)
        commParam.put("gift_id", giftId)
        // Falls back to customer_send_gift when the bean has no scene.
        commParam.put("demand_scene", scene ?: "customer_send_gift")
        commParam.put("trade_type", 16)
        // Whole seconds as a string, e.g. 123456789 ms becomes "123456".
        commParam.put("time", (System.currentTimeMillis() / 1000).toString())
        commParam.put("amount", count)
        val observable: Observable<BaseResponse<AccountData>> = GiftRepo.giftService.sendGift(commParam.build())
        observable.compose(EmptyTransformer()).subscribe(observerWrapper)
        // Runs right after subscribing, so the report is sent whether or not the request later
        // succeeds.
        EventReporter.report("gift_drawer_send", GiftDrawerAction(userId, giftsBean, count))
    }

}
