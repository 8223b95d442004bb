package delay

import app.im.Message2
import com.cb.call.CallManager
import io.reactivex.functions.Consumer

/** A scripted message of the host's pre-recorded call video, handed to the call screen when its timer fires. */
class DelayedMessageSender(private val callManager: CallManager, private val message: Message2) : Consumer<Long> {
    override fun accept(tick: Long) {
        callManager.callListener?.receiveFakeMessage(message)
    }
}
