/*
 * Exercises messaging end to end: the IM login, sending and receiving through the inherited
 * server, the stored history and conversations, the main screen's incoming-message banner and the
 * Message tab's list. The IMCore services are fetched on each use and shared by the whole process,
 * so every test logs out in @After. Callback-based queries become plain return values: the
 * callback's list is captured in a local and idleUntil waits for it. Actions of the second account
 * go through peerSession, tomSays, tomSends and post, with the value peerSession returns passed as
 * that peer's token.
 */
package com.peachu.lite

import app.im.Conversation
import app.im.Message2
import app.prefs.UserSession
import callback.ConversationCallback
import callback.MessageListCallback
import com.cb.im.IMAppInitializer
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.peachu.callkit.CommonCallManager
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.UserService
import com.net.httpworker.entity.LifeEvent
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import android.widget.TextView
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.MessageFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.im.IMUser
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.imkit.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.activity.SplashActivity

@RunWith(RobolectricTestRunner::class)
class MessagingTest : AppTestBase() {
    private val users get() = IMCore.getService(UserService::class.java)
    private val messages get() = IMCore.getService(MessageService::class.java)
    private val conversations get() = IMCore.getService(ConversationService::class.java)

    /**
     * Beyond signInAs, the IM login is started by giving IMAppInitializer an ON_CREATE event
     * directly; the assertion then confirms UserService reports a login.
     */
    private fun signInToMessaging(id: Long) {
        signInAs(id)
        IMAppInitializer.onLifeEventChanged(IMAppInitializer(), LifeEvent.ON_CREATE)
        idleUntil { users.isLogin() }
        assertTrue(users.isLogin())
    }

    /**
     * getAllConversation answers through the callback method deleteExpiredConversations, whose
     * list is captured; if it delivers null, got stays unset and the wait does not end on that
     * call.
     */
    private fun conversationsOf(uid: String): List<Conversation> {
        var got: List<Conversation>? = null
        conversations.getAllConversation(uid, object : ConversationCallback {
            override fun deleteExpiredConversations(conversations: List<Conversation>?) {
                got = conversations
            }
        })
        idleUntil { got != null }
        return got!!
    }

    /**
     * Reads at most 20 messages between me and peer, capturing the callback's list the same way.
     */
    private fun history(me: String, peer: String): List<Message2> {
        var got: List<Message2>? = null
        messages.queryMessageList(20, me, peer, object : MessageListCallback {
            override fun onMessageList(list: List<Message2>?) {
                got = list
            }
        })
        idleUntil { got != null }
        return got!!
    }

    /** The messaging login outlives the test's app run otherwise (IMCore is process-wide). */
    @After
    fun logoutOfMessaging() {
        users.logout()
        idleUntil { !users.isLogin() }
    }

    @Test
    fun theMainScreenShowsTheMessageTabLogsInToMessagingAndBannersAMessageReceived() {
        val peer = peerSession(10002)
        // The token is issued on the server and stored without signInAs, so the app's own start
        // path runs: SplashActivity starts the next screen and that intent builds MainActivity.
        UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(10001)))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        idleUntil { users.isLogin() }
        assertEquals("10001", users.getLoginUserId())
        idleUntil { conversations.getConversation("10001", "10000") != null } // im.json's official notice first,
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // its banner shown and gone
        // Tom's message is sent only after the official notice's banner is gone, so content_tv
        // shows his text rather than the notice.
        tomSays(peer, "m-0", "are you there?")
        idleUntil { main.findViewById<TextView>(R.id.content_tv)?.text?.toString() == "are you there?" }
        assertEquals("are you there?", main.findViewById<TextView>(R.id.content_tv)!!.text.toString())
        val badge = main.findViewById<TextView>(R.id.tvNewMessageCount)!!
        idleUntil { badge.text.toString() == "2" } // Tom's message and im.json's official notice
        assertEquals(View.VISIBLE to "2", badge.visibility to badge.text.toString())
        // The reply button must open ChattingActivity while MessageFragment stays attached to
        // MainActivity.
        main.findViewById<View>(R.id.reply_btn)!!.performClick()
        assertEquals(ChattingActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(main.supportFragmentManager.fragments.any { it is MessageFragment })
    }

    @Test
    fun sentMessageIsStoredSendingThenSucceedsAndReachesThePeer() {
        val peer = peerSession(10002)
        signInToMessaging(10001)
        // The message is stored before its send completes, so history already holds exactly one
        // entry for single() to take.
        messages.sendMessage("10002", TextMessage("hello Tom"))
        val stored = history("10001", "10002").single()
        idleUntil { messages.queryMessageByMessageId(stored.messageId)?.status == Status.SUCCESS }
        assertEquals(Status.SUCCESS, messages.queryMessageByMessageId(stored.messageId)!!.status)
        // The peer's pull returns a JSON array whose text field is itself a JSON string, so it is
        // parsed again to read message_content.
        val delivered = post("im/rtm/pull", JSONObject().put("token", peer)) as JSONArray
        assertEquals("10001", delivered.getJSONObject(0).getString("peer_id"))
        assertEquals("hello Tom", JSONObject(delivered.getJSONObject(0).getString("text")).getString("message_content"))
        idleUntil { conversationsOf("10001").any { it.peerId == "10002" } }
        val conversation = conversationsOf("10001").single { it.peerId == "10002" }
        assertEquals("10002", conversation.peerId)
        // The remark carries the last message's text, and a message sent from this side adds no
        // unread.
        assertEquals("hello Tom", conversation.remark)
        assertEquals(0, conversation.unread)
    }

    @Test
    fun aSendToAnUnknownPeerIsMarkedFailed() {
        signInToMessaging(10001)
        // No account 99999 is set up, so the stored message must end in Status.FAIL instead of
        // SUCCESS.
        messages.sendMessage("99999", TextMessage("anyone?"))
        val stored = history("10001", "99999").single()
        idleUntil { messages.queryMessageByMessageId(stored.messageId)?.status == Status.FAIL }
        assertEquals(Status.FAIL, messages.queryMessageByMessageId(stored.messageId)!!.status)
    }

    @Test
    fun receivedMessageGetsItsBodyIsStoredAndCountsUnread() {
        val peer = peerSession(10002)
        signInToMessaging(10001)
        tomSays(peer, "m-1", "hi Lily")
        // The message arrives asynchronously, so the wait is on a non-empty history; the received
        // body is then read from its outgoing field.
        idleUntil { history("10001", "10002").isNotEmpty() }
        val received = history("10001", "10002").single()
        assertEquals("hi Lily", (received.outgoing as TextMessage).message_content)
        idleUntil { conversationsOf("10001").any { it.peerId == "10002" } }
        assertEquals(1, conversationsOf("10001").single { it.peerId == "10002" }.unread)
    }

    @Test
    fun aMessageOfUnknownTypeIsStoredWithoutBody() {
        val peer = peerSession(10002)
        signInToMessaging(10001)
        // tomSends posts a raw payload, here with message_type 999 and a field the client has no
        // body type for.
        tomSends(peer, JSONObject().put("message_id", "m-2").put("message_type", 999).put("what", "?"))
        idleUntil { history("10001", "10002").isNotEmpty() }
        val received = history("10001", "10002").single()
        assertEquals(999, received.messageType)
        // The message is still stored with its type number, but outgoing stays null.
        assertNull(received.outgoing)
    }

    @Test
    fun messageTabListsConversationsWithUnreadAndCleansOldLowIntimacyOnes() {
        val peer = peerSession(10002)
        signInToMessaging(10001)
        // an old conversation with a host of no intimacy: the tab's clean-up removes it
        users.setUser(IMUser(null, "20001", "Aria", "", System.currentTimeMillis(), null).apply { extras = hashMapOf<String, Any>("intimateValue" to 0) })
        // Intimacy 0 plus a timestamp moved back by 8 * 24 * 3600 * 1000 ms, that is 8 days, makes
        // this conversation one the tab's clean-up removes.
        conversations.addConversation(conversations.generateConversation("10001", "20001")!!.apply { timestamp -= 8 * 24 * 3600 * 1000L })
        tomSays(peer, "m-3", "see you")
        idleUntil { conversations.getConversation("10001", "10002") != null }

        // The tab is hosted in a bare FragmentActivity; the controller is kept in screen so the
        // activity can be destroyed at the end.
        val tab = ARouter.getInstance().build("/im/chat/fragment").navigation() as Fragment
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = screen.get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.childCount == 3 && conversations.getConversation("10001", "20001") == null } // Tom's and the official's
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(1) // below the header's like and official entries
        assertEquals("see you", row.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        // Tom's single message gives the row an unread badge of 1.
        assertEquals("1", row.findViewById<TextView>(R.id.tv_new_count)!!.text.toString())
        assertNull(conversations.getConversation("10001", "20001"))
        screen.destroy()
    }

    @Test
    fun aCalledPeersConversationShowsAgainWithTheNextMessageButNotWithTheCallAlone() {
        val peer = peerSession(10002)
        signInToMessaging(10001)
        // A 65-second call record to 10002 is sent; the check right after it, with no wait,
        // expects no conversation with 10002 to be listed.
        CommonCallManager.instance.sendCallRecord("10001", "10002", CallRecordMessage().apply { message_content = "Video call"; duration = 65 })
        assertTrue(conversationsOf("10001").none { it.peerId == "10002" })
        tomSays(peer, "m-4", "after the call")
        // Tom's next message brings the conversation back with unread 1, so the call record itself
        // adds no unread.
        idleUntil { conversations.getConversation("10001", "10002")?.unread == 1 }
        assertEquals(1, conversationsOf("10001").single { it.peerId == "10002" }.unread)
    }
}
