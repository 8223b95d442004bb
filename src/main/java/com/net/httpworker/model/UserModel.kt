package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.UserApi
import app.rx.RequestHelper
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.FavLanguage
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import network.ServiceManager
import request.RequestParams

/**
 * The signed-in user's requests; answers reach the observer on the main thread until the
 * lifecycle ends.
 */
class UserModel(val lifecycle: Lifecycle? = null) : RequestHelper() {
    /** Requests sent through sendRequest, disposed together. */
    val disposables = CompositeDisposable()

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

    /** Sends the request on the io threads, answers on the main thread, kept in [disposables]. */
    fun <T> sendRequest(observable: Observable<BaseResponse<T>>, disposables: CompositeDisposable, observer: ResponseObserver<T>) {
        disposables.add(android.support.v4.media.d_2.f(observable).subscribeWith(observer))
    }
}
