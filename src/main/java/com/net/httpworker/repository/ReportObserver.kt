/*
 * Observer for report responses that ignores both the success response and any failure.
 */
package com.net.httpworker.repository

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse

class ReportObserver : ResponseObserver<Any?>() {
    override fun onSuccess(response: BaseResponse<Any?>?) {
    }

    override fun onFailure(e: Throwable?) {
    }
}
