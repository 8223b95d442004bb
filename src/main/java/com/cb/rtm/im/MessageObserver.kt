/*
 * Keeps process-wide lists of listeners and fans out conversation changes, send results and new
 * messages to them. Each notify method drops a null argument, then hands its loop to ThreadPool,
 * so listeners run off the caller's thread. An exception from one listener is logged and the rest
 * are still called. Conversation and message listeners are kept in copy-on-write lists, which can
 * be changed while a notify loop walks them. The status and send-result lists are plain
 * ArrayLists.
 */
package com.cb.rtm.im

import app.chat.view.ConversationListView
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import com.library.common.handler.ThreadPool
import app.im.Conversation
import app.im.Message2

/**
 * 消息全局回调（使用回调方式）
 */
object MessageObserver {
    /**
     * 会话列表更新回调
     */
    val conversationListeners: MutableList<ConversationListener> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * 用户在线状态监听
     */
    val statusListeners: MutableList<StatusListener> by lazy {
        ArrayList()
    }

    /**
     * 发送消息的结果回调
     */
    val sendResultListener: MutableList<SendMessageCallback> by lazy {
        ArrayList()
    }

    /**
     * 新消息的接收通知
     */
    val messageListeners: MutableList<MessageListener> by lazy {
        CopyOnWriteArrayList()
    }

    /** Conversation list views, held weakly, that hear deleted conversations (SwitchRunnable 5). */
    private val conversationViews: MutableList<WeakReference<ConversationListView>> = ArrayList()

    /**
     * Java callers see this as conversationViews and get the live list field itself, so anything
     * they add or remove changes what this object holds.
     */
    @JvmStatic
    @JvmName("conversationViews")
    fun getConversationListeners(): MutableList<WeakReference<ConversationListView>> = conversationViews

    private val imEventListener by lazy {
        ImEventListener()
    }

    fun notifyConversations(conversation: Conversation?) {
        if (conversation == null) {
            return
        }
        ThreadPool.execute {
            conversationListeners.forEach {
                CbImLogger.printlnDebug("notifyConversations:" + it.javaClass.name)
                try {
                    it.onConversationChanged(conversation)
                } catch (e: Exception) {
                    CbImLogger.printlnError("notifyConversations:",e)
                }
            }

        }
    }

    fun notifySendResult(code: Int, message: String?, msg: Message2?) {
        if (msg == null) {
            return
        }
        ThreadPool.execute {
            sendResultListener.forEach {
                CbImLogger.printlnDebug("notifySendResult:" + it.javaClass.name)
                try {
                    // Listeners get only the message's channelId, not the Message2 itself, plus
                    // the text and code.
                    it.onSendResult(msg.channelId, message, code)
                }catch (e:Exception) {
                    CbImLogger.printlnError("notifySendResult:",e)
                }
            }
        }
    }
    /**
     * 单个新消息的回调
     */
    fun notifyMessage(msg: Message2?) {
        if (msg == null) {
            return
        }
        ThreadPool.execute {
            messageListeners.forEach { listener ->
                try {
                    CbImLogger.printlnDebug("notifyMessage:" + listener.javaClass.name)
                    listener.onMessage(msg)
                } catch (e: Exception) {
                    CbImLogger.printlnError("notifyMessage:",e)
                }
            }
        }
    }

    /**
     * Walks the list passed in, not conversationListeners, and calls each listener with null to
     * signal a change without naming a conversation. A null or empty list returns before anything
     * is queued.
     */
    fun notifyListeners(conversationListeners: List<ConversationListener>?) {
        if(conversationListeners == null|| conversationListeners.isEmpty()){
            return
        }
        ThreadPool.execute {
            conversationListeners.forEach {
                CbImLogger.printlnDebug("notifyConversations:" + it.javaClass.name)
                try {
                    it.onConversationChanged(null)
                } catch (e: Exception) {
                    CbImLogger.printlnError("notifyConversations:",e)
                }
            }

        }
    }
}
