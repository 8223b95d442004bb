/*
 * Response observer that ignores success and failure alike, for fire-and-forget requests.
 */
package com.cb.home

import com.library.common.http.BaseResponse

import app.rx.ResponseObserver

class NoOpAnchorListener : ResponseObserver<Any>() {
    override fun onFailure(error: Throwable?) {

    }

    override fun onSuccess(response: BaseResponse<Any>?) {

    }

}
