/*
 * Supplies a ProfileService made on first access by the shared ServiceManager, which is created
 * here if it is still missing.
 */
package com.net.httpworker.repository

import api.ProfileService
import base.BaseRepo
import network.ServiceManager

object ProfileRepo : BaseRepo() {

    val profileService: ProfileService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(
            ProfileService::class.java
        )
    }

}
