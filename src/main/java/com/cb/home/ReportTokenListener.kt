/*
 * Observer for the token report call; both success and failure are ignored.
 */
package com.cb.home

import com.library.common.http.BaseResponse
import app.rx.ResponseObserver

class ReportTokenListener : ResponseObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
    }

    override fun onFailure(e: Throwable?) {
    }
}
