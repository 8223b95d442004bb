package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.HomeApi
import app.rx.RequestHelper
import com.net.httpworker.repository.HomeRepo

/**
 * Requests of the host list and profiles; answers reach the observer on the main thread until the
 * lifecycle ends.
 */
class HomeModel(val lifecycle: Lifecycle? = null) : RequestHelper() {
    val api: HomeApi
        get() = HomeRepo.homeService
}
