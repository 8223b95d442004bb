package com.net.httpworker.repository

import api.UserApi
import app.rx.RequestHelper
import app.rx.ResponseObserver
import network.ServiceManager
import request.RequestParams

/**
 * The user's requests that are not tied to a screen.
 */
object UserRepo : RequestHelper() {
    @JvmStatic
    val instance: UserRepo get() = this

    fun getApiService(): UserApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(UserApi::class.java)
    }

    @JvmStatic
    fun api(): UserApi = getApiService()

    /** Tells the server the user has signed out, giving the reason. */
    @JvmStatic
    fun logoutRemote(reason: String, callback: ResponseObserver<Any>) {
        subscribeWithCallback(getApiService().logout(RequestParams().put("reason", reason).build()), null, callback)
    }
}
