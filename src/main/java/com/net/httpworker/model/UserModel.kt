/*
 * Wraps the signed-in user's calls to the server. Each method builds its parameters with
 * RequestParams and picks a service: UserApi and UgcApi from the shared ServiceManager, the
 * profile, home and messaging services from their repos, and CommonService for ads. It then
 * subscribes through RequestHelper with the model's lifecycle. Several methods are only second
 * names for others. The callback-style methods turn a failed or unsuccessful answer into null, so
 * their callers cannot tell a failure from an empty result.
 */
package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.ImApi
import api.CommonService
import api.HomeApi
import api.UserApi
import app.rx.RequestHelper
import app.rx.ResponseObserver
import api.UgcApi
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.RtmToken
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import observer.CallbackObserver
import network.ServiceManager
import com.net.httpworker.repository.HomeRepo
import com.net.httpworker.repository.ProfileRepo
import com.net.httpworker.repository.RtmRepo
import request.RequestParams

/**
 * The signed-in user's requests; answers reach the observer on the main thread until the
 * lifecycle ends.
 */
class UserModel(val lifecycle: Lifecycle? = null) : RequestHelper() {
    /** Requests sent through sendRequest, disposed together. */
    val disposables = CompositeDisposable()

    /**
     * Creates the shared ServiceManager on first use, then builds the UserApi from it;
     * getApiService, getUserService and the api property all come here.
     */
    fun getUserApi(): UserApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(UserApi::class.java)
    }

    fun getApiService(): UserApi = getUserApi()

    /** The signed-in user's data (profile, balance, level); null when it cannot be had. */
    fun fetchUser(onResult: (UserData?) -> Unit) {
        // Uses the getUserData endpoint, not getUserInfo as the DataListener overload does;
        // CallbackObserver passes the outcome to onResult.
        request(getUserApi().getUserData(RequestParams().build()), lifecycle, CallbackObserver(onResult))

    }

    val api: UserApi
        get() = getUserApi()

    /** Hands a result (or null when there is none) to the caller. */
    interface DataListener {
        fun onData(data: Any?)
    }

    /**
     * Result of getUserProfile: an AnchorData or null.
     */
    interface ProfileCallback {
        fun onResult(data: Any?)
    }

    /**
     * Typed form of DataListener, used by getUserInfo.
     */
    interface UserInfoCallback {
        fun onUserInfo(data: UserData?)
    }

    /** The signed-in user (with the cards held), or null on failure. */
    fun getUserInfo(callback: UserInfoCallback) = fetchUser(object : DataListener {
        // The DataListener overload only ever hands over a UserData or null, so this nullable cast
        // does not fail.
        override fun onData(data: Any?) {
            callback.onUserInfo(data as UserData?)
        }
    })

    fun getUserService(): UserApi = getUserApi()

    /**
     * Uses the lifecycle passed in rather than the model's, so a request can be bound to another
     * owner.
     */
    fun <T> execute(observable: io.reactivex.Observable<BaseResponse<T>>?, lifecycle: Lifecycle?, observer: ResponseObserver<T>?) =
        subscribeWithCallback(observable, lifecycle, observer)

    fun commentService(): HomeApi = HomeRepo.homeService

    /** The signed-in user, or null on failure. */
    fun fetchUser(listener: DataListener) {
        // An answer that arrives without isSuccess yields null, the same as onFailure does.
        subscribeWithCallback(getUserApi().getUserInfo(RequestParams().build()), lifecycle, object : ResponseObserver<UserData>() {
            override fun onSuccess(response: BaseResponse<UserData>?) {
                listener.onData(if (response?.isSuccess == true) response.data else null)
            }

            override fun onFailure(e: Throwable?) {
                listener.onData(null)
            }
        })
    }

    fun fetchFavLanguage(observer: ResponseObserver<FavLanguage>) = getFavLanguage(observer)

    fun fetchAppConfig(observer: ResponseObserver<AppConfigData>) {
        subscribeWithCallback(getUserApi().getAppConfig(RequestParams().build()), lifecycle, observer)
    }

    fun fetchSystemConfig(observer: ResponseObserver<SystemConfigData>) {
        subscribeWithCallback(getUserApi().getSystemConfig(RequestParams().build()), lifecycle, observer)
    }

    /** A host's profile, or null on failure. */
    fun getUserProfile(anchorId: Int, callback: ProfileCallback) {
        // Host profiles come from ProfileRepo's service, not UserApi; the host id is sent as
        // anchor_id.
        val home = ProfileRepo.profileService
        subscribeWithCallback(home.getAnchorProfile(RequestParams().put("anchor_id", anchorId).build()), lifecycle,
            object : ResponseObserver<AnchorData>() {
                override fun onSuccess(response: BaseResponse<AnchorData>?) {
                    callback.onResult(if (response?.isSuccess == true) response.data else null)
                }

                override fun onFailure(e: Throwable?) {
                    callback.onResult(null)
                }
            })
    }

    /** Likes the host, or takes the like back when she is liked already; source is the page. */
    fun likeAnchor(anchorId: String, source: String, observer: ResponseObserver<Any?>) = like(anchorId, source, observer)

    /**
     * The host id is sent as be_like and the page as source_page; likeAnchor only forwards here.
     */
    fun like(anchorId: String, source: String, observer: ResponseObserver<Any?>) {
        val home = ProfileRepo.profileService
        subscribeWithCallback(home.likeAnchor(RequestParams().put("be_like", anchorId).put("source_page", source).build()), lifecycle, observer)
    }

    /** Whether the page shows an interstitial when it is left. */
    fun getAdsView(page: String, observer: ResponseObserver<AdsViewData?>) {
        // Ad views belong to CommonService, fetched from ServiceManager on each call rather than
        // through getUserApi.
        val common = ServiceManager.service(CommonService::class.java)
        subscribeWithCallback(common.getAdsView(RequestParams().put("page", page).build()), lifecycle, observer)
    }

    /**
     * fetchFavLanguage forwards here.
     */
    fun getFavLanguage(observer: ResponseObserver<FavLanguage>) {
        subscribeWithCallback(getUserApi().getFavLanguage(RequestParams().build()), lifecycle, observer)
    }

    fun setFavLanguage(code: String?, observer: ResponseObserver<Any?>) {
        subscribeWithCallback(getUserApi().setFavLanguage(RequestParams().put("language", code).build()), lifecycle, observer)
    }

    /** Sends the request on the io threads, answers on the main thread, kept in [disposables]. */
    fun <T> sendRequest(observable: Observable<BaseResponse<T>>, disposables: CompositeDisposable, observer: ResponseObserver<T>) {
        // The subscription goes into the set passed in, which shadows the disposables field of the
        // same name; disposing that set stops the request. The model's lifecycle plays no part
        // here.
        disposables.add(android.support.v4.media.d_2.f(observable).subscribeWith(observer))
    }

    /**
     * Sets up ServiceManager lazily, as getUserApi does, and builds the service for the black-list
     * endpoints.
     */
    fun getUgcApi(): UgcApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(UgcApi::class.java)
    }

    fun getBlackList(page: Int, observer: ResponseObserver<AnchorListData>) {
        subscribeWithCallback(getUgcApi().getBlackList(RequestParams().put("page", page).build()), lifecycle, observer)
    }

    /**
     * Adding, removing and checking all report through BlockObserver, so the listener sees a Block
     * or null for every outcome.
     */
    fun addBlackList(userId: String?, listener: BlockListener?) {
        subscribeWithCallback(getUgcApi().addBlackList(RequestParams().put("user_id", userId).build()), lifecycle, BlockObserver(listener))
    }

    fun removeBlackList(userId: String?, listener: BlockListener?) {
        subscribeWithCallback(getUgcApi().removeBlackList(RequestParams().put("user_id", userId).build()), lifecycle, BlockObserver(listener))
    }

    fun userIsBlack(userId: String?, listener: BlockListener?) {
        subscribeWithCallback(getUgcApi().userIsBlack(RequestParams().put("user_id", userId).build()), lifecycle, BlockObserver(listener))
    }

    /** Gets the block state of a user after a black-list request (null when it failed). */
    fun interface BlockListener {
        fun onBlock(block: Block?)
    }

    /**
     * Maps each outcome to one onBlock call: the data on a successful answer, null on an
     * unsuccessful one or on failure. A null listener drops the result.
     */
    private class BlockObserver(val listener: BlockListener?) : ResponseObserver<Block>() {
        override fun onFailure(e: Throwable?) {
            listener?.onBlock(null)
        }

        override fun onSuccess(response: BaseResponse<Block>?) {
            listener?.onBlock(if (response?.isSuccess == true) response.data else null)
        }
    }

    /**
     * The messaging service comes from RtmRepo; getImToken fetches the RtmToken through it.
     */
    fun getImApi(): ImApi = RtmRepo.rtmService

    fun getImToken(observer: ResponseObserver<RtmToken>) {
        subscribeWithCallback(getImApi().getImToken(RequestParams().build()), lifecycle, observer)
    }
}
