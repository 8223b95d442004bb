package app.rx.lifecycle

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse

// Observer that ignores both the response and any error.
class SilentResponseObserver : ResponseObserver<Any>() {
    override fun onSuccess(response: BaseResponse<Any>?) {
    }

    /**
     * Failures are dropped without logging, so callers get no signal that the request failed.
     */
    override fun onFailure(e: Throwable?) {
    }
}
