package app.callkit.observer

import app.rx.ResponseObserver
import callinfo.CallInfo
import com.cb.call.CallManager
import com.library.common.http.BaseResponse

/** The answer to agreeCall (the user picks up): the manager puts the call in progress, or ends it. */
class AgreeCallObserver(val manager: CallManager) : ResponseObserver<CallInfo>() {
    override fun onSuccess(response: BaseResponse<CallInfo>?) = manager.onAgreeResult(response)
    override fun onFailure(e: Throwable?) = manager.onAgreeResult(null)
}
