package com.net.httpworker.entity

/** A new host the user may say hi to, with her greeting. */
class SayHiBean {
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var hi_text: String? = null
}
