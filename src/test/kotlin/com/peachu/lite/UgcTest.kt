/*
 * Robolectric tests that drive the UGC screens and dialogs against the base class's in-process
 * backend, then check both what the screen shows and what the server state holds. Each test signs
 * in with signIn, reaches a screen through its ARouter route with open, and finds dialogs by
 * fragment tag with dialog. Because server calls and navigation finish asynchronously, every step
 * that waits on them goes through idleUntil before asserting. post skips the UI and sends raw
 * requests, so the server-side refusals can be checked on their own.
 */
package com.peachu.lite

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserSession
import backend.UgcEndpoints
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.ugc.BlackListActivity
import com.cb.peachu.ugc.PhotoPreviewActivity
import com.cb.peachu.ugc.ProfileActivity
import com.cb.peachu.ugc.R
import com.cb.router.provider.UGCServiceProvider
import com.cb.router.service.ICallingService
import com.db.database.entity.ProfileAlbum
import com.net.httpworker.entity.AlbumBean
import database.AlbumDatabase
import event.BusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UgcTest : AppTestBase() {
    /** The call module stands behind its route as a probe: no call is running. */
    class NoCall : ICallingService {
        override fun init(context: android.content.Context?) {}
        override fun call(source: String, peerId: String?) {}
        override fun fromFcmPush(remoteId: String) {}
        override fun isCalling() = false
    }

    /**
     * Signs in through the base class, then copies the account's nickname from the server state
     * into the session, so screens that read the session's name show the seeded one (for account
     * 10001, "Lily").
     */
    private fun signIn(id: Long) {
        val session = UserSession.getInstance()
        signInAs(id)
        session.setUserName(server.state().account(id).nickname)
    }

    /** Opens a route as the app does and builds the screen Android would start. */
    private fun <T : Activity> open(path: String, type: Class<T>): T {
        ARouter.getInstance().build(path).navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Navigation may start the activity later, so this waits until the shadow application has
        // recorded a start.
        idleUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        // Robolectric only records started activities and never runs them, so this checks that the
        // route resolved to the expected class and then builds that activity from the captured
        // intent, taking it through setup to the resumed state.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun dialog(host: FragmentActivity, name: String): View {
        // The cast to a nullable DialogFragment yields null while no fragment has the tag, so this
        // waits until the dialog is both added and has its view inflated.
        idleUntil { (host.supportFragmentManager.findFragmentByTag(name) as DialogFragment?)?.view != null }
        return (host.supportFragmentManager.findFragmentByTag(name) as DialogFragment).requireView()
    }

    /**
     * The backend answers every request with HTTP 200 and puts refusals in errorCode, so reading
     * inputStream never throws for an API error and the caller can inspect the JSON text.
     */
    private fun post(path: String, body: String): String {
        val c = URL(server.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The token header is how the backend finds the signed-in account, and without it
        // auth-wrapped endpoints answer 7001.
        c.setRequestProperty("token", UserSession.getInstance().userToken)
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun profilePageShowsTheSessionAndSavesTheGender() {
        signIn(10001)
        val profile = open("/ugc/profile/activity", ProfileActivity::class.java)
        assertEquals("Lily", profile.findViewById<TextView>(R.id.tv_nick_name)!!.text.toString())
        profile.findViewById<View>(R.id.rl_gender)!!.performClick()
        val sheet = dialog(profile, "GenderDialog")
        sheet.findViewById<View>(R.id.iv_checked_male)!!.performClick()
        sheet.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Choosing male is expected to store gender 3 on the account and show "Boy" on the profile
        // row.
        idleUntil { server.state().account(10001).gender == 3 }
        assertEquals(3, server.state().account(10001).gender)
        assertEquals("Boy", profile.findViewById<TextView>(R.id.tv_gender)!!.text.toString())
    }

    @Test
    fun albumShowsTheUsersKeptItemsAndTheAddTile() {
        signIn(10001)
        // The file gets one byte of content so that its path exists on disk, unlike "/gone.jpg".
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "p.jpg").apply { writeText("x") }
        // Of these three rows, only the first belongs to user 10001 and points at an existing
        // file. The expected two items are that photo plus the add tile at position 1, which has
        // view type 1.
        AlbumDatabase.daoSession.profileAlbumDao.insertOrReplaceInTx(listOf(
            ProfileAlbum(1L, photo.path, null, false, 1, "10001"),
            ProfileAlbum(2L, "/gone.jpg", null, false, 1, "10001"),
            ProfileAlbum(3L, photo.path, null, false, 1, "10002")))
        val profile = open("/ugc/profile/activity", ProfileActivity::class.java)
        val grid = profile.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals(1, grid.adapter!!.getItemViewType(1))
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertNotNull(dialog(profile, "OpenAlbumTipDialog"))
    }

    @Test
    fun editingTheNicknameSavesItAndReturns() {
        signIn(10001)
        val profile = open("/ugc/profile/activity", ProfileActivity::class.java)
        profile.findViewById<View>(R.id.rl_nick_name)!!.performClick() // the profile's nickname row
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        // The editor is built from whatever activity was started, with no class check as in open.
        val edit = Robolectric.buildActivity(com.cb.peachu.ugc.EditProfileActivity::class.java, app.nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.et_nick)!!.setText("Lilian")
        edit.findViewById<View>(R.id.tv_save)!!.performClick()
        // The editor finishes only after saving, so by then both the server account and the
        // session must hold the new name.
        idleUntil { edit.isFinishing }
        assertEquals("Lilian", server.state().account(10001).nickname)
        assertEquals("Lilian", UserSession.getInstance().userName)
    }

    @Test
    fun photoPreviewUnlocksTheAlbumWithCoins() {
        signIn(10001)
        val album = ArrayList((1..4).map { AlbumBean().apply { resource = "a$it.jpg" } })
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity::class.java)
            .putParcelableArrayListExtra("album", album).putExtra("anchorId", 20001).putExtra("position", 2)
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, intent).setup().get()
        // Position 2 is zero-based, so with four photos the indicator reads "3/4".
        assertEquals("3/4", (preview.findViewById<View>(R.id.tv_indicator) as TextView).text.toString())
        val unlock = preview.findViewById<View>(R.id.tv_unlock) as TextView
        assertEquals(View.VISIBLE, unlock.visibility)
        unlock.performClick()
        idleUntil { unlock.visibility == View.GONE }
        // A successful unlock leaves the viewer with 490 diamonds and hides the unlock button.
        assertEquals(490L, server.state().account(10001).diamonds)
        assertTrue(UgcEndpoints.of(server).isAlbumUnlocked(10001, 20001))
    }

    @Test
    fun unlockWithoutEnoughCoinsIsRefused() {
        signIn(10002)
        // Five diamonds is too few for an unlock, so the server must answer 8205 and leave the
        // balance untouched.
        server.state().account(10002).diamonds = 5
        val answer = post("user/album/unlock", "{\"anchor_id\":20001}")
        // Passing the answer as the message shows the whole response body if the check fails.
        assertTrue(answer, answer.contains("\"errorCode\":\"8205\""))
        assertEquals(5L, server.state().account(10002).diamonds)
    }

    @Test
    fun ugcServiceBlocksAndReportsAHost() {
        signIn(10001)
        // Registers NoCall as the provider behind /call/service, so the UGC service sees a call
        // module reporting that no call is running.
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/call/service"] = RouteMeta.build(RouteType.PROVIDER, NoCall::class.java, "/call/service", "call", null, -1, Int.MIN_VALUE)
        }
        val host = open("/ugc/profile/activity", ProfileActivity::class.java)
        UGCServiceProvider.showPreReportDia(host, 1, "20001")
        val sheet = dialog(host, "PreReportDialog")
        val add = sheet.findViewById<TextView>(R.id.add_black)!!
        // The label is set only once the sheet has loaded the host's block state, so clicking
        // earlier could act on a stale state.
        idleUntil { add.text.toString() == "Add to blacklist" }
        add.performClick()
        dialog(host, "BlockTipDialog").findViewById<View>(R.id.tv_confirm)!!.performClick()
        idleUntil { UgcEndpoints.of(server).isBlocked(10001, 20001) }
        assertTrue(UgcEndpoints.of(server).isBlocked(10001, 20001))

        UGCServiceProvider.showReportDialog(host, 2, "20001")
        // Confirming without picking a reason is expected to send "Pornography" as the content,
        // with the type (2) passed to showReportDialog.
        dialog(host, "ReportDialog").findViewById<View>(R.id.tv_confirm)!!.performClick()
        idleUntil { UgcEndpoints.of(server).reports.isNotEmpty() }
        assertEquals("Pornography", UgcEndpoints.of(server).reports[0].content)
        assertEquals(2, UgcEndpoints.of(server).reports[0].type)
    }

    @Test
    fun reportWithoutAReasonIsRefused() {
        signIn(10001)
        // A content made only of a space counts as no reason: the server answers 1401 and stores
        // no report.
        val answer = post("ugc/report", "{\"type\":1,\"content\":\" \",\"anchor_id\":20001}")
        assertTrue(answer, answer.contains("\"errorCode\":\"1401\""))
        assertTrue(UgcEndpoints.of(server).reports.isEmpty())
    }

    /**
     * Collects the code of every BusEvent posted on the default EventBus while registered.
     */
    class BlockEvents {
        val codes = ArrayList<Int>()
        @Subscribe
        fun on(event: BusEvent) {
            codes.add(event.code)
        }
    }

    @Test
    fun blackListPagesAndUnblocksARow() {
        signIn(10002)
        val events = BlockEvents().also { EventBus.getDefault().register(it) }
        val list = open("/black/list/activity", BlackListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The first page holds five rows and loadMore adds the remaining two, seven in all for
        // account 10002.
        idleUntil { rows.adapter!!.itemCount == 5 }
        list.loadMore()
        idleUntil { rows.adapter!!.itemCount == 7 }
        assertEquals(7, rows.adapter!!.itemCount)
        // A RecyclerView lays out no children until it has a size, and
        // findViewHolderForAdapterPosition would return null without this.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // Row 0 is host 20007. Removing it must unblock that host on the server, drop the list to
        // six rows and post event code 9015.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove_btn)!!.performClick()
        idleUntil { !UgcEndpoints.of(server).isBlocked(10002, 20007) }
        assertFalse(UgcEndpoints.of(server).isBlocked(10002, 20007))
        assertEquals(6, rows.adapter!!.itemCount)
        idleUntil { events.codes.contains(9015) }
        // Unregistering keeps this subscriber from collecting events posted by later tests on the
        // shared default bus.
        EventBus.getDefault().unregister(events)
        assertTrue(events.codes.contains(9015))
    }
}
