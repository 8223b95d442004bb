package com.net.httpworker.repository

import android.app.Activity
import api.UserApi
import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer
import base.BaseRepo
import network.ServiceManager
import request.RequestParams

/**
 * The user's and the hosts' data: a host's detail, the user's account.
 */
object UserRepo : BaseRepo() {
    val api: UserApi by lazy {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(UserApi::class.java)
    }

    val instance get() = this

    fun getApiService() = api

    fun requestAnchorDetail(activity: Activity?, anchorId: Int, observer: ResponseObserver<*>) {
        api.anchorDetail(RequestParams().put("anchor_id", anchorId).build())
            .compose(ActivityLifecycleTransformer(activity)).subscribe(observer)
    }

    fun requestAccount(activity: Activity?, observer: ResponseObserver<*>) {
        api.account(RequestParams().build()).compose(ActivityLifecycleTransformer(activity)).subscribe(observer)
    }
}
