/*
 * Observer for product-detail responses that takes no action on success or failure.
 */
package com.net.httpworker.repository

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse

class ProductLoadObserver : ResponseObserver<Any?>() {
    override fun onSuccess(response: BaseResponse<Any?>?) {
    }

    override fun onFailure(e: Throwable?) {
    }
}
