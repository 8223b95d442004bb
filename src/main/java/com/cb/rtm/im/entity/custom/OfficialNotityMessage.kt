package com.cb.rtm.im.entity.custom

import app.im.OutgoingMessage
import org.json.JSONObject

/** A notice from the official account: its text and the page a tap opens (message_type 16). */
class OfficialNotityMessage : OutgoingMessage() {
    var content: String? = null
    var url: String? = null

    override fun identity(): Int = TYPE

    override fun parseJson(json: String?) {
        val o = JSONObject(json ?: return)
        content = o.optString("content")
        url = o.optString("url")
    }

    override fun toJson(): JSONObject = JSONObject().put("content", content).put("url", url)

    companion object {
        const val TYPE = 16
    }
}
