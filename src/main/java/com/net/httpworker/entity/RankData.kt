package com.net.httpworker.entity

/** One row of a rank list: a host by charm (likes) or a user by fortune (coins spent). */
class RankData {
    var id: Long = 0
    var nickname: String? = null
    var avatar: String? = null
    var score: Long = 0
}
