package com.net.httpworker.entity

/** A peer's data for the IM user cache. */
class ImUserInfo {
    var uid: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var country_icon: String? = null
    var online: Int = 0
}
