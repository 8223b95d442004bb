package com.net.httpworker.entity

/**
 * The signed-in user as the server sends it: the profile, and the balances around it.
 */
class UserData {
    var token: String? = null
    var isRegister: Boolean = false
    var user: User? = null
    var diamonds: Int = 0

    class User {
        var id: Long = 0
        var nickname: String? = null
        var avatar: String? = null
        var gender: Int = 3
        var birthday: String? = null
        var introduction: String? = null
        var city: String? = null
    }
}
