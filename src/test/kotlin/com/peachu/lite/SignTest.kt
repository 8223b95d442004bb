/*
 * Exercises the sign module through its router service, its dialogs and SignInPresenter against
 * the backend replacement. Each test first signs in by issuing a token straight from the server
 * state. When ads are needed, it then builds MainActivityHost and waits until placements have
 * arrived and the first reward placement is preloaded. Boxes, the watch-ad dialog and the daily
 * prize are driven by clicks or presenter calls and checked through the account's diamonds on the
 * server. Some tests prepare server state by POSTing to the API directly, or by shifting the sign
 * endpoints' clock. Placements are reset before each test, and the main screen is torn down after
 * it.
 */
package com.peachu.lite

import advert.AdConfig
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.UserSession
import backend.CallEndpoints
import backend.SignEndpoints
import com.anythink.core.api.ATSDK
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.cb.peachu.sign.DayBoxAnchorAdapter
import com.cb.peachu.sign.DayBoxDialog
import com.cb.peachu.sign.LookAdGetCoinDialog
import com.cb.peachu.sign.TreasureBoxDialog
import com.cb.report.EventReporter
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.router.service.sign.ISignService
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.sign.SignInPresenter
import com.facebook.appevents.k_2
import com.peachu.lite.R
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Coin amounts used below: account 10001 starts at 500, a box gives 20, a watched ad doubles it to
 * 40, and the fifth daily ad brings the balance to 600.
 */
@RunWith(RobolectricTestRunner::class)
class SignTest : AppTestBase() {
    /** Stands for the main screen: the ads preload once an activity of this name exists. */
    class MainActivityHost : FragmentActivity()

    /**
     * With placements null before each test, mainScreen's wait can only pass once the server's
     * placements arrive again.
     */
    @Before
    fun noPlacementsYet() {
        AdConfig.rewardPlacementIds = null
        AdConfig.interstitialPlacementIds = null
    }

    /** The sign service as the app's screens reach it (SignServiceProvider looks it up once a process). */
    private fun sign() = ARouter.getInstance().build("/sign/service").navigation() as ISignService

    /**
     * Skips the sign-in screens: the token is issued on the server and put straight into the
     * session.
     */
    private fun signIn(id: Long): String {
        val token = server.state().issueToken(server.state().account(id))
        UserSession.getInstance().setUserToken(token)
        return token
    }

    /** The main screen exists and the ads started up (placements from the server, preloaded). */
    private var screen: ActivityController<MainActivityHost>? = null

    /**
     * Pauses, stops and destroys the main screen if this test built one.
     */
    @After
    fun closeMainScreen() {
        screen?.pause()?.stop()?.destroy()
    }

    private fun mainScreen(): MainActivityHost {
        screen = Robolectric.buildActivity(MainActivityHost::class.java).setup()
        val host = screen!!.get()
        // Waits for both steps: the placements from the server, then the first reward placement
        // preloaded, so later ad clicks find a ready ad.
        idleUntil { AdConfig.rewardPlacementIds != null && ATRewardVideoAutoAd.isAdReady(AdConfig.rewardPlacementIds!![0]) }
        return host
    }

    /**
     * Sends a raw POST to the backend's api path with the token header and returns the body.
     * HttpURLConnection throws IOException from inputStream on an error status.
     */
    private fun post(path: String, token: String, body: String): String {
        val c = URL(server.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", token)
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    private fun openBox(host: FragmentActivity, openBox: Boolean, leftSeconds: Long, callback: IDayBoxCallback? = null): DayBoxDialog {
        sign().showTreasureBoxDialog(host, true, openBox, leftSeconds, 64800L, null, callback)
        // Advances the main looper by 300 ms so any delayed show runs before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idleUntil { host.supportFragmentManager.findFragmentByTag("TreasureBoxDialog") != null }
        // The view of the TreasureBoxDialog fragment is a DayBoxDialog, whose bindings the tests
        // read.
        return (host.supportFragmentManager.findFragmentByTag("TreasureBoxDialog") as TreasureBoxDialog).view as DayBoxDialog
    }

    @Test
    fun adsStartWithTheAppIdsAndPlacementsFromTheServerAfterSignIn() {
        signIn(10001)
        mainScreen()
        assertEquals(k_2.F, ATSDK.getAppId())
        assertEquals(listOf("b_reward_1", "b_reward_2"), AdConfig.rewardPlacementIds!!.toList())
        assertEquals(listOf("b_inter_1"), AdConfig.interstitialPlacementIds!!.toList())
    }

    @Test
    fun treasureBoxCountsDownOpensAndDoublesTheCoinsForAWatchedAd() {
        signIn(10001)
        val host = mainScreen()
        // With 8 seconds left, the box waits: the ad button is hidden and the progress reads 99%.
        val box = openBox(host, false, 8L)
        assertEquals(View.GONE, box.awaitBinding!!.llPlayAd.visibility)
        assertEquals("99%", box.awaitBinding!!.progressBarTv.text.toString())
        assertEquals(500, server.state().account(10001).diamonds)
        // The 15000 budget covers the 8 second countdown. Once the ad button appears, the box has
        // already paid its 20 (500 to 520).
        idleUntil(15000) { box.awaitBinding?.llPlayAd?.visibility == View.VISIBLE }
        assertEquals(520, server.state().account(10001).diamonds)
        box.awaitBinding!!.llPlayAd.performClick()
        idleUntil { box.doubleBoxBinding != null }
        // The double screen shows 40 while the balance rises by only 20 more, to 540, because the
        // first 20 were already paid.
        assertEquals("40", box.doubleBoxBinding!!.coinNumTv.text.toString())
        assertEquals(540, server.state().account(10001).diamonds)
        // Watching the ad reports the ad events and the multiplier event.
        assertTrue(EventReporter.thinkingAnalytics!!.events.containsAll(listOf("ad_show", "ad_complete", "ad_revenue", "daily_box_multiple")))
    }

    @Test
    fun withNoAdReadyTheDoubleAwardIsStillGranted() {
        signIn(10001)
        val host = mainScreen()
        // openBox true with 0 seconds left opens the box at once.
        val box = openBox(host, true, 0L)
        idleUntil { box.awaitBinding?.llPlayAd?.visibility == View.VISIBLE }
        // Clearing the placements after the box is shown leaves no reward ad to play. The double
        // award is still paid: 40 shown, 540 held.
        AdConfig.rewardPlacementIds = null
        box.awaitBinding!!.llPlayAd.performClick()
        idleUntil { box.doubleBoxBinding != null }
        assertEquals("40", box.doubleBoxBinding!!.coinNumTv.text.toString())
        assertEquals(540, server.state().account(10001).diamonds)
    }

    @Test
    fun noThanksClosesTheBoxWithoutTheDoubleAward() {
        signIn(10001)
        val host = mainScreen()
        val box = openBox(host, true, 0L)
        idleUntil { box.awaitBinding?.tvNoThanks?.visibility == View.VISIBLE }
        box.awaitBinding!!.tvNoThanks.performClick()
        idleUntil { host.supportFragmentManager.findFragmentByTag("TreasureBoxDialog") == null }
        assertNull(host.supportFragmentManager.findFragmentByTag("TreasureBoxDialog"))
        // Closing with "no thanks" keeps only the base 20 (520).
        assertEquals(520, server.state().account(10001).diamonds)
    }

    @Test
    fun vipOpensTheBoxWithHostsToCall() {
        signIn(10001)
        // A VIP account gets the hosts-to-call view instead of the ad view.
        server.state().account(10001).vip = true
        var refreshed = 0
        val main = mainScreen()
        val box = openBox(main, true, 0L, object : IDayBoxCallback {
            override fun onRefreshDayBoxConfig() { refreshed++ }
        })
        idleUntil { box.dayBoxBinding != null }
        assertEquals("20", box.dayBoxBinding!!.coinNumTv.text.toString())
        // The list shows the online hosts, at most 6.
        assertEquals(server.state().anchors().count { it.online == 1 }.coerceAtMost(6), box.dayBoxBinding!!.recyclerView.adapter!!.itemCount)
        // The callback asks once for the box config to be refreshed.
        assertEquals(1, refreshed)
        // The free call goes to the preselected (second) host.
        val host = (box.dayBoxBinding!!.recyclerView.adapter as DayBoxAnchorAdapter).list[1]
        box.dayBoxBinding!!.freeCallBtn.performClick()
        idleUntil { CallEndpoints.of(server).calls().isNotEmpty() }
        // The call is recorded for that host with source "box_call".
        assertEquals(host.id.toLong() to "box_call", CallEndpoints.of(server).calls().single().let { it.anchorId to it.source })
    }

    @Test
    fun boxesOfTheDayUsedUpOpenTheWatchAdsForVipDialog() {
        val token = signIn(10002)
        val clock = SignEndpoints.of(server)
        // Moves the server clock to one minute past UTC midnight, so the three boxes below fall on
        // the same day.
        val startOfDay = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        clock.clockOffsetMs = startOfDay + 60_000 - System.currentTimeMillis()
        repeat(3) {
            assertTrue(post("sign/day_box", token, """{"type":1}""").contains("\"errorCode\":\"0\""))
            // Each box is claimed 21600000 ms (six hours) after the last, at 00:01, 06:01 and
            // 12:01.
            clock.clockOffsetMs += 21600_000L
        }
        val host = mainScreen()
        // With the day's boxes used up, asking for a box opens the watch-ads-for-VIP dialog
        // instead.
        sign().showTreasureBoxDialog(host, true, true, 0L, 21600L, null, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        idleUntil { host.supportFragmentManager.findFragmentByTag("LookAdGetVipDialog") != null }
        assertNotNull(host.supportFragmentManager.findFragmentByTag("LookAdGetVipDialog"))
    }

    @Test
    fun watchingAnAdCountsTowardsTheCoins() {
        signIn(10001)
        val host = mainScreen()
        var closed = false
        sign().showViewAdCoinDialog(host, object : ILookAdDialogCallback {
            override fun onCloseDialog() { closed = true }
        })
        // Each watched ad adds 20%, so five ads fill the bar.
        idleUntil { progressOf(host) == "Progress 0%" }
        // The dialog's buttons are found through the fragment's view, which exists once the
        // progress text has loaded.
        host.supportFragmentManager.findFragmentByTag("LookAdGetCoinDialog")!!.view!!.findViewById<View>(R.id.look_ad_btn)!!.performClick()
        idleUntil { progressOf(host) == "Progress 20%" }
        assertEquals("Progress 20%", progressOf(host))
        host.supportFragmentManager.findFragmentByTag("LookAdGetCoinDialog")!!.view!!.findViewById<View>(R.id.close_btn)!!.performClick()
        // The close button reports through the callback before this line runs.
        assertTrue(closed)
    }

    @Test
    fun theLastAdOfTheDayPaysOnceThenTheLimitHolds() {
        val token = signIn(10001)
        // Four ads already posted to the server put the progress at 80%.
        repeat(4) { post("sign/look_ad", token, """{"type":"coins"}""") }
        val host = mainScreen()
        AdConfig.rewardPlacementIds = null // no reward video: the dialog falls back to an interstitial
        val dialog = LookAdGetCoinDialog()
        dialog.showDialog(host, null)
        idleUntil { progressOf(host) == "Progress 80%" }
        val button = dialog.view!!.findViewById<View>(R.id.look_ad_btn)!!
        button.performClick()
        idleUntil { progressOf(host) == "Progress 100%" }
        // The fifth ad pays out: 500 becomes 600.
        assertEquals(600, server.state().account(10001).diamonds)
        button.performClick()
        // Further ads are refused by the server with 8505, and neither the progress nor the
        // balance moves.
        assertTrue(post("sign/look_ad", token, """{"type":"coins"}""").contains("8505"))
        assertEquals("Progress 100%", progressOf(host))
        assertEquals(600, server.state().account(10001).diamonds)
    }

    /**
     * Null while the dialog or its view is absent, so the waits above just keep polling.
     */
    private fun progressOf(host: FragmentActivity): String? =
        host.supportFragmentManager.findFragmentByTag("LookAdGetCoinDialog")?.view?.findViewById<TextView>(R.id.progress_tv)?.text?.toString()

    @Test
    fun signInTakesTodaysPrizeOnce() {
        signIn(10001)
        // The presenter is used without a screen: start loads the prize list into listLiveData.
        val presenter = SignInPresenter()
        presenter.start()
        idleUntil { presenter.listLiveData.value != null }
        val today = presenter.listLiveData.value!!.single { it.today }
        assertEquals(1, today.task_id)
        presenter.signIn(today.task_id.toString())
        idleUntil { presenter.signInResult.value != null }
        assertTrue(presenter.signInResult.value!!)
        // Day one's prize is 10 (500 to 510).
        assertEquals(510, server.state().account(10001).diamonds)
        // Cleared so the next wait sees only the second sign-in's result.
        presenter.signInResult.value = null
        presenter.signIn(today.task_id.toString())
        idleUntil { presenter.signInResult.value != null }
        // A second sign-in on the same day answers false and pays nothing.
        assertFalse(presenter.signInResult.value!!)
        assertEquals(510, server.state().account(10001).diamonds)
    }
}
