/*
 * Exercises the home module's screens against the test server: the home tab and its list modes,
 * the host list with paging, errors and language chips, a host's profile, album unlocking, and the
 * charm rank. Fragments are hosted by attaching them to a bare FragmentActivity, while activities
 * are built from the intent that ARouter or a click hands to the shadow application. Lists are
 * measured and laid out before their rows are read, because only bound rows have view holders to
 * inspect. Server behaviour is either set up before a screen loads or replaced with throwing
 * handlers to produce failures.
 */
package com.peachu.lite

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserSession
import backend.BackendServer
import backend.HomeEndpoints
import backend.UgcEndpoints
import com.cb.peachu.home.R
import com.cb.peachu.home.activity.AnchorHomeActivity
import com.cb.peachu.home.adapter.HotAnchorAdapterB
import com.cb.peachu.home.activity.ImgPreviewActivity
import com.cb.peachu.home.activity.RankActivity
import com.cb.peachu.home.fragment.BHotFragment
import com.cb.peachu.home.fragment.HomeFragment
import com.cb.peachu.home.fragment.HotFragment
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.net.httpworker.entity.AlbumVideoBean
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.AnchorData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTestBase() {
    /**
     * commitNow attaches the fragment synchronously, so its view exists as soon as this helper
     * returns.
     */
    private fun host(fragment: Fragment): FragmentActivity {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return screen
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that were never bound, which turns
     * them into empty strings, so callers lay out the list first.
     */
    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> texts(v) }.orEmpty()
    }

    /**
     * Walks the view tree depth first and joins every TextView's text with spaces; views that are
     * neither text nor groups add nothing.
     */
    private fun texts(v: View): String = if (v is TextView) v.text.toString()
        else if (v is android.view.ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) } else ""

    private fun dialog(screen: FragmentActivity, tag: String): View {
        // Waits until the dialog fragment under that tag exists and has created its view.
        idleUntil { (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
        return (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    @Test
    fun homeTabPicksTheListModeAndGreetsNewUsersHosts() {
        signInAs(10001)
        val screen = host(ARouter.getInstance().build("/home/fragment").navigation() as HomeFragment)
        // The HotFragment sits three fragment managers deep: the activity's, then the home
        // fragment's children, then their children.
        idleUntil { screen.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { n -> n.childFragmentManager.fragments.any { it is HotFragment } } } }
        val sayHi = dialog(screen, "NewUserDialog")
        // The new-user dialog lists the three hosts that saying hi will greet.
        assertEquals(3, sayHi.findViewById<RecyclerView>(R.id.rv_anchor)!!.adapter!!.itemCount)
        // One tap greets all three hosts listed in the dialog.
        sayHi.findViewById<View>(R.id.tv_say_hi)!!.performClick()
        idleUntil { HomeEndpoints.of(server).greetedBy(10001).size == 3 }
        // The server must record exactly these three host ids as greeted by user 10001.
        assertEquals(setOf(20001L, 20002L, 20005L), HomeEndpoints.of(server).greetedBy(10001))
        // The ad dialog is expected to appear after the greeting.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("AdDialog") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("AdDialog") != null)
    }

    @Test
    fun modeBShowsTheSingleColumnList() {
        signInAs(10001)
        // Set before the fragment is hosted so that the home tab's first load already sees the
        // single-list mode.
        HomeEndpoints.of(server).indexList("single_list")
        val screen = host(ARouter.getInstance().build("/home/fragment").navigation() as HomeFragment)
        var list: RecyclerView? = null
        idleUntil {
            // Searches the same three-level fragment nesting as the default mode, this time for a
            // BHotFragment and its list.
            list = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<BHotFragment>().firstOrNull()?.view?.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) == 6
        }
        assertEquals(6, list!!.adapter!!.itemCount)
    }

    @Test
    fun hostListLoadsPageOneTheNextPageAndALanguage() {
        signInAs(10001)
        val hot = HotFragment()
        host(hot)
        val list = hot.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page holds six hosts.
        idleUntil { list.adapter!!.itemCount == 6 }
        hot.onLoadMore(hot.requireView().findViewById(R.id.refreshLayout)!!)
        // A load-more appends the next page's two hosts to the six already shown, giving 8.
        idleUntil { list.adapter!!.itemCount == 8 }
        assertEquals(8, list.adapter!!.itemCount)
        val chips = hot.requireView().findViewById<RecyclerView>(R.id.countryRecyclerview)!!
        // There are seven language chips, and position 1 is the "en" chip.
        idleUntil { chips.adapter!!.itemCount == 7 }
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // en
        // Picking a language replaces the list rather than appending to it, so the count drops to
        // 3.
        idleUntil { list.adapter!!.itemCount == 3 }
        // The list is laid out into a tall frame so that every row is bound before names reads
        // them.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertTrue(names(list).toString(), names(list)[0].contains("Bella"))
        // A tap on a host's row opens that host's profile.
        val first = (list.adapter as HotAnchorAdapterB).list[0]
        // The row click must start AnchorHomeActivity with the row's host id passed as the int
        // extra "anchorId".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AnchorHomeActivity::class.java.name to first.id.toInt(), opened.component!!.className to opened.getIntExtra("anchorId", 0))
    }

    @Test
    fun aFailedPageLoadShowsTheErrorState() {
        signInAs(10001)
        // Every host-list request now fails, so even the first page cannot load.
        server.route("/api/home/anchor/list", BackendServer.Handler { _, _ -> throw BackendServer.ApiError("500", "down") })
        val hot = HotFragment()
        host(hot)
        val state = hot.requireView().findViewById<com.cb.peachu.baseres.MultipleView>(R.id.multipleView)!!
        idleUntil { state.visibility == View.VISIBLE }
        // The error state shows the fragment's refresh_error string.
        assertEquals(hot.getString(R.string.refresh_error), state.getNoticeText().toString())
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgainByTheNextLoadMore() {
        signInAs(10001)
        // The original handler is kept so that the replacement can pass requests on to it while
        // down is false.
        val hosts = server.handler("/api/home/anchor/list")!!
        var down = false
        var refused = 0
        server.route("/api/home/anchor/list", BackendServer.Handler { body, me ->
            if (down) { refused++; throw BackendServer.ApiError("500", "down") } else hosts.handle(body, me)
        })
        val hot = HotFragment()
        host(hot)
        val list = hot.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.adapter!!.itemCount == 6 }
        // Only the next-page request fails; page one has already loaded through the real handler.
        down = true
        hot.onLoadMore(hot.requireView().findViewById(R.id.refreshLayout)!!)
        idleUntil { refused == 1 }
        // This wait's condition never holds, so it only lets the failed request's handling settle
        // before the server recovers.
        idleUntil(1000) { false }
        down = false
        // A count of 8 here shows that the page which failed is requested again rather than
        // skipped.
        hot.onLoadMore(hot.requireView().findViewById(R.id.refreshLayout)!!)
        idleUntil { list.adapter!!.itemCount == 8 }
        assertEquals(8, list.adapter!!.itemCount)
    }

    /** Opens the profile route as the app does and builds the screen Android would start. */
    private fun profile(id: Int): AnchorHomeActivity {
        // ARouter only records the start on the shadow application, so the activity is built from
        // that intent to run it.
        ARouter.getInstance().build("/home/anchor/activity").withInt("anchorId", id).navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The route is resolved asynchronously, so the helper waits for the intent to appear
        // before taking it.
        idleUntil { app.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(AnchorHomeActivity::class.java, app.nextStartedActivity).setup().get()
    }

    @Test
    fun profileShowsTheHostAndLikes() {
        signInAs(10001)
        val page = profile(20001)
        val name = page.findViewById<TextView>(R.id.tvAnchorName)!!
        // Host 20001 is expected to be named Aria, with 120 likes and a score of 4.7.
        idleUntil { name.text.toString() == "Aria" }
        val likes = page.findViewById<TextView>(R.id.tvLikeCount)!!
        assertEquals("120", likes.text.toString())
        val score = page.findViewById<TextView>(R.id.tvRatingScore)!!
        idleUntil { score.text.isNotEmpty() }
        // The score is shown through the str_score format string, not as the bare number.
        assertEquals(String.format(page.getString(R.string.str_score), "4.7"), score.text.toString())
        page.findViewById<View>(R.id.ivLike)!!.performClick()
        // Waits for the server to store the like before checking that the count on screen has
        // risen from 120 to 121.
        idleUntil { HomeEndpoints.of(server).likes(10001, 20001) }
        idleUntil { likes.text.toString() == "121" }
        assertEquals("121", likes.text.toString())
    }

    private fun preview(): ImgPreviewActivity {
        val anchor = AnchorData(AnchorBean().apply { id = 20001; nickname = "Aria"; introduction = "Hi, I am Aria" })
        // Four album images, named a0-0 through a0-3.
        val album = ArrayList((0..3).map { AlbumVideoBean().apply { img = "a0-$it.jpg" } })
        val intent = Intent(RuntimeEnvironment.getApplication(), ImgPreviewActivity::class.java)
            .putParcelableArrayListExtra("album", album).putExtra("anchor", anchor).putExtra("index", 2)
            .putExtra("position", 2).putExtra("albums_unlock", false)
        return Robolectric.buildActivity(ImgPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun albumUnlocksWithEnoughCoins() {
        signInAs(10001)
        val page = preview()
        val unlock = page.findViewById<TextView>(R.id.tv_unlock)!!
        assertEquals(View.VISIBLE, unlock.visibility)
        unlock.performClick()
        idleUntil { unlock.visibility == View.GONE }
        // The unlock costs 10, which takes 500 down to 490.
        assertEquals(490L, server.state().account(10001).diamonds)
        assertTrue(UgcEndpoints.of(server).isAlbumUnlocked(10001, 20001))
    }

    @Test
    fun albumWithoutEnoughCoinsOpensTheCoinDialog() {
        signInAs(10002)
        // A balance of 5 is too low to unlock the album, so the coin dialog opens instead.
        server.state().account(10002).diamonds = 5
        val page = preview()
        page.findViewById<View>(R.id.tv_unlock)!!.performClick()
        idleUntil { page.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        assertFalse(UgcEndpoints.of(server).isAlbumUnlocked(10002, 20001))
        // A refused unlock debits nothing and leaves the album locked.
        assertEquals(5L, server.state().account(10002).diamonds)
    }

    @Test
    fun ranksListHostsByCharm() {
        signInAs(10001)
        val hot = HotFragment()
        // The rank button in the hot tab starts RankActivity, and the test builds it from the
        // intent that the click started.
        host(hot).findViewById<View>(R.id.rankBtn)!!.performClick() // the hot tab's rank button
        val rank = Robolectric.buildActivity(RankActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idleUntil {
            val lists = mutableListOf<RecyclerView>()
            // A rank page counts only when its fragment's root view is itself a RecyclerView.
            rank.supportFragmentManager.fragments.forEach { f -> (f.view as? RecyclerView)?.let { lists.add(it) } }
            lists.any { (it.adapter?.itemCount ?: 0) == 3 }
        }
        // The charm list is taken to be the list with three rows.
        val list = rank.supportFragmentManager.fragments.mapNotNull { it.view as? RecyclerView }.first { it.adapter!!.itemCount == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Aria is expected first in the charm ranking.
        assertTrue(names(list).toString(), names(list)[0].contains("Aria"))
    }

    @Test
    fun aTapOnARankedHostOpensHerProfile() {
        signInAs(10001)
        // Built without an intent, so RankActivity opens on its default page.
        val rank = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        idleUntil { rank.supportFragmentManager.fragments.any { ((it.view as? RecyclerView)?.adapter?.itemCount ?: 0) == 3 } }
        val list = rank.supportFragmentManager.fragments.mapNotNull { it.view as? RecyclerView }.first { it.adapter!!.itemCount == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The tap lands on the avatar inside the first row, not on the row itself.
        list.getChildAt(0).findViewById<View>(R.id.iv_rank_avatar).performClick()
        val profile = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AnchorHomeActivity::class.java.name, profile.component!!.className)
        assertEquals(20001, profile.getIntExtra("anchorId", 0))
    }
}
