/*
 * Holds a GiftService that the shared ServiceManager builds on the first read of giftService and
 * reuses after that.
 */
package com.net.httpworker.repository

import api.GiftService
import base.BaseRepo
import network.ServiceManager

object GiftRepo : BaseRepo() {

    val giftService: GiftService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(
            GiftService::class.java
        )
    }

}
