package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.UserApi
import app.rx.RequestHelper
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import observer.CallbackObserver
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

    fun getApiService(): UserApi = getUserApi()

    fun <T> request(observable: Observable<BaseResponse<T>>, lifecycle: Lifecycle?, observer: ResponseObserver<T>) {
        subscribeWithCallback(observable, lifecycle, observer)
    }

    /** The signed-in user's data (profile, balance, level); null when it cannot be had. */
    fun fetchUser(onResult: (UserData?) -> Unit) {
        request(getUserApi().getUserData(RequestParams().build()), lifecycle, CallbackObserver(onResult))
    }

    fun getFavLanguage(observer: ResponseObserver<FavLanguage>) {
        subscribeWithCallback(getUserApi().getFavLanguage(RequestParams().build()), lifecycle, observer)
    }

    fun setFavLanguage(code: String?, observer: ResponseObserver<Any?>) {
        subscribeWithCallback(getUserApi().setFavLanguage(RequestParams().put("language", code).build()), lifecycle, observer)
    }
}
