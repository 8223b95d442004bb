package com.net.httpworker.repository

import android.app.Activity
import api.HomeApi
import api.SignApi
import api.UserApi
import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer
import api.UgcApi
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.UserData
import network.ServiceManager
import request.RequestParams

/**
 * The user's requests that are not tied to one screen's model.
 */
object UserRepo {
    @JvmStatic
    val instance: UserRepo
        get() = this

    @JvmStatic
    val api: UserApi
        get() = ServiceManager.service(UserApi::class.java)

    /** The home endpoints the user's session asks (e.g. recommended hosts). */
    @JvmStatic
    fun api(): UserApi = api

    fun getApiService(): UserApi = api

    /** Tells the server the user has signed out, giving the reason. */
    @JvmStatic
    fun logoutRemote(reason: String, callback: ResponseObserver<Any>) {
        api.logout(RequestParams().put("reason", reason).build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(callback)
    }

    @JvmStatic
    val homeApi: HomeApi
        get() = ServiceManager.service(HomeApi::class.java)

    /** Reports the device's push token for the signed-in user. */
    @JvmStatic
    fun reportToken(token: String, observer: ResponseObserver<Any>) {
        api.reportToken(RequestParams().put("token", token).build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(observer)
    }

    /** type: 1 nickname, 2 gender, 3 introduction, 4 birthday, 5 avatar (a data: URL). */
    fun updateUserProfile(activity: Activity?, type: Int, param: String?, observer: ResponseObserver<Any?>) {
        ServiceManager.service(UgcApi::class.java).updateProfile(RequestParams().put("type", type).put("param", param).build())
            .compose(ActivityLifecycleTransformer(activity))
            .subscribe(observer)
    }

    /** The signed-in user as the server has it now. */
    fun getUserInfo(activity: Activity?, observer: ResponseObserver<UserData>) {
        api.getUserInfo(RequestParams().build())
            .compose(ActivityLifecycleTransformer(activity))
            .subscribe(observer)
    }

    /** The signed-in user's data: balance, cards, VIP and level. */
    @JvmStatic
    fun getUserData(activity: Activity?, observer: ResponseObserver<UserData>) {
        api.getUserData(RequestParams().build())
            .compose(ActivityLifecycleTransformer(activity))
            .subscribe(observer)
    }

    /** The user's balances, until the screen is gone. */
    fun getAccount(activity: Activity?, observer: ResponseObserver<AccountData>) {
        api.getAccount(RequestParams().build())
            .compose(ActivityLifecycleTransformer(activity))
            .subscribe(observer)
    }

    /** Unlocks a host's album for the album price in coins. */
    fun unlockAlbums(activity: Activity?, anchorId: Int, observer: ResponseObserver<Any?>) {
        api.unlockAlbums(RequestParams().put("anchor_id", anchorId).build())
            .compose(ActivityLifecycleTransformer(activity))
            .subscribe(observer)
    }

    /** The day box: type 1 opens it, 2 takes the doubled award, 3 spins the turntable. */
    @JvmStatic
    fun requestDayBox(type: Int, observer: ResponseObserver<DayBoxData>) {
        ServiceManager.service(SignApi::class.java).requestDayBox(RequestParams().put("type", type).build())
            .compose(ActivityLifecycleTransformer(null))
            .subscribe(observer)
    }

    /** A host's detail (the settlement screen shows who the call was with). */
    fun requestAnchorDetail(activity: Activity?, anchorId: Int, observer: ResponseObserver<AnchorData>) {
        homeApi.getAnchorProfile(RequestParams().put("anchor_id", anchorId).build())
            .compose(ActivityLifecycleTransformer(activity))
            .subscribe(observer)
    }

    /** The user's coin balance (the gift drawer shows it). */
    fun getMyBalance(activity: Activity?, observer: ResponseObserver<AccountData>) = getAccount(activity, observer)

    fun requestAccount(activity: Activity?, observer: ResponseObserver<AccountData>) = getAccount(activity, observer)
}
