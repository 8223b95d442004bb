/*
 * A response observer whose success and failure handlers both do nothing, so reports are
 * fire-and-forget.
 */
package com.cb.peachu.storeui.pay

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse

class ReportCallback : ResponseObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
    }

    override fun onFailure(e: Throwable?) {
    }
}
