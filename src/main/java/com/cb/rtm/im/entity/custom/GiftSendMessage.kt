package com.cb.rtm.im.entity.custom

import app.im.OutgoingMessage
import org.json.JSONObject

/** A gift sent in a call: the gift's fields (as the gift list gives them) and how many. */
class GiftSendMessage() : OutgoingMessage() {
    var count: Int = 1
    var gift: String? = null

    constructor(count: Int, giftJson: String?) : this() {
        this.count = count
        gift = giftJson
    }

    override fun identity(): Int = TYPE

    override fun parseJson(json: String?) {
        val o = JSONObject(json ?: return)
        count = o.optInt("count", 1)
        gift = json
    }

    /** The gift's fields with the count beside them. */
    override fun toJson(): JSONObject {
        val o = JSONObject(gift ?: "{}")
        return o.put("count", count)
    }

    companion object {
        const val TYPE = 11
    }
}
