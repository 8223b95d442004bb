/*
 * Stacks two vlayout adapters in one RecyclerView, with a single-row header first and the
 * conversation list after it. The conversation callbacks from RecentConversationFragment update
 * both adapters. A full list replaces the conversation rows, and single changes insert or remove
 * one row. The official account id from ConfigCenter picks which conversation also feeds the
 * header.
 */
package com.cb.peachu.imkit.ui

import android.view.View
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.im.Conversation
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cb.im.RecentConversationFragment
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ConversationAdapter
import com.cb.peachu.imkit.adapter.ConversationHeaderAdapter
import com.library.common.user.ConfigCenter

/**
 * The Message tab's first page: the header (like entry, official conversation) over the signed-in
 * user's recent conversations, newest first; a row opens the chat with its peer. Old low-intimacy
 * conversations are cleaned when the page opens.
 */
class ConversationFragment : RecentConversationFragment() {
    /**
     * Both adapters stay null until initView, so callbacks arriving earlier fall through the ?.
     * calls and change nothing.
     */
    private var adapter: ConversationAdapter? = null
    private var header: ConversationHeaderAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_conversation

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The !! throws if fragment_conversation has no recycler_view, so this id is required.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val layoutManager = VirtualLayoutManager(requireContext())
        val delegateAdapter = DelegateAdapter(layoutManager, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = delegateAdapter
        val official = ConfigCenter.instance.officeAccount
        header = ConversationHeaderAdapter(requireContext(), official).also {
            // One null item gives the header adapter exactly one row; the header's content comes
            // later from updateOfficial.
            it.addAll(listOf(null))
            delegateAdapter.addAdapter(it)
        }
        adapter = ConversationAdapter(requireContext(), official).also {
            it.setItemClickListener(object : ConversationAdapter.ItemClickListener {
                override fun onConversationSelected(conversation: Conversation) {
                    // Opens the chat through the router with the peer id as the "peerId" extra.
                    ARouter.getInstance().build("/im/chat/activity")
                        .withString("peerId", conversation.peerId).navigation(context)
                }
            })
            delegateAdapter.addAdapter(it)
        }
    }

    companion object {
        /** The page's action view: the recent conversations are read again. */
        @JvmStatic
        fun onActionViewClick(fragment: ConversationFragment, v: View?) = fragment.refreshRecentConversation()
    }

    override fun initData() {
        super.initData()
        // Cleanup is requested first and the recent list is read right after, both on the page's
        // first data load.
        deleteThan7DayConversation()
        refreshRecentConversation()
    }

    override fun getRecentConversation(list: List<Conversation>?) {
        // A full list replaces the rows: clear first so entries missing from the new list
        // disappear.
        adapter?.clear()
        adapter?.addConversationList(list)
        // The header shows the official account's conversation only if the list contains one;
        // otherwise the header keeps what it had.
        list?.firstOrNull { it.peerId == ConfigCenter.instance.officeAccount }?.let { header?.updateOfficial(it) }
    }

    override fun onConversationChange(conversation: Conversation) {
        // The official conversation updates the header and, when visible, is also added to the
        // list like any other.
        if (conversation.peerId == ConfigCenter.instance.officeAccount) header?.updateOfficial(conversation)
        if (conversation.visible) {
            adapter?.addConversation(conversation)
        } else {
            // A conversation marked not visible is taken out of the list by its peer id.
            onConversationRemove(conversation.peerId)
        }
    }

    override fun onDeleteConversation(list: List<Conversation>?) {
        adapter?.removeConversation(list)
    }

    override fun onConversationRemove(peerId: String?) {
        // A null peer id is ignored, as there is nothing to match rows against.
        peerId ?: return
        adapter?.removeConversationByUserId(peerId)
    }
}
