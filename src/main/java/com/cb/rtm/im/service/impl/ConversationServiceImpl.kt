/*
 * Keeps one conversation row per channel in step with stored messages. addOrUpdateConversation
 * finds or builds the row for a message, updates its preview, unread count and visibility, saves
 * it, and can notify MessageObserver and the registered observers. Reads query rows by user id and
 * post the result back; deletes remove rows in one transaction and post the deleted list.
 */
package com.cb.rtm.im.service.impl

import androidx.window.embedding.f_2
import app.prefs.UserSession
import advert.DispatchRunnable
import app.im.Conversation
import app.im.Message2
import callback.ConversationCallback
import callback.UnReadCountListener
import com.cb.rtm.im.ConversationListener
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.MessageUtils
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.database.im.ConversationDao
import com.library.common.handler.ThreadPool
import observer.ConversationObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Conversations in the IM database, one row per channel (the pair key of the two ids). Reads
 * that hand a list on run on the pool and answer on the main thread; observers hear of changes
 * and deletes on the main thread.
 */
class ConversationServiceImpl : ConversationService, MsgServiceObserver {
    /**
     * Copy-on-write lets any thread register or remove observers while a posted notification
     * iterates; addIfAbsent lists each observer only once.
     */
    private val observers = CopyOnWriteArrayList<ConversationObserver>()

    private fun db() = ConversationDbManager.getInstance()

    override fun observerConversationChange(observer: ConversationObserver, register: Boolean) {
        if (register) observers.addIfAbsent(observer) else observers.remove(observer)
    }

    override fun getConversation(userId: String?, peerId: String?): Conversation? {
        // Finds the row by the key MessageUtils builds from the two ids; no key gives null.
        return db().findConversation(MessageUtils.channelPairKey(userId, peerId))
    }

    override fun generateConversation(userId: String?, peerId: String?): Conversation? {
        val channelId = MessageUtils.channelPairKey(userId, peerId)
        // The new row is not saved here.
        if (channelId.isNullOrEmpty()) return null
        val conversation = Conversation()
        conversation.channelId = channelId
        conversation.userId = userId
        conversation.peerId = peerId
        return conversation
    }

    override fun addConversation(conversation: Conversation?) {
        db().saveConversation(conversation)
    }

    override fun updateConversation(conversation: Conversation?) {
        conversation ?: return
        db().saveConversation(conversation)
        notifyChange(conversation)
    }

    override fun addOrUpdateConversation(message: Message2?, notify: Boolean) {
        message ?: return
        // With nobody signed in, the sender counts as the user, so the message is treated as
        // outgoing to its receiver.
        val me = IMCore.getService(UserService::class.java).getLoginUserId()
            .takeUnless { it.isNullOrEmpty() } ?: message.senderId
        val incoming = message.senderId != me
        // For example, signed in as a: a message from b gives peer b and one more unread, while a
        // message from a to b gives peer b and no change in unread.
        val peerId = if (incoming) message.senderId else message.receiverId
        // An existing row is found by the message's channel id; only when there is none is a row
        // built from the pair key.
        val conversation = db().findConversation(message.channelId)
            ?: generateConversation(me, peerId) ?: return
        conversation.timestamp = message.timeStamp
        conversation.extra = message.content
        // Any message that is not text clears remark to an empty string.
        conversation.remark = (message.outgoing as? TextMessage)?.message_content ?: ""
        if (incoming) conversation.unread += 1
        // A call record leaves visible as it was, so a call record alone does not bring a hidden
        // conversation into getAllConversation's list.
        if (message.outgoing !is CallRecordMessage) conversation.visible = true
        db().saveConversation(conversation)
        if (notify) notifyChange(conversation)
    }

    override fun getAllConversation(userId: String?, callback: ConversationCallback?) {
        ThreadPool.execute {
            // An empty user id gives a null list without a query; otherwise only visible rows are
            // read, pinned first, then newest first.
            val list = if (userId.isNullOrEmpty()) null else db().dao().queryBuilder()
                .where(ConversationDao.Properties.User_id.eq(userId), ConversationDao.Properties.Visible.eq(true))
                .orderDesc(ConversationDao.Properties.Pinned, ConversationDao.Properties.Time_stamp)
                .list()
            ThreadPool.post(f_2(callback, list, 5))
        }
    }

    override fun getConversationInPeerIds(userId: String?, peerIds: List<String?>?, callback: ConversationCallback?) {
        ThreadPool.execute(ArgsRunnable(userId, peerIds, callback, 0))
    }

    override fun getUnReadCount(userId: String?, listener: UnReadCountListener?) {
        getAllConversation(userId, object : ConversationCallback {
            override fun deleteExpiredConversations(conversations: List<Conversation>?) {
                // Sums unread over visible rows only, so unread counts in hidden rows are skipped.
                // For example, rows with 2 and 3 give 5, and a null list gives 0.
                listener?.onCount(conversations?.sumOf { it.unread } ?: 0)
            }
        })
    }

    override fun deleteConversation(channelId: String?) {
        // With no stored row, nothing is deleted and no one is told.
        val conversation = db().findConversation(channelId) ?: return
        deleteConversations(listOf(conversation))
    }

    override fun deleteConversation(userId: String?, peerId: String?) {
        deleteConversation(MessageUtils.channelPairKey(userId, peerId))
    }

    override fun deleteConversations(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) return
        // All rows are deleted in one transaction, then the same list is posted onward.
        db().dao().deleteInTx(list)
        ThreadPool.post(DispatchRunnable(list, 3))
    }

    private fun notifyChange(conversation: Conversation) {
        // MessageObserver hears first, on the calling thread; the registered observers hear later,
        // once the post runs.
        MessageObserver.notifyConversations(conversation)
        ThreadPool.post { observers.forEach { it.onConversationChange(conversation) } }
    }

    companion object {
        /** On the main thread: tells the observers that the conversations in the list were deleted. */
        @JvmStatic
        fun handleConversationList(list: List<*>) {
            // The cast holds because IMCore returns this same ConversationServiceImpl for
            // MsgServiceObserver, so these are the observers registered there.
            val service = IMCore.getService(ConversationService::class.java) as ConversationServiceImpl
            @Suppress("UNCHECKED_CAST")
            service.observers.forEach { it.onConversationDelete(list as List<Conversation>) }
        }

        /** The pool's part of getConversationInPeerIds: reads, then answers on the main thread. */
        @JvmStatic
        fun deliverConversations(userId: String?, peerIds: Collection<String?>?, callback: ConversationCallback?) {
            // No user or no peer ids gives a null list. Otherwise the result is rows for those
            // peers, hidden ones included, newest first, without putting pinned rows first.
            val list = if (userId.isNullOrEmpty() || peerIds.isNullOrEmpty()) null else ConversationDbManager.getInstance().dao().queryBuilder()
                .where(ConversationDao.Properties.User_id.eq(userId), ConversationDao.Properties.Peer_id.`in`(peerIds))
                .orderDesc(ConversationDao.Properties.Time_stamp)
                .list()
            callback?.let { ThreadPool.post(com.applovin.exoplayer2.b.DispatchRunnable(it, list, 5)) }
        }

        @JvmStatic
        fun deliverConversations(callback: ConversationCallback?, list: List<*>?) {
            @Suppress("UNCHECKED_CAST")
            callback?.deleteExpiredConversations(list as List<Conversation>?)
        }

        /** The signed-in user's conversations with these peers, read on the pool. */
        @JvmStatic
        fun loadConversations(peerIds: Array<String>?, callback: ConversationCallback) =
            deliverConversations(UserSession.getInstance().userId, peerIds?.toList(), callback)

        /** Hands one listener the stored conversation of a channel. */
        @JvmStatic
        fun notifyConversationListener(channelId: String?, listener: ConversationListener?) {
            // An empty channel id or a missing row gives the listener null, which
            // ConversationListener reads as a change to the whole list.
            listener?.onConversationChanged(ConversationDbManager.getInstance().findConversation(channelId))
        }
    }
}
