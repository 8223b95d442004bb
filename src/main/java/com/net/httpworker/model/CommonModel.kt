package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.UgcApi
import app.rx.RequestHelper
import com.library.common.http.BaseResponse
import io.reactivex.Observable
import network.ServiceManager

/**
 * Requests that belong to no one screen (reports); execute sends one and ignores its answer.
 */
class CommonModel(@JvmField val lifecycle: Lifecycle? = null) : RequestHelper() {

    fun getApi(): UgcApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(UgcApi::class.java)
    }

    fun api(): UgcApi = getApi()

    fun <T> execute(observable: Observable<BaseResponse<T>>?, lifecycle: Lifecycle?) {
        subscribe(observable, lifecycle)
    }
}
