/*
 * Observer that drops both results and errors, for fire-and-forget requests.
 */
package app.rx

import com.library.common.http.BaseResponse

/**
 * 空操作订阅者
 */
class NoOpSubscriber : ResponseObserver<Any>() {
    override fun onFailure(e: Throwable?) {
    }

    override fun onSuccess(response: BaseResponse<Any>?) {
    }

}
