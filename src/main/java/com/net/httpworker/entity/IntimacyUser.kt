package com.net.httpworker.entity

/**
 * The server's intimacy answer: `list` holds one entry per host, with the host's id and the
 * user's intimacy with her.
 */
class IntimacyUser {
    var list: List<IntimacyUser>? = null
    var anchor_id: String? = null
    var intimate_value: Int = 0
}
