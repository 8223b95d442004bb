/*
 * Carries a bought program's id, name and price as type 12.
 */
package com.cb.rtm.im.entity.custom

import app.im.OutgoingMessage
import org.json.JSONObject

/** A program (paid show) the user bought from the host. */
class ProgramMessage : OutgoingMessage() {
    var programId: Int = 0
    var programName: String? = null
    var programPrice: Int = 0

    override fun identity(): Int = TYPE

    override fun parseJson(json: String?) {
        // A null string changes nothing, and a malformed one throws JSONException to the caller;
        // missing keys give 0 and an empty name.
        val o = JSONObject(json ?: return)
        programId = o.optInt("program_id")
        programName = o.optString("program_name")
        programPrice = o.optInt("program_price")
    }

    override fun toJson(): JSONObject =
        JSONObject().put("program_id", programId).put("program_name", programName).put("program_price", programPrice)

    companion object {
        const val TYPE = 12
    }
}
