/*
 * Abstract base for a recent-conversations screen. initData connects the three LiveData streams of
 * RecentConversationPresenter: single changes go straight into onConversationChange, and the list
 * and deletion streams go to observer objects. The companion gives static entry points that
 * forward lists to the abstract list callbacks. The fragment also handles block events (code 9015)
 * from the event bus: it updates the stored conversation's pinned and unread fields and then hands
 * that conversation to onConversationChange.
 */
package com.cb.im

import android.os.Bundle
import android.view.View
import app.events.HomeObserver
import app.events.MultiTypeObserver
import com.cb.im.presenter.RecentConversationPresenter
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.Block
import event.BusEvent
import app.im.Conversation
import org.greenrobot.eventbus.ThreadMode
import app.prefs.UserSession
import org.greenrobot.eventbus.Subscribe as k_2
import viewmodel.ChatCardViewModel

/**
 * Desc  最近会话列表
 */
abstract class RecentConversationFragment : BaseFragment2<RecentConversationPresenter, ChatCardViewModel>() {

    override fun initViewBinding(view: View) {}
    override fun initView(savedInstanceState: Bundle?) {
        // Turned on so that the @Subscribe handler onReceiveZEvent below can receive BusEvents.
        setNeedEventBus(true)
    }

    override fun initData() {
        presenter?.conversationListData?.observe(this, HomeObserver(this, 0))
        // observeForever keeps this observer active whatever the fragment's lifecycle state,
        // unlike the lifecycle-bound observe call above.
        presenter?.conversationChangeData?.observeForever {
            onConversationChange(it)
        }
        presenter?.deletedConversationData?.observeForever(MultiTypeObserver(this, 0))
    }

    override fun createPresenter(): RecentConversationPresenter? {
        return initPresenter(RecentConversationPresenter::class.java)
    }

    fun refreshRecentConversation() {
        // The loaded list comes back later through conversationListData, not as a return value.
        presenter?.getRecentConversation()
    }

    abstract fun getRecentConversation(list: List<Conversation>?)

    // 删除 7 天前的消息记录
    fun deleteThan7DayConversation() {
        presenter?.clearConversationThan7()
    }

    abstract fun onConversationChange(conversation: Conversation)

    abstract fun onDeleteConversation(list: List<Conversation>?)

    abstract fun onConversationRemove(peerId: String?)

    companion object {
        @JvmStatic
        fun dispatchRecentConversation(fragment: RecentConversationFragment, list: List<Conversation>?) =
            fragment.getRecentConversation(list)

        @JvmStatic
        fun dispatchDeleteConversation(fragment: RecentConversationFragment, list: List<Conversation>?) =
            fragment.onDeleteConversation(list)
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: BusEvent?) {
        if (event == null) {
            return
        }
        // Code 9015 is expected to carry a Block in args[0]; any other type there makes the cast
        // throw.
        if (event.code == 9015) {
            val blockResp = event.args[0] as Block
            val conversation = IMCore.getService(
                ConversationService::class.java
            ).getConversation(UserSession.getInstance().userId, blockResp!!.uid)
            if (conversation != null) {
                // The pinned flag follows the block flag, so a block pins the conversation and an
                // unblock unpins it.
                conversation!!.pinned =  blockResp!!.block
            }
            if (blockResp!!.block && conversation != null) {
                conversation!!.unread = 0
            }
            IMCore.getService(ConversationService::class.java)
                .updateConversation(conversation)
            if (conversation != null) {
                // For example, a Block with block = true leaves the conversation pinned with
                // unread 0 before subclasses see it.
                onConversationChange(conversation)
            }
        }
    }

}
