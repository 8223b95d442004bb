package com.peachu.lite

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.im.IMUser
import app.prefs.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.FriendFragment
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Message tab's other pages: friends by the server's intimacy, like-me, the more sheet. */
@RunWith(RobolectricTestRunner::class)
class MessageTabsTest : AppTestBase() {
    private val users get() = IMCore.getService(UserService::class.java)
    private val conversations get() = IMCore.getService(ConversationService::class.java)

    private fun signIn(id: Long) {
        UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(id)))
        UserSession.getInstance().setUserId(id.toString())
    }

    /** The Message tab by its route, as MainActivity shows it. */
    private fun openMessageTab(): Pair<FragmentActivity, Fragment> {
        val tab = ARouter.getInstance().build("/im/chat/fragment").navigation() as Fragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun friendsPageListsTheFriendsTierOfTheServersIntimacyAndOpensTheChat() {
        signIn(10001)
        // Aria (20001) is a friend (35), Chloe (20003) a "super" one (150), Bella (20002) a stranger
        for (peer in listOf("20001", "20002", "20003")) {
            users.setUser(IMUser(null, peer, "host$peer", "", System.currentTimeMillis(), null).apply { extras = hashMapOf() })
            conversations.addConversation(conversations.generateConversation("10001", peer))
        }
        val (_, tab) = openMessageTab()
        tab.requireView().findViewById<View>(R.id.tab_friends).performClick()
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.friends_container).visibility)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // what the page's refresh layout calls on its auto refresh (a pull down)
        (tab.childFragmentManager.fragments.single { it is FriendFragment } as FriendFragment).refresh()
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals("Friends (1)", tab.requireView().findViewById<TextView>(R.id.tab_friends).text.toString())
        assertEquals(35, users.getUser("20001")!!.extras["intimateValue"])
        list.laidOut().getChildAt(0).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChattingActivity::class.java.name, started.component!!.className)
        assertEquals("20001", started.getStringExtra("peerId"))
    }
}
