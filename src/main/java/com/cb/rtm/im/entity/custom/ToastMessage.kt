package com.cb.rtm.im.entity.custom

import app.im.OutgoingMessage
import org.json.JSONObject

/** A notice the other side of a call shows as a toast (e.g. that the camera is off). */
class ToastMessage() : OutgoingMessage() {
    var message_content: String? = null

    constructor(content: String?) : this() {
        message_content = content
    }

    override fun identity(): Int = TYPE

    override fun parseJson(json: String?) {
        message_content = JSONObject(json ?: return).optString("message_content")
    }

    override fun toJson(): JSONObject = JSONObject().put("message_content", message_content)

    companion object {
        const val TYPE = 15
    }
}
