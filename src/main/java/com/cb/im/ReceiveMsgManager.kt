/*
 * The single listener is built lazily and joins MessageObserver the first time instanceLazy is
 * read; until then no messages reach it. Each incoming message from another user finds or creates
 * the conversation with its sender. A text body becomes the conversation's remark, and
 * inAppManager shows the conversation on the main thread.
 */
package com.cb.im

import app.im.Message2
import com.cb.peachu.imkit.notification.MessageInAppManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageListener
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool

/** Hears of each message received and hands it, with its conversation, to the in-app banner. */
class ReceiveMsgManager : MessageListener {
    var inAppManager: MessageInAppManager? = null

    override fun onMessage(message: Message2) {
        val me = IMCore.getService(UserService::class.java).getLoginUserId()
        // Messages whose sender is the logged-in user are skipped.
        if (message.senderId == me) return
        val conversations = IMCore.getService(ConversationService::class.java)
        val conversation = conversations.getConversation(me, message.senderId)
            ?: conversations.generateConversation(me, message.senderId) ?: return
        // A message that is not text keeps the conversation's previous remark.
        conversation.remark = (message.outgoing as? TextMessage)?.message_content ?: conversation.remark
        // Nothing shows while inAppManager is null.
        ThreadPool.runOnMainThread { inAppManager?.show(conversation) }
    }

    companion object {
        @JvmStatic
        val instanceLazy = lazy { ReceiveMsgManager().also { MessageObserver.messageListeners.add(it) } }
    }
}
