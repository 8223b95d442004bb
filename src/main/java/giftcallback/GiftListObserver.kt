package giftcallback

import app.rx.ResponseObserver
import com.cb.gift.GiftSender
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.GiftsData

/**
 * Keeps the loaded gift list in the sender (the drawer reuses it) and hands it, with the free gift,
 * to the sender's client.
 */
class GiftListObserver(private val sender: GiftSender) : ResponseObserver<GiftsData>() {
    override fun onSuccess(response: BaseResponse<GiftsData>?) {
        val data = response?.data
        if (response?.isSuccess != true || data == null) {
            sender.client?.onLoadGiftError()
            return
        }
        val gifts = data.list ?: ArrayList()
        sender.gifts = gifts
        sender.client?.onLoadGiftSuccess(gifts)
        sender.client?.onFreeGift(data.free_gift)
    }

    override fun onFailure(e: Throwable?) {
        sender.client?.onLoadGiftError()
    }
}
