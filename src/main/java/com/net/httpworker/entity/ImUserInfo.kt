package com.net.httpworker.entity

/** A peer's data for the IM user cache. */
class ImUserInfo {
    var uid: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var country_icon: String? = null
    /** 3 online, 2 busy, 1 offline. */
    var online_status: Int = 1
}
