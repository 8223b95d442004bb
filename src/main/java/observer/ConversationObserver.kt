package observer

import app.im.Conversation

/** Watches conversations change or go (MsgServiceObserver.observerConversationChange). */
interface ConversationObserver {
    fun onConversationChange(conversation: Conversation)

    fun onConversationDelete(list: List<Conversation>)
}
