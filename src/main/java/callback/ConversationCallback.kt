package callback

import app.im.Conversation

/** Gets a list of conversations read from the store. */
interface ConversationCallback {
    fun deleteExpiredConversations(conversations: List<Conversation>?)
}
