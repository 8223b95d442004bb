package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.CommonService
import app.rx.RequestHelper
import app.rx.ResponseObserver
import com.net.httpworker.entity.AdsData
import com.library.common.http.BaseResponse
import io.reactivex.Observable
import network.ServiceManager
import request.RequestParams

/**
 * App-wide requests (broadcasts, ads, sign-in config).
 */
class CommonModel(@JvmField val lifecycle: Lifecycle? = null) : RequestHelper() {
    val api: CommonService
        get() = ServiceManager.service(CommonService::class.java)

    fun api(): CommonService = api

    fun apiService(): CommonService = api

    /** Sends a request whose answer nobody waits for. */
    fun <T> execute(observable: Observable<BaseResponse<T>>?, lifecycle: Lifecycle?) {
        subscribe(observable, lifecycle)
    }

    /** The ads of one place: 2 the floating ad of the Home tab, 3 its dialog ad. */
    fun getAds(type: Int, observer: ResponseObserver<AdsData>) {
        subscribeWithCallback(api.getAds(RequestParams().put("type", type).build()), lifecycle, observer)
    }
}
