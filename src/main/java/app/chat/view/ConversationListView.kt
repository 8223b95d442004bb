/*
 * Declares the callbacks a conversation list screen implements to receive intimacy conversation
 * lists, single new conversations and deletions.
 */
package app.chat.view

import viewmodel.ChatCardViewModel
import app.im.Conversation

interface ConversationListView : ChatCardViewModel {
    fun onReceiveIntimacySuperConversation(conversation: Conversation)
    fun onConversationDelete(data: List<Conversation>?)
    fun onIntimacyConversationList(data: List<Conversation>?)
    fun onReceiveIntimacyFriendsConversation(conversation: Conversation)
}
