package com.net.httpworker.repository

import api.UserApi
import network.ServiceManager

/**
 * The user endpoints, for callers outside a model.
 */
class UserRepo private constructor() {

    fun getUserApi(): UserApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(UserApi::class.java)
    }

    companion object {
        @JvmStatic
        val instance: UserRepo by lazy { UserRepo() }
    }
}
