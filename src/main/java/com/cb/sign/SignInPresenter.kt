/*
 * Loads the prize list and submits sign-in tasks through CommonModel, and publishes the results to
 * LiveData for observers. start triggers getPrizeList. signIn rejects task ids that are not all
 * digits, sends the rest as an integer task_id, and sets signInResult to true only on a successful
 * response. A failed prize request is only logged, so listListLiveData keeps its last value.
 */
package com.cb.sign

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.Prize
import com.net.httpworker.model.CommonModel
import app.rx.ResponseObserver
import request.RequestParams

class SignInPresenter : BaseNoUIPresenter() {

    /**
     * Created on first use and tied to the presenter's lifecycle, which subscribe also receives.
     */
    private val commonModel by lazy { CommonModel(lifecycle) }

    val listLiveData by lazy { MutableLiveData<List<Prize>>() }
    val signInResult by lazy { MutableLiveData<Boolean>() }


    fun getPrizeList() {
        val responseObservable =
            commonModel.api().prizeList(RequestParams().build())

        commonModel.subscribe(responseObservable,
            commonModel.lifecycle,
            object : ResponseObserver<Prize>() {
                override fun onSuccess(response: BaseResponse<Prize>?) {
                    Log.i("SignInPresenter", "${response?.isSuccess}")
                    // A null response or null data sets the value to null.
                    listLiveData.value = response?.data?.list
                }

                override fun onFailure(throwable: Throwable?) {
                    Log.i("SignInPresenter", "${throwable?.message}")
                }
            })
    }

    fun signIn(taskId: String?) {
        // "12" passes. "-3", "1a" and "" set false without a request.
        if (taskId.isNullOrEmpty() || !TextUtils.isDigitsOnly(taskId)) {
            signInResult.value = false
            return
        }

        val responseObservable =
            commonModel.api().signIn(RequestParams().apply {
                put("task_id", Integer.parseInt(taskId))
            }.build())

        commonModel.subscribe(responseObservable,
            commonModel.lifecycle,
            object : ResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    // A null response counts as a failure and gives false.
                    signInResult.value = response?.isSuccess == true
                }

                override fun onFailure(throwable: Throwable?) {
                    signInResult.value = false
                }
            })

    }

    override fun start() {
        getPrizeList()
    }

    override fun onDetach() {

    }

}
