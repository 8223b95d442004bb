package giftmodel

import java.util.concurrent.LinkedBlockingQueue

/** The gifts waiting to be shown, in the order they came. */
class GiftBasket {
    @JvmField
    val queue = LinkedBlockingQueue<GiftShowItem>()
}
