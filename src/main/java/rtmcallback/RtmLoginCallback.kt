package rtmcallback

import com.cb.rtm.RtmManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/** Result of the messaging login: 0 when logged in, else the service's error code (logged). */
class RtmLoginCallback(private val onResult: (Int) -> Unit, private val manager: RtmManager) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        onResult(0)
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        manager.logError("loginRtm: " + errorInfo.errorCode + " " + errorInfo.errorDescription)
        onResult(errorInfo.errorCode)
    }
}
