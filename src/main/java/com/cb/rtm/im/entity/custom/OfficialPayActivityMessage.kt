package com.cb.rtm.im.entity.custom

import app.im.OutgoingMessage
import org.json.JSONObject

/** A recharge offer from the official account: its text and the first-charge product it sells (message_type 17). */
class OfficialPayActivityMessage : OutgoingMessage() {
    var content: String? = null
    var productId: Int? = null

    override fun identity(): Int = TYPE

    override fun parseJson(json: String?) {
        val o = JSONObject(json ?: return)
        content = o.optString("content")
        productId = if (o.has("product_id")) o.optInt("product_id") else null
    }

    override fun toJson(): JSONObject = JSONObject().put("content", content).put("product_id", productId)

    companion object {
        const val TYPE = 17
    }
}
