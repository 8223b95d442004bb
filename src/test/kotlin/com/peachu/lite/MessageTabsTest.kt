/*
 * Drives the Message tab's friends, like-me and strangers pages, its more sheet and its header
 * entries through their real views under Robolectric, against the inherited server. Each test
 * signs in, seeds users and conversations into the IMCore services, and opens the tab by its
 * ARouter route or starts an activity. It then waits with idleUntil for the asynchronous loads
 * before asserting on views, started intents or stored state. The IMCore services hold one login
 * for the whole process, so the @After logout must run before the next test.
 */
package com.peachu.lite

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.im.IMUser
import app.prefs.UserSession
import com.library.common.user.ConfigCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.MessageFragment
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.imkit.dialog.DoNotDisturbDialog
import com.cb.peachu.imkit.dialog.MessageMoreFuncDialog
import com.cb.peachu.imkit.ui.LikeActivity
import com.cb.peachu.imkit.ui.LikeMeFragment
import com.cb.peachu.imkit.ui.StrangerActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Message tab's other pages: friends by the server's intimacy, like-me, the more sheet. */
@RunWith(RobolectricTestRunner::class)
class MessageTabsTest : AppTestBase() {
    /**
     * Looked up on each access rather than stored, so every use gets the UserService IMCore holds
     * at that moment; conversations below works the same way.
     */
    private val users get() = IMCore.getService(UserService::class.java)
    private val conversations get() = IMCore.getService(ConversationService::class.java)

    /** The Message tab by its route, as MainActivity shows it. */
    private fun openMessageTab(): Pair<FragmentActivity, Fragment> {
        // The route yields the fragment the app registered for the Message tab, cast to Fragment
        // so it can be attached to any FragmentActivity.
        val tab = ARouter.getInstance().build("/im/chat/fragment").navigation() as Fragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec and layout fixes a 1080 by 1920 frame; without a
     * layout pass the RecyclerView creates no child views and getChildAt returns null.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun friendsPageListsTheFriendsTierOfTheServersIntimacyAndOpensTheChat() {
        signInAs(10001)
        // Aria (20001) is a friend (35), Chloe (20003) a "super" one (150), Bella (20002) a stranger
        for (peer in listOf("20001", "20002", "20003")) {
            // Each peer starts with an empty extras map, so any intimateValue read later must have
            // been written by the friends page from the server's answer; the check on 20001 below
            // expects 35.
            users.setUser(IMUser(null, peer, "host$peer", "", System.currentTimeMillis(), null).apply { extras = hashMapOf() })
            conversations.addConversation(conversations.generateConversation("10001", peer))
        }
        val (_, tab) = openMessageTab()
        // The tab switch must make friends_container visible before its list is searched.
        tab.requireView().findViewById<View>(R.id.tab_friends).performClick()
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.friends_container).visibility)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // the page's auto refresh: its header's animation ends in the first request
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // One row means only the friends tier is listed: the click below opens 20001, so Aria at
        // 35 is in and Chloe at 150 and Bella are not.
        idleUntil { list.adapter?.itemCount == 1 }
        assertEquals("Friends (1)", tab.requireView().findViewById<TextView>(R.id.tab_friends).text.toString())
        assertEquals(35, users.getUser("20001")!!.extras["intimateValue"])
        // The row exists to be clicked only after layout; its click starts ChattingActivity with
        // the peer id in the peerId extra.
        list.laidOut().getChildAt(0).performClick()
        // nextStartedActivity consumes the intent, so each started screen is checked once.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChattingActivity::class.java.name, started.component!!.className)
        assertEquals("20001", started.getStringExtra("peerId"))
    }

    private fun likeMePage(tab: Fragment): LikeMeFragment {
        tab.requireView().findViewById<View>(R.id.tab_like_me).performClick()
        // single fails the test if the like-me page is missing or attached twice among the tab's
        // child fragments.
        val page = tab.childFragmentManager.fragments.single { it is LikeMeFragment } as LikeMeFragment
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the page's auto refresh
        return page
    }

    @Test
    fun likeMePageIsLockedForANonVipAndItsPayButtonOpensTheVipStore() {
        signInAs(10001)
        val (host, tab) = openMessageTab()
        val page = likeMePage(tab)
        val pay = page.requireView().findViewById<View>(R.id.tvSeeWhoLikeU)!!
        // The pay button becoming visible marks the non-VIP state being applied to the page.
        idleUntil { pay.visibility == View.VISIBLE }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(4, list.adapter!!.itemCount) // the total's header and im.json's three hosts
        assertEquals("Like me (3)", tab.requireView().findViewById<TextView>(R.id.tab_like_me).text.toString())
        // Child 1 is the first host under the header; for a non-VIP its name is masked.
        assertEquals("***", list.laidOut().getChildAt(1).findViewById<TextView>(R.id.tv_name).text.toString())
        pay.performClick()
        // The dialog is found by tag in the host's fragment manager, so the click must show it
        // under the tag VipChargeDialog.
        idleUntil { host.supportFragmentManager.findFragmentByTag("VipChargeDialog") != null }
        // the popup's banner pages through the VIP privileges (BannerItemAdapterPop)
        val popup = host.supportFragmentManager.findFragmentByTag("VipChargeDialog")!!.requireView()
        // The popup is measured and laid out by hand so its banner creates the page views that
        // viewWithText searches.
        popup.measure(0, 0); popup.layout(0, 0, 1080, 1920)
        idleUntil { viewWithText(popup, "See who likes you") != null }
        assertNotNull(viewWithText(popup, "See who likes you"))
    }

    @Test
    fun aVipSeesWhoLikesHer() {
        server.state().account(10001).vip = true
        signInAs(10001)
        val (_, tab) = openMessageTab()
        val page = likeMePage(tab)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.adapter!!.itemCount == 4 }
        // onRefresh is the method the refresh layout calls on a pull, invoked directly so the list
        // is loaded again once the page knows the account is VIP.
        page.onRefresh(page.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!) // VIP known now
        // The list is laid out again on each check so child 1 reflects the refreshed data;
        // unmasked, it reads Bella.
        idleUntil { list.laidOut().getChildAt(1)?.findViewById<TextView>(R.id.tv_name)?.text == "Bella" }
        assertEquals("Bella", list.getChildAt(1).findViewById<TextView>(R.id.tv_name).text.toString())
        // For a VIP the pay button is GONE, not merely invisible.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.tvSeeWhoLikeU)!!.visibility)
    }

    @Test
    fun moreSheetShowsTheServersDoNotDisturbTurnsItOnAfterTheConfirmStepAndOffDirectly() {
        signInAs(10001)
        val (host, tab) = openMessageTab()
        // The sheet is opened twice in this test, so a local function clicks iv_more, waits for
        // the view and returns the new instance each time.
        fun sheet(): MessageMoreFuncDialog {
            tab.requireView().findViewById<View>(R.id.iv_more).performClick()
            idleUntil { host.supportFragmentManager.findFragmentByTag("MessageMoreFuncDialog")?.view != null }
            return host.supportFragmentManager.findFragmentByTag("MessageMoreFuncDialog") as MessageMoreFuncDialog
        }
        var more = sheet()
        // Turning do-not-disturb on goes through DoNotDisturbDialog; imageSwitch becomes selected
        // only after its confirmBtn is clicked.
        more.requireView().findViewById<View>(R.id.ivTopSwitch).performClick()
        idleUntil { host.supportFragmentManager.findFragmentByTag("DoNotDisturbDialog")?.view != null }
        val confirm = host.supportFragmentManager.findFragmentByTag("DoNotDisturbDialog") as DoNotDisturbDialog
        confirm.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        // The switch is read from the first sheet, which stays shown while the change appears.
        val switch = more.requireView().findViewById<View>(R.id.imageSwitch)
        idleUntil { switch.isSelected }
        assertTrue(switch.isSelected)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the sheet closes after showing the change
        // Waiting for the first sheet to be removed ensures the next sheet() call finds the new
        // instance, not the closing one.
        idleUntil { host.supportFragmentManager.findFragmentByTag("MessageMoreFuncDialog") == null }

        more = sheet() // the state comes from the server: on; a tap now turns it off with no confirm step
        // Waiting for selected shows the reopened sheet takes the on state from the server before
        // the tap.
        idleUntil { more.requireView().findViewById<View>(R.id.imageSwitch).isSelected }
        more.requireView().findViewById<View>(R.id.ivTopSwitch).performClick()
        idleUntil { !more.requireView().findViewById<View>(R.id.imageSwitch).isSelected }
        assertFalse(more.requireView().findViewById<View>(R.id.imageSwitch).isSelected)
        assertNull(host.supportFragmentManager.findFragmentByTag("DoNotDisturbDialog"))
    }

    @Test
    fun theHeadersLikeEntryOpensTheLikeListLockedForANonVip() {
        signInAs(10001)
        val (_, tab) = openMessageTab()
        // The tab's own list is recycler_view, apart from the friends page's recyclerView; its
        // child 0 is the header holding the like and official entries.
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { list.laidOut().childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.like_layout).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LikeActivity::class.java.name, started.component!!.className)
        // The started intent is passed back to Robolectric so LikeActivity is built with exactly
        // the extras the header sent.
        val like = Robolectric.buildActivity(LikeActivity::class.java, started).setup().get()
        val cells = like.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { cells.adapter!!.itemCount == 4 }
        // The four cells are the total's header and three hosts; for a non-VIP cell 1's name is
        // masked, and tapping it must open the VIP store dialog.
        assertEquals("***", cells.laidOut().getChildAt(1).findViewById<TextView>(R.id.tv_name).text.toString())
        cells.getChildAt(1).performClick()
        idleUntil { like.supportFragmentManager.findFragmentByTag("VipChargeDialog") != null }
        assertNotNull(like.supportFragmentManager.findFragmentByTag("VipChargeDialog"))
    }

    @Test
    fun theHeadersOfficialRowOpensTheChatWithWhatTheServersOfficialAccountSent() {
        signInAs(10001)
        // the main screen takes the official account from the server's config and logs in to messaging
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The official row needs officeAccount set to 10000, and the conversation with 10000
        // appearing shows the messaging login has completed.
        idleUntil { ConfigCenter.instance.officeAccount == "10000" && conversations.getConversation("10001", "10000") != null }
        // MainActivity attaches MessageFragment itself, so the tab is taken from it instead of
        // openMessageTab.
        val tab = main.supportFragmentManager.fragments.single { it is MessageFragment }
        tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.laidOut().getChildAt(0).findViewById<View>(R.id.office_layout).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChattingActivity::class.java.name to "10000", started.component!!.className to started.getStringExtra("peerId"))
        val rows = Robolectric.buildActivity(ChattingActivity::class.java, started).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows.laidOut().childCount == 1 } // im.json's notice from the official account
        assertEquals("Welcome to Peachu Lite! Say hi to a host and start a video call.",
            rows.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun aConversationRowOpensTheChatOfItsOwnPeer() {
        signInAs(10001)
        // Bella is added before Aria, so the list's order is not taken for granted.
        for ((peer, name) in listOf("20002" to "Bella", "20001" to "Aria")) {
            users.setUser(IMUser(null, peer, name, "", System.currentTimeMillis(), null).apply { extras = hashMapOf() })
            conversations.addConversation(conversations.generateConversation("10001", peer))
        }
        val (_, tab) = openMessageTab()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Aria's row is then found by its text among children 1 and 2 rather than by position.
        idleUntil { list.laidOut().childCount == 3 } // the header over the two rows
        (1..2).map { list.getChildAt(it) }.single { viewWithText(it, "Aria") != null }.performClick()
        // The started chat must carry 20001, the clicked row's own peer, not the other one.
        assertEquals("20001", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("peerId"))
    }

    /** The messaging login outlives the test's app run otherwise (IMCore is process-wide). */
    @After
    fun logoutOfMessaging() {
        // The wait on isLogin keeps the next test from starting while the shared login is still
        // active.
        users.logout()
        idleUntil { !users.isLogin() }
    }

    @Test
    fun strangersListsConversationsWithoutIntimacyAndClearsTheirUnread() {
        signInAs(10001)
        for ((peer, intimacy) in listOf("20001" to 35, "20002" to 0)) {
            // 20001 carries intimacy 35 and 20002 carries 0; both conversations begin with 2
            // unread.
            users.setUser(IMUser(null, peer, "host$peer", "", System.currentTimeMillis(), null).apply { extras = hashMapOf<String, Any>("intimateValue" to intimacy) })
            // The !! fails the setup at once if generateConversation returns null.
            conversations.addConversation(conversations.generateConversation("10001", peer)!!.apply { unread = 2 })
        }
        val screen = Robolectric.buildActivity(StrangerActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Only 20002, with intimacy 0, counts as a stranger, so one row remains and its badge
        // reads 2.
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals("2", list.laidOut().getChildAt(0).findViewById<TextView>(R.id.tv_new_count).text.toString())
        // Clearing affects only the listed strangers: 20002 drops to 0 while 20001 keeps its 2
        // unread.
        screen.findViewById<View>(R.id.clear_unread_msg_btn).performClick()
        idleUntil { conversations.getConversation("10001", "20002")!!.unread == 0 }
        assertEquals(0, conversations.getConversation("10001", "20002")!!.unread)
        assertEquals(2, conversations.getConversation("10001", "20001")!!.unread)
    }
}
