package com.net.httpworker.entity

/** The messaging token the server issues to the signed-in user. */
class RtmToken {
    var user_id: String? = null
    var rtm_token: String? = null
}
