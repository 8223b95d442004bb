/*
 * Exposes the ad service; each read of api asks ServiceManager for the service again.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.AdApi
import app.rx.RequestHelper
import network.ServiceManager

/**
 * The watch-ad requests.
 */
class AdModel(val lifecycle: Lifecycle? = null) : RequestHelper() {
    val api: AdApi
        get() = ServiceManager.service(AdApi::class.java)
}
