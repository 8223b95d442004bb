package com.cb.rtm.im.service

import app.im.IMUser
import usercallback.UserCallback
import userconfig.UserConfig

/** The messaging sign-in and the cache of peers' user data. */
interface UserService {
    fun login(userId: String?, token: String?)

    fun logout()

    fun getLoginUserId(): String?

    fun isLogin(): Boolean

    fun setupUserConfig(config: UserConfig?)

    fun getUser(id: String?): IMUser?

    fun getUserInfo(userId: String?, listener: UserCallback?)

    fun setUser(user: IMUser?)

    fun deleteUser(user: IMUser?)
}
