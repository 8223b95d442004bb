/*
 * Stores, queries and sends one-to-one chat messages through the DAO session from
 * IMMessageDbManager. generateIMMessage builds each message with a random UUID id and a channel
 * key made from the sender and peer pair, and content is re-serialized before every save.
 * sendMessage saves the message as SENDING and passes its JSON to the Agora RTM client. On the
 * send result it sets the final status, saves again, notifies MessageObserver and updates the
 * conversation. List queries run on ThreadPool workers, read newest-first up to count, reorder
 * oldest-first, attach bodies and call back on the main thread.
 */
package com.cb.rtm.im.service.impl

import callback.MessageListCallback
import com.cb.rtm.RtmManager
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.database.im.IMMessageDao
import com.library.common.handler.ThreadPool
import io.agora.rtm.SendMessageOptions
import listener.SendResultListener
import app.im.Message2
import app.im.OutgoingMessage
import java.util.UUID

class MessageServiceImpl : MessageService {

    /**
     * The bulk delete skips the session's entity cache, so the session is cleared afterwards;
     * otherwise later reads could still return the deleted row from the cache.
     */
    override fun deleteMessage(message: Message2?) {
        if (message == null) return
        val manager = IMMessageDbManager.getInstance()
        manager.session.queryBuilder(Message2::class.java)
            .where(IMMessageDao.Properties.Message_id.eq(message.messageId))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        manager.session.clear()
    }

    /**
     * A null or empty channel deletes nothing; otherwise every message in that channel is removed
     * and the session cache is cleared.
     */
    override fun deleteMessageByChannel(channel: String?) {
        if (channel.isNullOrEmpty()) return
        val manager = IMMessageDbManager.getInstance()
        manager.session.queryBuilder(Message2::class.java)
            .where(IMMessageDao.Properties.Channel_id.eq(channel))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities()
        manager.session.clear()
    }

    /**
     * Only builds the message in memory; callers decide whether and with which status to save it.
     */
    override fun generateIMMessage(senderId: String?, peerId: String?, message: OutgoingMessage): Message2 {
        val imMessage = Message2()
        imMessage.messageId = UUID.randomUUID().toString()
        imMessage.channelId = MessageUtils.channelPairKey(senderId, peerId)
        imMessage.senderId = senderId
        imMessage.receiverId = peerId
        imMessage.timeStamp = System.currentTimeMillis()
        imMessage.auto = false
        imMessage.messageType = message.identity()
        imMessage.appId = message.appId()
        imMessage.outgoing = message
        // Serialized after outgoing and the other fields are set, so the stored JSON is built from
        // the finished object.
        imMessage.content = imMessage.toJsonString()
        imMessage.status = Status.SENDING
        return imMessage
    }

    /**
     * The body is attached before serializing so that content is built from the attached body.
     */
    override fun insertMessage(message: Message2?, notify: Boolean) {
        if(message==null) return
        MessageUtils.attachBody(message)
        message.content = message.toJsonString()
        IMMessageDbManager.getInstance().saveMessage(message)
        if (notify) {
            MessageObserver.notifyMessage(message)
        }
    }

    /**
     * Saved directly as SUCCESS instead of going through sendMessage, so nothing is sent over RTM.
     */
    override fun insertMessage(senderId: String?, peerId: String?, message: OutgoingMessage, notify: Boolean) {
        val imMessage = generateIMMessage(senderId, peerId, message)
        imMessage.status = Status.SUCCESS
        MessageUtils.attachBody(imMessage)
        imMessage.content = imMessage.toJsonString()
        IMMessageDbManager.getInstance().saveMessage(imMessage)
        if (notify) {
            MessageObserver.notifyMessage(imMessage)
        }
    }

    override fun queryMessageByMessageId(messageId: String?): Message2? {
        val messageDb = IMMessageDbManager.getInstance()
        // The cache is cleared first so the lookup reads the database rather than a stale cached
        // entity.
        messageDb.session.clear()
        var message: Message2? = null
        // A null or empty id skips the query, and attachBody then receives null.
        if (!messageId.isNullOrEmpty()) {
            val list = messageDb.messageDao().queryBuilder()
                .where(IMMessageDao.Properties.Message_id.eq(messageId)).limit(1).list()
            if (!list.isNullOrEmpty()) {
                message = list[0]
            }
        }
        MessageUtils.attachBody(message)
        return message
    }

    override fun queryMessageList(
        count: Long, userId: String?, peerId: String?,
        callback: MessageListCallback?
    ) {
        queryMessageList(count, MessageUtils.channelPairKey(userId, peerId), callback)
    }

    override fun queryMessageList(count: Long, channel: String?, callback: MessageListCallback?) {
        // An empty channel calls back at once on the calling thread with null; otherwise the
        // result arrives later on the main thread.
        if (channel.isNullOrEmpty()) {
            deliverChannelMessages(callback, null)
            return
        }
        ThreadPool.execute {
            val messageDb = IMMessageDbManager.getInstance()
            val list = if (channel.isNullOrEmpty()) {
                null
            } else {
                // Rows with a timestamp later than now are left out. With count 20 and 50 stored
                // messages, the 20 newest are read.
                val now = System.currentTimeMillis()
                messageDb.messageDao().queryBuilder()
                    .where(
                        IMMessageDao.Properties.Channel_id.eq(channel),
                        IMMessageDao.Properties.Time_stamp.le(now)
                    )
                    .orderDesc(IMMessageDao.Properties.Time_stamp)
                    .offset(0 * count.toInt())
                    .limit(count.toInt())
                    .list()
            }
            // Fetched newest first; handed out oldest first.
            if (list != null && list.size > 1) {
                // Sorting ascending by timestamp turns the newest-first page into oldest-first
                // order, so the 20 rows go from oldest to newest.
                list.sortWith { message1, message2 ->
                    message1.timeStamp.compareTo(
                        message2.timeStamp
                    )
                }
            }
            list?.forEach { MessageUtils.attachBody(it) }
            ThreadPool.runOnMainThread { deliverChannelMessages(callback, list) }
        }
    }

    /**
     * Pages older history before an anchor message: rows at or before its timestamp, other than
     * the anchor itself. Rows that share the anchor's timestamp are included.
     */
    override fun queryMessageList(count: Long, message: Message2?, callback: MessageListCallback?) {
        if (message == null) {
            deliverMessageHistory(callback, null)
            return
        }
        ThreadPool.execute {
            val messageDb = IMMessageDbManager.getInstance()
            val list = messageDb.messageDao().queryBuilder()
                .where(
                    IMMessageDao.Properties.Channel_id.eq(message.channelId),
                    IMMessageDao.Properties.Time_stamp.le(message.timeStamp),
                    IMMessageDao.Properties.Message_id.notEq(message.messageId)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp).limit(count.toInt()).list()
            // Reordered oldest-first, as in the channel query, before bodies are attached and the
            // list is delivered.
            if (list != null && list.size > 1) {
                list.sortWith { message1, message2 ->
                    message1.timeStamp.compareTo(
                        message2.timeStamp
                    )
                }
            }
            list?.forEach { MessageUtils.attachBody(it) }
            ThreadPool.runOnMainThread { deliverMessageHistory(callback, list) }
        }
    }

    override fun sendMessage(peerId: String?, message: OutgoingMessage) {
        val senderId = IMCore.getService(UserService::class.java).getLoginUserId()
        val channelId = MessageUtils.channelPairKey(senderId, peerId)
        // An empty channel key stops here, before anything is saved or sent.
        if (channelId.isNullOrEmpty()) return
        val client = RtmManager.instance()
        // If rtmClient is null, the message is still saved as SENDING, but no send happens and no
        // result callback follows.
        val rtmMessage = client.rtmClient?.createMessage()
        val im = generateIMMessage(senderId, peerId, message)
        rtmMessage?.text = im.toJsonString()
        val options: SendMessageOptions = SendMessageOptions()
        im.status = Status.SENDING
        insertMessage(im)

        client.rtmClient?.sendMessageToPeer(
            peerId,
            rtmMessage,
            client.sendMessageOptions, SendResultListener({ code ->
                im.status = if (code == 0) Status.SUCCESS else Status.FAIL
                // The new status is saved before observers and the conversation service see it.
                updateMessage(im)
                MessageObserver.notifySendResult(code, im.status.name, im)
                IMCore.getService(ConversationService::class.java).addOrUpdateConversation(im, true)
            }, client)
        )
    }

    /**
     * Re-serializes content from the current fields so the stored JSON matches changes such as a
     * new status.
     */
    override fun updateMessage(message: Message2?) {
        if (message == null) return
        message.content = message.toJsonString()
        IMMessageDbManager.getInstance().saveMessage(message)
    }

    /**
     * Both helpers forward to the callback and do nothing when it is null.
     */
    companion object {
        private fun deliverChannelMessages(
            callback: MessageListCallback?,
            list: List<Message2>?
        ) {
            callback?.onMessageList(list)
        }

        private fun deliverMessageHistory(
            callback: MessageListCallback?,
            list: List<Message2>?
        ) {
            callback?.onMessageList(list)
        }
    }
}
