package observer

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse

/**
 * Hands a request's data to a function: the data of a successful answer, or null when the request
 * fails or the server answers an error.
 */
class CallbackObserver<T>(private val callback: (T?) -> Unit) : ResponseObserver<T>() {
    override fun onFailure(e: Throwable?) {
        callback(null)
    }

    override fun onSuccess(response: BaseResponse<T>?) {
        callback(if (response != null && response.isSuccess) response.data else null)
    }
}
