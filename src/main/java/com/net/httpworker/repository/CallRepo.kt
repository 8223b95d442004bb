/*
 * Gives callers one lazily built CallService, reached through callService, instance.callService or
 * apiService(), which all return the same object.
 */
package com.net.httpworker.repository

import api.CallService
import base.BaseRepo
import network.ServiceManager

object CallRepo : BaseRepo() {

    val callService: CallService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(
            CallService::class.java
        )
    }

    val instance get() = this

    fun apiService() = callService

}
