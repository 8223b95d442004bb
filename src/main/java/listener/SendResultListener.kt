package listener

import com.cb.rtm.RtmManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/** Result of a peer send: 0 when sent, else the service's error code (logged). */
class SendResultListener(private val onResult: (Int) -> Unit, private val manager: RtmManager) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        onResult(0)
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        manager.logError("sendMessageToPeer: " + errorInfo.errorCode + " " + errorInfo.errorDescription)
        onResult(errorInfo.errorCode)
    }
}
