/*
 * Keeps one RtmService, created through the shared ServiceManager the first time rtmService is
 * read.
 */
package com.net.httpworker.repository

import api.RtmService
import base.BaseRepo
import network.ServiceManager

object RtmRepo : BaseRepo() {

    val rtmService: RtmService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(
            RtmService::class.java
        )
    }

}
