package com.net.httpworker.entity

import app.prefs.UserSession

/**
 * The signed-in user as the server sends it: token, the user, and whether the account was just made.
 */
class UserData {
    var token: String? = null
    var isRegister: Boolean = false
    var user: User? = null
    var diamonds: Long = 0
    var card_num: Int = 0
    var is_card_flag: Boolean = false
    /** The level and its experience: empirical_value is the experience so far, empirical_cur the next level's mark. */
    var user_levels_info: UserLevelsInfo = UserLevelsInfo()

    val isIs_card_flag: Boolean
        get() = is_card_flag

    var is_vip_flag: Boolean = false
    val isIs_vip_flag: Boolean
        get() = is_vip_flag

    class UserLevelsInfo {
        var user_levels: Int = 0
        var empirical_value: Float = 0f
        var empirical_cur: String = ""
    }

    class User {
        var id: Long = 0
        var nickname: String? = null
        var avatar: String? = null
        var avatar_verify: String? = null
        var gender: Int = 0
        var login_type: Int = 0
        var role: Int = 0
    }

    companion object {
        /** Keeps the user in the session (the token only when the answer carries one). */
        @JvmStatic
        fun saveUser(data: UserData) {
            val session = UserSession.getInstance()
            data.token?.takeIf { it.isNotEmpty() }?.let { session.setUserToken(it) }
            data.user?.let {
                session.setUserId(it.id.toString())
                session.setUserName(it.nickname)
                session.setUserPhoto(it.avatar)
                session.setUserGender(it.gender)
                session.setLoginType(it.login_type)
                session.setUserRole(it.role)
            }
        }
    }
}
