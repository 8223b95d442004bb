package observer

import app.rx.ResponseObserver
import callinfo.CallInfo
import com.cb.call.CallManager
import com.library.common.http.BaseResponse

/** The answer to refuseCall: the refusal is recorded and the call ends, whatever the server said. */
class RefuseCallObserver(private val manager: CallManager) : ResponseObserver<CallInfo>() {
    override fun onSuccess(response: BaseResponse<CallInfo>?) = manager.onRefuseResult(response)

    override fun onFailure(e: Throwable?) = manager.onRefuseResult(null)
}
