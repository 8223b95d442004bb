package giftmodel

/** A gift to show on the call screen: who sent it, which gift and picture, how long it stays (ms), how many. */
class GiftShowItem(val uid: Int, val giftId: Int, val pic: String?, val stayMillis: Long) {
    var count: Int = 1
}
