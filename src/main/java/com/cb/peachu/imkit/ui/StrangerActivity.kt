/*
 * Lists the user's conversations whose peer has an intimacy value below 1, leaving out the
 * official account. load fetches every conversation, filters it against the cached user records,
 * and replaces the adapter contents. The clear button writes unread = 0 back for each unread row
 * and then calls load again, so the list always comes from the store. A row tap opens the chat
 * with that peer.
 */
package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.im.Conversation
import app.prefs.UserSession
import callback.ConversationCallback
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.ConversationAdapter
import com.cb.peachu.imkit.databinding.ActivityStrangerBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.user.ConfigCenter

/**
 * The stranger entry of the friends page: conversations with peers the user has no intimacy with
 * (below 1, the friends tier's floor); the button clears their unread counts.
 */
class StrangerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStrangerBinding
    private lateinit var adapter: ConversationAdapter
    /**
     * A getter, so the service is looked up on each use.
     */
    private val conversations get() = IMCore.getService(ConversationService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStrangerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The empty-state image is set once here; load only toggles the view's visibility.
        binding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        adapter = ConversationAdapter(this, ConfigCenter.instance.officeAccount)
        adapter.setItemClickListener(object : ConversationAdapter.ItemClickListener {
            override fun onConversationSelected(conversation: Conversation) {
                ChattingActivity.startChatting(this@StrangerActivity, conversation.peerId)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.clearUnreadMsgBtn.setOnClickListener {
            // Only rows with unread messages are written back, so rows already at zero cause no
            // update.
            adapter.list.filter { it.unread > 0 }.forEach {
                it.unread = 0
                conversations.updateConversation(it)
            }
            // Reloads from the store rather than trusting the edited in-memory rows.
            load()
        }
        load()
    }

    private fun load() {
        conversations.getAllConversation(UserSession.getInstance().userId, object : ConversationCallback {
            override fun deleteExpiredConversations(conversations: List<Conversation>?) {
                val users = IMCore.getService(UserService::class.java)
                // A missing user, missing extras or missing intimateValue counts as 0, so such
                // peers are listed; e.g. 0 is kept and 1 or more is dropped.
                val strangers = conversations.orEmpty().filter {
                    it.peerId != ConfigCenter.instance.officeAccount &&
                        ((users.getUser(it.peerId)?.extras?.get("intimateValue") as Int?) ?: 0) < 1
                }
                // Clear before adding so each load replaces the list rather than appending to it.
                adapter.clear()
                adapter.addConversationList(strangers)
                // The empty view shows only when no stranger remains after the filter.
                binding.multipleView.visibility = if (strangers.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }
}
