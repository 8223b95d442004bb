/*
 * Exposes a HomeApi created once, on first access, from the shared ServiceManager singleton.
 */
package com.net.httpworker.repository

import api.HomeApi
import base.BaseRepo
import network.ServiceManager

object HomeRepo : BaseRepo() {

    val homeService: HomeApi by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(HomeApi::class.java)
    }

}
