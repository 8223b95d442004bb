/*
 * Fetches a paged blacklist through UserModel and publishes it in blackListData. refresh resets
 * page to 1, replaces the list and sets netErrorLd by outcome. loadMore advances page and puts the
 * items already loaded in front of the new page, so the LiveData holds everything fetched so far.
 * Add and remove requests skip null or empty ids and pass their results to BlockCallback.
 */
package com.cb.ugc

import android.support.v4.media.d_2
import android.support.v4.media.e

import androidx.lifecycle.MutableLiveData

import app.rx.ResponseObserver

import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.model.UserModel

class BlackListPresenter : BaseNoUIPresenter() {

    private val userModel by lazy { UserModel(lifecycle) }
    val blackListData by lazy { MutableLiveData<List<AnchorBean>>() }
    val netErrorLd = MutableLiveData<Boolean>()

    /**
     * Last requested page: refresh resets it to 1, and loadMore raises it before each request.
     */
    private var page = 1
    fun loadMore() {
        page++
        userModel.getBlackList(page, object : ResponseObserver<AnchorListData>() {
            override fun onFailure(e: Throwable?) {
                // Undo the increment so the next loadMore asks for the same page again; for
                // example, if page 3 fails, page goes back to 2 and the retry requests 3.
                page--
                blackListData.value = blackListData.value
            }

            override fun onSuccess(t: BaseResponse<AnchorListData>?) {
                // Put the already loaded items in front of the new page
                blackListData.value?.let { old ->
                    t?.data?.list?.addAll(0, old)
                }
                // A response without a list keeps the current value, so a failed merge never
                // clears what is shown.
                blackListData.value = t?.data?.list ?: blackListData.value
            }
        })
    }

    fun refresh() {
        page = 1
        userModel.getBlackList(page, object : ResponseObserver<AnchorListData>() {
            override fun onFailure(throwable: Throwable?) {
                e.o(d_2.k("e:"), throwable?.message, "BlackListPresenter")
                // Setting the unchanged value still notifies observers, alongside the error flag
                // below.
                blackListData.value = blackListData.value
                netErrorLd.value = true
            }

            override fun onSuccess(t: BaseResponse<AnchorListData>?) {
                blackListData.value = t?.data?.list
                netErrorLd.value = false
            }
        })
    }

    override fun onDetach() {
    }

    override fun start() {
    }

    fun removeBlackList(userId: String?) {
        if (userId.isNullOrEmpty()) return
        userModel.removeBlackList(userId, BlockCallback())
    }

    fun addBlackList(userId: String?) {
        if (userId.isNullOrEmpty()) return
        userModel.addBlackList(userId, BlockCallback())
    }

    fun userIsBlack(userId: String?, callback: UserModel.BlockListener?) {
        userModel.userIsBlack(userId, callback)
    }
}
