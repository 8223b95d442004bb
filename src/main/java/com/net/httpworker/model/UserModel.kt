package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.ImApi
import api.UserApi
import app.rx.RequestHelper
import app.rx.ResponseObserver
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.RtmToken
import network.ServiceManager
import request.RequestParams

/**
 * The signed-in user's requests; answers reach the observer on the main thread until the
 * lifecycle ends.
 */
class UserModel(val lifecycle: Lifecycle? = null) : RequestHelper() {

    fun getUserApi(): UserApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(UserApi::class.java)
    }

    fun getFavLanguage(observer: ResponseObserver<FavLanguage>) {
        subscribeWithCallback(getUserApi().getFavLanguage(RequestParams().build()), lifecycle, observer)
    }

    fun setFavLanguage(code: String?, observer: ResponseObserver<Any?>) {
        subscribeWithCallback(getUserApi().setFavLanguage(RequestParams().put("language", code).build()), lifecycle, observer)
    }

    fun getImApi(): ImApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(ImApi::class.java)
    }

    fun getImToken(observer: ResponseObserver<RtmToken>) {
        subscribeWithCallback(getImApi().getImToken(RequestParams().build()), lifecycle, observer)
    }
}
