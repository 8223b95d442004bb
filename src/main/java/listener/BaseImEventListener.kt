package listener

import com.cb.rtm.im.CbImLogger
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

/**
 * Receives the messaging service's peer messages: each is parsed, stored (listeners hear of it)
 * and applied to its conversation.
 */
open class BaseImEventListener : RtmClientListener {
    override fun onMessageReceived(message: RtmMessage, peerId: String?) {
        val msg = MessageUtils.parseMessage(message)
        if (msg == null) {
            CbImLogger.printlnDebug("onMessageReceived: unreadable message from $peerId")
            return
        }
        IMCore.getService(MessageService::class.java).insertMessage(msg, true)
        IMCore.getService(ConversationService::class.java).addOrUpdateConversation(msg, true)
    }
}
