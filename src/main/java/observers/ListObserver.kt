package observers

import app.rx.ResponseObserver
import callbacks.ListCallback
import com.library.common.http.BaseResponse

/**
 * Hands a list answer to its callback: the list on success, null otherwise.
 */
class ListObserver<T>(private val callback: ListCallback<T>) : ResponseObserver<List<T>>() {
    override fun onSuccess(response: BaseResponse<List<T>>?) {
        callback.onList(if (response?.isSuccess == true) response.data else null)
    }

    override fun onFailure(e: Throwable?) {
        callback.onList(null)
    }
}
