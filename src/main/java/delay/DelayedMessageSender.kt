package delay

import app.im.Message2
import com.cb.call.CallManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.MessageService
import contract.CallView
import io.reactivex.functions.Consumer

/**
 * A host's scripted message of a connected call (AnchorBean.call_config.channel_news), due when its
 * timer fires: stored in the chat and shown on the call screen as received.
 */
class DelayedMessageSender(private val manager: CallManager, private val message: Message2) : Consumer<Long> {
    override fun accept(t: Long) {
        IMCore.getService(MessageService::class.java).insertMessage(message, true)
        (manager.callView as? CallView)?.onReceiveChannelMsg(message)
    }
}
