package com.net.httpworker.entity

/** One line of the broadcast bar (a gift or a purchase). */
class BroadcastInfo {
    var type: String? = null
    var content: String? = null
    var nickname: String? = null
    var avatar: String? = null
}
