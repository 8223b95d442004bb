/*
 * Shows the friends conversation list and keeps it in step with presenter callbacks. initView
 * wires pull-to-refresh so that it asks the presenter for the "friends" list. The callbacks then
 * fill, patch or clear the ConversationAdapter. After each change the empty-state view is toggled
 * and the item count is passed to a MessageFragment parent. Every view and adapter access goes
 * through nullable references, so initViewBinding must set viewBinding before initView runs, or
 * nothing is wired. Tapping a row opens a chat or StrangerActivity and reports a click event.
 */
package com.cb.peachu.imkit.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.view.ConversationListView
import app.im.Conversation
import com.cb.im.presenter.FriendConversationPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ConversationAdapter
import com.cb.peachu.imkit.databinding.FragmentFriendConversationBinding
import com.cb.report.EventReporter
import com.library.common.structure.BaseFragment2
import com.library.common.user.ConfigCenter

class FriendFragment :
    BaseFragment2<FriendConversationPresenter, ConversationListView>(),
    ConversationListView {
    private var viewBinding: FragmentFriendConversationBinding? = null
    private var adapter: ConversationAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Both a manual pull and the autoRefresh calls below land here, so this is the single path
        // that requests the list; onIntimacyConversationList stops the spinner.
        viewBinding?.refreshLayout?.setOnRefreshListener {
            presenter?.getIntimacyValueByType("friends")
        }
        // Tapping the empty-state view retries by starting the same refresh.
        viewBinding?.multipleView?.setListener {
            viewBinding?.refreshLayout?.autoRefresh()
        }
        viewBinding?.refreshLayout?.setEnableLoadMore(false)
        val layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.layoutManager = layoutManager
        viewBinding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)
        // The adapter stays null if the fragment has no context; every later use is null-safe, so
        // the list then just stays empty.
        adapter = context?.let {
            ConversationAdapter(
                it,
                ConfigCenter.instance.officeAccount
            )
        }
        viewBinding?.recyclerView?.adapter = adapter
        // Starts the first load as soon as the views are wired.
        viewBinding?.refreshLayout?.autoRefresh()
    }

    override fun createPresenter(): FriendConversationPresenter? {
        return initPresenter(FriendConversationPresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_friend_conversation
    }

    override fun initData() {
        // This relies on initView having already created the adapter; if it is still null, no
        // click listener is attached.
        adapter?.setItemClickListener(object : ConversationAdapter.ItemClickListener {
            override fun onConversationSelected(conversation: Conversation) {

                // Rows whose channelId is "999" open StrangerActivity with no extras; every other
                // row opens a chat with that row's peerId.
                if (conversation.channelId != "999") {
                    context?.let {
                        ChattingActivity.startChatting(
                            it,
                            conversation.peerId
                        )
                    }
                } else {
                    val intent = Intent(context, StrangerActivity::class.java)
                    context?.startActivity(intent)
                }

                // Reported after either branch, with the row's peerId as anchor_id.
                EventReporter.track(
                    "click_msg",
                    mapOf(
                        Pair("source_page", "im_list_page_friends"),
                        Pair("anchor_id", conversation.peerId)
                    )
                )
            }
        })
    }

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentFriendConversationBinding.bind(it) }
    }

    /**
     * Writes visibility only when it would change, e.g. isShow=false on a GONE view returns early;
     * an INVISIBLE view also counts as hidden, so it stays INVISIBLE.
     */
    private fun showOrHideNullLayout(isShow: Boolean) {
        val isVisible = viewBinding?.multipleView?.visibility == View.VISIBLE
        if (isShow == isVisible) {
            return
        }
        viewBinding?.multipleView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    override fun onReceiveIntimacySuperConversation(conversation: Conversation) {

    }

    /**
     * Skips the officeAccount peer. A pinned conversation is removed from this list by peerId and
     * any other is added, then the empty state and count are recomputed.
     */
    override fun onReceiveIntimacyFriendsConversation(conversation: Conversation) {
        val userId = ConfigCenter.instance.officeAccount
        if (conversation.peerId == userId) {
            return
        }

        if (conversation.pinned) {
            adapter?.removeConversationByUserId(conversation.peerId)
        } else {
            adapter?.addConversation(conversation)
        }

        adapter?.let {
            showOrHideNullLayout(it.itemCount <= 0)
            updateParentUserNum(it.itemCount)
        }

    }

    /**
     * Removes the given conversations, then recomputes the empty state and parent count from what
     * remains.
     */
    override fun onConversationDelete(list: List<Conversation>?) {
        adapter?.removeConversation(list)
        adapter?.let {
            showOrHideNullLayout(it.itemCount <= 0)
            updateParentUserNum(it.itemCount)
        }
    }

    override fun onIntimacyConversationList(list: List<Conversation>?) {
        viewBinding?.refreshLayout?.finishRefresh()
        // A null or empty list and a missing adapter are handled alike: the list ends empty, 0
        // goes to the parent and the empty view shows.
        if (list.isNullOrEmpty() || adapter == null) {
            adapter?.clear()
            updateParentUserNum(0)
            showOrHideNullLayout(true)
        } else {
            // Clears before adding, so a repeated refresh replaces rows instead of duplicating
            // them.
            adapter?.clear()
            adapter?.addConversationList(list)
            adapter?.let {
                showOrHideNullLayout(it.itemCount <= 0)
                updateParentUserNum(it.itemCount)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventReporter.track(
            "im_list_page",
            mutableMapOf(Pair("list_name", "friends"))
        )
    }

    override fun onPause() {
        super.onPause()
        EventReporter.track(
            "left_im_list_page",
            mapOf(
                Pair("stay_duration", getStayDuration()),
                Pair("list_name", "friends")

            )
        )
    }

    /**
     * The count reaches only a MessageFragment parent; under any other parent it is dropped.
     */
    private fun updateParentUserNum(num: Int) {
        if (parentFragment is MessageFragment) {
            (parentFragment as MessageFragment).updateFriendUserNum(num)
        }
    }

    /**
     * Lets the parent reload the list without the pull gesture; the result still arrives through
     * onIntimacyConversationList.
     */
    fun refresh() {
        presenter?.getIntimacyValueByType("friends")
    }
}
