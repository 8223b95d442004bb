package giftcallback

import com.net.httpworker.entity.FreeGiftData
import com.net.httpworker.entity.GiftsBean

/**
 * What GiftSender's answers are handed to (the gift drawer while it is open).
 */
interface GiftClient {
    fun onLoadGiftSuccess(giftsBeanList: MutableList<GiftsBean>)
    fun onLoadGiftError()
    fun onFreeGift(freeGiftData: FreeGiftData?)
    fun onMyBalance(balance: String?)
}
