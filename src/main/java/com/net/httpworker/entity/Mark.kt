package com.net.httpworker.entity

/** One user's comment on a host. */
class Mark {
    var nickname: String? = null
    var avatar: String? = null
    var content: String? = null
    var score: Int = 0
}
