/*
 * Declares how messages are built, stored, sent, updated, deleted and read back.
 */
package com.cb.rtm.im.service

import app.im.Message2
import app.im.OutgoingMessage
import callback.MessageListCallback

/** Sends messages and keeps the local message store. */
interface MessageService {
    fun generateIMMessage(senderId: String?, peerId: String?, message: OutgoingMessage): Message2

    /**
     * notify defaults to false here, while ConversationService.addOrUpdateConversation defaults to
     * true.
     */
    fun insertMessage(message: Message2?, notify: Boolean = false)

    fun insertMessage(senderId: String?, peerId: String?, message: OutgoingMessage, notify: Boolean)

    fun sendMessage(peerId: String?, message: OutgoingMessage)

    fun updateMessage(message: Message2?)

    fun deleteMessage(message: Message2?)

    fun deleteMessageByChannel(channel: String?)

    fun queryMessageByMessageId(messageId: String?): Message2?

    fun queryMessageList(count: Long, userId: String?, peerId: String?, callback: MessageListCallback?)

    /**
     * A list can be chosen by the two user ids, by channel or by a message; each of these takes a
     * count and answers through the callback.
     */
    fun queryMessageList(count: Long, channel: String?, callback: MessageListCallback?)

    fun queryMessageList(count: Long, message: Message2?, callback: MessageListCallback?)
}
