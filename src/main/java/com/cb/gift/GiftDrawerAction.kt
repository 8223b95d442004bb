package com.cb.gift

import com.net.httpworker.entity.GiftsBean

/**
 * The parameters of a gift-drawer report: who the gift went to, which gift and how many.
 */
class GiftDrawerAction(userId: Int, bean: GiftsBean, count: Int) : HashMap<String, Any?>() {
    init {
        put("anchor_id", userId.toString())
        put("gift_id", bean.id.toString())
        put("gift_name", bean.name)
        put("gift_price", bean.price.toString())
        put("item_num", count.toString())
    }
}
