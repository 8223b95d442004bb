package com.net.httpworker.repository

import androidx.lifecycle.LifecycleOwner
import api.UgcApi
import api.UserApi
import app.rx.RequestHelper
import app.rx.ResponseObserver
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.UserData
import network.ServiceManager
import request.RequestParams

/**
 * The signed-in user's requests made from screens; answers reach the observer on the main thread
 * until the screen (a LifecycleOwner) is destroyed.
 */
class UserRepo : RequestHelper() {

    private fun <T> service(type: Class<T>): T {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(type)
    }

    fun getApiService(): UserApi = service(UserApi::class.java)

    fun ugcApi(): UgcApi = service(UgcApi::class.java)

    private fun lifecycleOf(owner: Any?) = (owner as? LifecycleOwner)?.lifecycle

    /** type: 1 nickname, 2 gender, 3 introduction, 4 birthday, 5 avatar (a data: URL). */
    fun updateUserProfile(owner: Any?, type: Int, param: String?, observer: ResponseObserver<Any?>) {
        val body = RequestParams().put("type", type).put("param", param).build()
        subscribeWithCallback(ugcApi().updateProfile(body), lifecycleOf(owner), observer)
    }

    fun getUserInfo(owner: Any?, observer: ResponseObserver<UserData?>) {
        subscribeWithCallback(getApiService().getUserInfo(RequestParams().build()), lifecycleOf(owner), observer)
    }

    fun getAccount(owner: Any?, observer: ResponseObserver<AccountData>) {
        subscribeWithCallback(ugcApi().getAccount(RequestParams().build()), lifecycleOf(owner), observer)
    }

    fun unlockAlbum(owner: Any?, anchorId: Int, observer: ResponseObserver<Any?>) {
        subscribeWithCallback(ugcApi().unlockAlbum(RequestParams().put("anchor_id", anchorId).build()), lifecycleOf(owner), observer)
    }

    companion object {
        @JvmField
        val instance = UserRepo()
    }
}
