package calltask

import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsViewData

/** The answer to whether a closed pay dialog is followed by an interstitial: callback gets isView. */
class PayDialogCallback(private val callback: (Any) -> Unit) : ResponseObserver<AdsViewData?>() {
    override fun onSuccess(response: BaseResponse<AdsViewData?>?) {
        val data = response?.data ?: return
        callback(data.isView)
    }

    override fun onFailure(e: Throwable?) {
    }
}
