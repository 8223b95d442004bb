package com.net.httpworker.model

import androidx.lifecycle.Lifecycle
import api.UserApi
import app.rx.RequestHelper
import app.rx.ResponseObserver
import api.UgcApi
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.FavLanguage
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

    fun getUgcApi(): UgcApi {
        if (ServiceManager.instance == null) ServiceManager.instance = ServiceManager()
        return ServiceManager.instance!!.create(UgcApi::class.java)
    }

    fun getBlackList(page: Int, observer: ResponseObserver<AnchorListData>) {
        subscribeWithCallback(getUgcApi().getBlackList(RequestParams().put("page", page).build()), lifecycle, observer)
    }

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

    private class BlockObserver(val listener: BlockListener?) : ResponseObserver<Block>() {
        override fun onFailure(e: Throwable?) {
            listener?.onBlock(null)
        }

        override fun onSuccess(response: BaseResponse<Block>?) {
            listener?.onBlock(if (response?.isSuccess == true) response.data else null)
        }
    }
}
