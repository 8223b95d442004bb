package com.cb.rtm.im.service

/**
 * The IM module's user service (com.cb.rtm.im.service.impl.UserServiceImpl).
 */
interface UserService {
    fun logout()
}
