/*
 * Hosts three child fragments in three containers and switches between them with a row of tab
 * labels. Only the selected container is visible and only its label has the selected color. The
 * tab labels and the more button share one click handler, handleClick. The more sheet's option
 * opens a clear dialog, which on confirm deletes the user's conversations. The friends and like-me
 * pages put their counts into the tab labels through the two public update methods.
 */
package com.cb.peachu.imkit.ui

import app.callkit.handlers.ClickHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.im.Conversation
import app.prefs.UserSession
import callback.ConversationCallback
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.dialog.ClearConversationDialog
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService

/**
 * The Message tab (route /im/chat/fragment): the recent conversations, the friends and the
 * like-me pages under one tab row; the friends and like-me pages report their counts to it. The
 * more button opens the more sheet (do-not-disturb, delete history).
 */
class MessageFragment : Fragment() {
    /**
     * Index-aligned with tabs: the tab at index i shows the container at pages[i].
     */
    private val pages = intArrayOf(R.id.message_container, R.id.friends_container, R.id.like_me_container)
    private val tabs = intArrayOf(R.id.tab_message, R.id.tab_friends, R.id.tab_like_me)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Children are added only on first creation; after recreation the fragment manager
        // restores them, and adding again would stack duplicates.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.message_container, ConversationFragment())
                .add(R.id.friends_container, FriendFragment())
                .add(R.id.like_me_container, LikeMeFragment())
                .commitNow()
        }
        (tabs + R.id.iv_more).forEach { id -> view.findViewById<View>(id).setOnClickListener(ClickHandler(this, 6)) }
        // Always starts on the conversation page, also after recreation.
        selectPage(0)
    }

    fun handleClick(view: View) {
        // indexOf gives -1 for ids outside tabs, such as the more button, so those skip the page
        // switch.
        val page = tabs.indexOf(view.id)
        if (page >= 0) selectPage(page)
        if (view.id == R.id.iv_more) {
            val more = MessageMoreFuncDialog()
            more.setOptionClickListener(object : MessageMoreFuncDialog.OptionClickListener {
                // The clicked option view is not checked, so any option in the sheet opens the
                // clear dialog.
                override fun onOptionClick(optionView: View) = showClearConversationDialog()
            })
            more.showDialog(context, null)
        }
    }

    /** The more sheet's delete-history option: on confirm, every conversation of the user goes. */
    private fun showClearConversationDialog() {
        val dialog = ClearConversationDialog()
        // On confirm, all of the user's conversations are fetched and the list handed to the
        // callback is deleted in one call.
        dialog.confirm = {
            val conversations = IMCore.getService(ConversationService::class.java)
            conversations.getAllConversation(UserSession.getInstance().userId, object : ConversationCallback {
                override fun deleteExpiredConversations(conversations: List<Conversation>?) {
                    IMCore.getService(ConversationService::class.java).deleteConversations(conversations)
                }
            })
        }
        dialog.showDialog(context, null)
    }

    private fun selectPage(page: Int) {
        // Without a view there is nothing to toggle, so calls before onViewCreated or after the
        // view is destroyed do nothing.
        val root = view ?: return
        // The selected container is VISIBLE and the rest GONE, so the hidden pages take no layout
        // space.
        pages.forEachIndexed { i, id -> root.findViewById<View>(id).visibility = if (i == page) View.VISIBLE else View.GONE }
        tabs.forEachIndexed { i, id ->
            root.findViewById<TextView>(id).setTextColor(
                ContextCompat.getColor(root.context, if (i == page) R.color.im_tab_selected else R.color.im_tab_text)
            )
        }
    }

    private fun showCount(tab: Int, title: Int, num: Int) {
        // A positive count is formatted with the title, e.g. num 3 gives im_tab_count filled with
        // the title and 3; zero or less shows the bare title.
        val text = if (num > 0) getString(R.string.im_tab_count, getString(title), num) else getString(title)
        view?.findViewById<TextView>(tab)?.text = text
    }

    /**
     * Shows the friend count on the friends tab label.
     */
    fun updateFriendUserNum(num: Int) = showCount(R.id.tab_friends, R.string.im_tab_friends, num)

    /**
     * Shows the like-me count on the like-me tab label.
     */
    fun updateLikeMeNum(num: Int) = showCount(R.id.tab_like_me, R.string.im_tab_like_me, num)
}
