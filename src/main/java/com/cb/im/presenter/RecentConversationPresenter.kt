/*
 * Holds recent-conversation state for a presenter without a view and exposes it as three lazily
 * created LiveData streams: the full list, single live changes and deleted batches. Between start
 * and onDetach it is the IM conversation observer, which feeds the change and delete streams.
 * getRecentConversation loads every conversation of the signed-in user into the list stream.
 * clearConversationThan7 deletes conversations older than seven days whose peer is not the
 * official account and whose cached intimacy value is below 1.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import callback.ConversationCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import com.library.common.structure.BaseNoUIPresenter
import com.library.common.user.ConfigCenter
import app.im.Conversation
import observer.ConversationObserver
import app.prefs.UserSession

/**
 * 最近会话 Presenter
 */
class RecentConversationPresenter : BaseNoUIPresenter(), ConversationObserver {
    /**
     * Created on first access, which is RecentConversationFragment.initData subscribing to it.
     */
    val conversationListData by lazy { MutableLiveData<List<Conversation>>() }

    val conversationChangeData by lazy { MutableLiveData<Conversation>() }

    val deletedConversationData by lazy { MutableLiveData<List<Conversation>>() }

    override fun start() {
        IMCore.getService(MsgServiceObserver::class.java)
            .observerConversationChange(this, true)
    }


    override fun onDetach() {
        IMCore.getService(MsgServiceObserver::class.java)
            .observerConversationChange(this, false)
    }


    /**
     * 清理7天前的会话
     */
    fun clearConversationThan7() {
        val service =
            IMCore.getService(ConversationService::class.java)

        service.getAllConversation(
            UserSession.getInstance().userId,
            object : ConversationCallback {
                override fun deleteExpiredConversations(conversations: List<Conversation>?) {
                    val officeAccountUid =
                        ConfigCenter.instance.officeAccount
                    val now = System.currentTimeMillis()
                    // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms before now; a timestamp exactly on
                    // that limit also counts as expired.
                    val sevenDaysAgo = now - 7L * 24L * 60L * 60L * 1000L

                    // 过滤出需要删除的会话列表
                    val toDelete = conversations?.filter {
                        val timestamp = it.timestamp
                        val peerId = it.peerId
                        // 初始化，无好友信息时保持为空
                        var inti: Any? = null
                        // 获取对应的好友信息
                        val imUser = IMCore.getService(UserService::class.java)
                            .getUser(peerId)
                        // 获取亲密度属性
                        if (imUser != null) {
                            var u = imUser.extras["intimateValue"]
                            if (null === u) {
                                // A known user without a stored intimacy value counts as 0, so
                                // that user's old conversations can be deleted.
                                u = 0
                            }
                            inti = u
                        }
                        // 时间超过7天&不是官方账号&亲密度小于1
                        var condition2 = timestamp <= sevenDaysAgo
                        if(condition2){
                            condition2 = condition2 && officeAccountUid != peerId
                        }
                        if(condition2){
                            // For example, a conversation eight days old with a non-official peer
                            // of intimacy 0 is deleted, while the same conversation with intimacy
                            // 5 is kept.
                            condition2 = condition2 && inti is Int && inti < 1
                        }
                        condition2
                    }?.toMutableList()



                    IMCore.getService(ConversationService::class.java)
                        .deleteConversations(toDelete)

                }
            })
    }

    /**
     * 获取最近对话列表
     */
    fun getRecentConversation() {
        val uid = UserSession.getInstance().userId
        // With no signed-in user nothing is posted, and the stream keeps its previous value.
        if (uid.isNullOrEmpty()) return
        val service = IMCore.getService(ConversationService::class.java)

        service.getAllConversation(uid, object : ConversationCallback {
            override fun deleteExpiredConversations(list: List<Conversation>?) {
                conversationListData.value = list
            }

        })
    }

    //实时刷新
    override fun onConversationChange(conversation: Conversation) {
        val me = UserSession.getInstance().userId
        val selfConversation = conversation.peerId.equals(me)

        // 自己会话，取消pinned（如果有）
        if (selfConversation) {
            // The user's own conversation is unpinned and hidden, and saved before observers are
            // notified.
            conversation.pinned = false
            conversation.visible = false
            IMCore.getService(ConversationService::class.java)
                .updateConversation(conversation)
        }

        ThreadPool.post { conversationChangeData.value = conversation }
    }


    override fun onConversationDelete(list: List<Conversation>) {
        // Deleted batches go to the stream as they arrive from the service.
        deletedConversationData.value = list
    }

}
