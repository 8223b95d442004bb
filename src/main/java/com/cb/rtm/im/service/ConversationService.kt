package com.cb.rtm.im.service

import app.im.Conversation
import app.im.Message2
import callback.ConversationCallback
import callback.UnReadCountListener

/** The signed-in user's conversations: one per peer, kept with its last message and unread count. */
interface ConversationService {
    fun getConversation(userId: String?, peerId: String?): Conversation?

    fun generateConversation(userId: String?, peerId: String?): Conversation?

    fun addConversation(conversation: Conversation?)

    fun updateConversation(conversation: Conversation?)

    /** Applies the message to its conversation (made when missing); notify tells the observers. */
    fun addOrUpdateConversation(message: Message2?, notify: Boolean = true)

    fun getAllConversation(userId: String?, callback: ConversationCallback?)

    fun getConversationInPeerIds(userId: String?, peerIds: List<String?>?, callback: ConversationCallback?)

    fun getUnReadCount(userId: String?, listener: UnReadCountListener?)

    fun deleteConversation(channelId: String?)

    fun deleteConversation(userId: String?, peerId: String?)

    fun deleteConversations(list: List<Conversation>?)
}
