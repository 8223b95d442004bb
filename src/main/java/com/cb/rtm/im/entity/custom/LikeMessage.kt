package com.cb.rtm.im.entity.custom

import app.im.OutgoingMessage
import org.json.JSONObject

/** The user liked the host during a call. */
class LikeMessage : OutgoingMessage() {
    override fun identity(): Int = TYPE

    override fun parseJson(json: String?) {}

    override fun toJson(): JSONObject = JSONObject()

    companion object {
        const val TYPE = 14
    }
}
