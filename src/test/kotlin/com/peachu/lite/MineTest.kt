/*
 * Covers the Mine tab and the screens it opens: profile fields, level page, chat cards, about,
 * settings, account deletion, call logs and the return to sign-in on a bad session. Before each
 * test, routes outside this area are pointed at empty probe activities, so a started intent can be
 * checked by class name without running those screens. signIn writes the login type to both the
 * server account and the session. The tab is shown by its ARouter route inside a plain
 * AppCompatActivity, and started screens are consumed one at a time through nextScreen.
 */
package com.peachu.lite

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.prefs.DevicePrefs
import app.prefs.UserSession
import app.rx.NoOpSubscriber
import backend.BackendServer
import backend.CallEndpoints
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.baseres.MultipleView
import com.cb.peachu.mine.MineFragment
import com.cb.peachu.mine.R
import com.cb.peachu.mine.activity.AboutActivity
import com.cb.peachu.mine.activity.CallLogsActivity
import com.cb.peachu.mine.activity.ChatCardActivity
import com.cb.peachu.mine.activity.LevelActivity
import com.cb.peachu.mine.activity.SettingActivity
import com.facebook.appevents.k_2
import com.library.common.http.BaseResponse
import com.peach.web.WebActivity
import config.UrlConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import event.BusEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest : AppTestBase() {
    /**
     * Host gives the fragment an AppCompatActivity to live in; the probe activities have no
     * content and only mark which route was opened.
     */
    class Host : AppCompatActivity()
    class LoginProbe : Activity()
    class StoreProbe : Activity()

    @Before
    fun probes() {
        // screens of other areas stand behind their routes as probes
        for ((path, cls) in listOf("/login/activity" to LoginProbe::class.java, "/store/diamonds/activity" to StoreProbe::class.java)) {
            // The group name is the first path segment: "/login/activity".split("/") gives ["",
            // "login", "activity"], so index 1 is login.
            ARouter.getInstance().addRouteGroup { it[path] = RouteMeta.build(RouteType.ACTIVITY, cls, path, path.split("/")[1], null, -1, Int.MIN_VALUE) }
        }
    }

    /**
     * The same loginType goes to the account and to UserSession; with the default 4 the
     * account-cancel row in settings is hidden, while 5 is what the deletion test uses to reach
     * it.
     */
    private fun signIn(id: Long, loginType: Int = 4) {
        val account = server.state().account(id)
        account.loginType = loginType
        UserSession.getInstance().setUserToken(server.state().issueToken(account))
        UserSession.getInstance().setLoginType(loginType)
    }

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Peeking waits without consuming; nextStartedActivity then takes the intent off the queue, so
     * the next call sees the following screen.
     */
    private fun nextScreen(): Intent {
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The Mine tab as MainActivity gets it: by its route, shown in an activity. */
    private fun mineTab(loaded: Boolean = true): Pair<Host, MineFragment> {
        val fragment = ARouter.getInstance().build("/mine/fragment").navigation() as Fragment
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // With loaded, the tab counts as ready once tv_coins holds text; an invalid session never
        // fills it, so that case passes false.
        if (loaded) idleUntil { host.findViewById<TextView>(R.id.tv_coins)!!.text.isNotEmpty() }
        return host to fragment as MineFragment
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun mineTabShowsTheUserAndOpensItsScreens() {
        signIn(10001)
        val (host, _) = mineTab()
        assertEquals("Lily", text(host, R.id.tv_user_name))
        assertEquals("ID:10001", text(host, R.id.tv_user_id))
        assertEquals("500", text(host, R.id.tv_coins))
        assertEquals("2", text(host, R.id.tv_card_num))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.rl_cards)!!.visibility)
        val level = host.findViewById<ImageView>(R.id.ivLevel)!!
        // Level 2 must show ic_level_2, checked by the resource the drawable was created from.
        assertEquals(R.drawable.ic_level_2, shadowOf(level.drawable).createdFromResId)

        val screens = mapOf(R.id.iv_settings to SettingActivity::class.java, R.id.llLevel to LevelActivity::class.java,
            R.id.cv_about_us to AboutActivity::class.java, R.id.rl_cards to ChatCardActivity::class.java,
            R.id.rl_coin to StoreProbe::class.java, R.id.cv_service to WebActivity::class.java)
        // Each click must start exactly the mapped screen; the coin row reaches StoreProbe through
        // the diamonds route registered in probes, and the card row passes tv_card_num's count as
        // card_num.
        for ((id, screen) in screens) {
            host.findViewById<View>(id)!!.performClick()
            val intent = nextScreen()
            assertEquals(screen.name, intent.component!!.className)
            if (screen == ChatCardActivity::class.java) assertEquals("2", intent.getStringExtra("card_num"))
        }
    }

    @Test
    fun shareSendsTheStoredLink() {
        signIn(10001)
        // The share link is stored as a path before the tab loads; the shared text is that path
        // appended to k_2.A.
        UserSession.getInstance().getData().putString("user_share_link", "/s/10001")
        val (host, _) = mineTab()
        host.findViewById<View>(R.id.iv_share)!!.performClick()
        val chooser = nextScreen()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(k_2.A + "/s/10001", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun accountDialogShowsAndCopiesIdAndPassword() {
        signIn(10001)
        val (host, _) = mineTab()
        host.findViewById<View>(R.id.cv_account_info)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The password is filled after the dialog shows, so the wait is on tv_user_pwd rather than
        // on the dialog.
        idleUntil { dialog.findViewById<TextView>(R.id.tv_user_pwd)!!.text.isNotEmpty() }
        assertEquals("ID: 10001", dialog.findViewById<TextView>(R.id.tv_user_id)!!.text.toString())
        assertEquals("Password: 123456", dialog.findViewById<TextView>(R.id.tv_user_pwd)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_copy_pwd)!!.performClick()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds the bare password, without the "Password: " label the dialog shows.
        assertEquals("123456", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun levelPageShowsLevelAndRulesAndReloadsOnRecharge() {
        signIn(10001)
        val level = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        val rules = level.findViewById<LinearLayout>(R.id.level_img_layout)!!
        idleUntil { rules.childCount > 0 }
        assertEquals("Lv.2", text(level, R.id.tv_level_sub))
        assertEquals("350/600", text(level, R.id.tv_exp))
        assertEquals(11, rules.childCount)
        // Each rule is a FrameLayout whose first child's alpha marks the current level: only index
        // 2 is at 1f, matching Lv.2.
        val alphas = (0 until 11).map { (rules.getChildAt(it) as FrameLayout).getChildAt(0).alpha }
        assertEquals(listOf(2), alphas.indices.filter { alphas[it] == 1f })
        level.findViewById<View>(R.id.tv_top_up)!!.performClick()
        assertEquals("level", nextScreen().getStringExtra("source"))
        // The existing rules handler is wrapped so each reload is counted and still answered with
        // the same data.
        val ruleList = server.handler("/api/mine/level_rules")!!
        var reloads = 0
        server.route("/api/mine/level_rules", BackendServer.Handler { body, me -> reloads++; ruleList.handle(body, me) })
        // Posting BusEvent(9001) on the default EventBus must cause exactly one reload of the
        // rules.
        EventBus.getDefault().post(BusEvent(9001))
        idleUntil { reloads == 1 }
        // A condition that never holds makes this wait run its full 1000 limit; the 11 children
        // afterwards show the reload replaced the rules instead of appending a second set.
        idleUntil(1000) { false }
        assertEquals(11, rules.childCount)
    }

    @Test
    fun chatCardShowsTheCountAndAboutTogglesDebugOnFiveTaps() {
        // With no sign-in, the count shown comes straight from the card_num extra.
        val card = Robolectric.buildActivity(ChatCardActivity::class.java, Intent().putExtra("card_num", "3")).setup().get()
        assertEquals("3", text(card, R.id.tv_chat_card_num))
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(text(about, R.id.tv_version).startsWith("Version"))
        // Five taps on the logo must set debug_model in the session data, after which the referrer
        // reads Non-Organic.
        repeat(5) { about.findViewById<View>(R.id.iv_logo)!!.performClick() }
        assertTrue(UserSession.getInstance().getData().getBoolean("debug_model", false))
        assertEquals("Non-Organic", DevicePrefs.instance.userReferrer)
    }

    @Test
    fun settingsOpenPagesRateSwitchAndLogout() {
        signIn(10001)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // With login type 4 the account-cancel row is GONE.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.rl_account_cancel)!!.visibility)
        settings.findViewById<View>(R.id.rl_privacy_policy)!!.performClick()
        assertEquals(UrlConfig.getPrivacyPolicyUrl(), nextScreen().getStringExtra("webUrl"))
        settings.findViewById<View>(R.id.rl_options)!!.performClick()
        val referral = nextScreen().getStringExtra("webUrl")!!
        // The referral URL must carry the stored referrer as utm_source followed by further
        // parameters.
        assertTrue(referral, referral.contains("?utm_source=${DevicePrefs.instance.userReferrer}&"))
        settings.findViewById<View>(R.id.rl_rate_app)!!.performClick()
        // Idling the main looper lets the rate dialog show before ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_stars) != null)
        ShadowDialog.getLatestDialog().dismiss()
        // A single tap on the top switch must show Off right away.
        settings.findViewById<View>(R.id.iv_top_switch)!!.performClick()
        assertEquals("Off", text(settings, R.id.switch_status_tv))
        settings.findViewById<View>(R.id.logout)!!.performClick()
        val login = nextScreen()
        assertEquals(LoginProbe::class.java.name, login.component!!.className)
        // Logout starts the login route with FLAG_ACTIVITY_CLEAR_TASK and empties the stored
        // token.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", UserSession.getInstance().userToken)
    }

    @Test
    fun deleteAccountNeedsTheTickThenEndsTheSessions() {
        // Login type 5 makes rl_account_cancel visible and clickable.
        signIn(10001, loginType = 5)
        val token = UserSession.getInstance().userToken
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.rl_account_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming without the tick only shows the toast and leaves the account active on the
        // server.
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(settings.getString(R.string.str_please_check_rule), ShadowToast.getTextOfLatestToast())
        assertFalse(server.state().account(10001).canceled)
        dialog.findViewById<View>(R.id.iv_check)!!.performClick()
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(LoginProbe::class.java.name, nextScreen().component!!.className)
        assertTrue(server.state().account(10001).canceled)
        // After deletion the old token no longer maps to any account.
        assertEquals(null, server.state().accountForToken(token))
    }

    @Test
    fun callLogsPageTheRecordedCallsOrShowTheEmptyView() {
        signIn(10001)
        val calls = CallEndpoints.of(server)
        // Call n started n hours ago and lasted n minutes: for n = 1 the call is the newest and
        // lasted 60 000 ms, shown as Duration 01:00 in the first row.
        for (minutes in 1..21) {
            val call = calls.hostCalls(20001, 10001)
            call.startedAt = System.currentTimeMillis() - minutes * 3_600_000L
            call.endedAt = call.startedAt + minutes * 60_000L
        }
        val logs = Robolectric.buildActivity(CallLogsActivity::class.java).setup().get()
        val refresh = logs.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
        val list = logs.findViewById<RecyclerView>(R.id.recycler_view)!!
        // what the refresh layout calls on a pull down and a pull up
        logs.onRefresh(refresh)
        idleUntil { list.adapter!!.itemCount > 0 }
        // The first page holds 20 of the 21 calls; onLoadMore must fetch the 21st.
        assertEquals(20, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals("Aria", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Duration 01:00", list.getChildAt(0).findViewById<TextView>(R.id.tv_duration).text.toString())
        logs.onLoadMore(refresh)
        idleUntil { list.adapter!!.itemCount > 20 }
        assertEquals(21, list.adapter!!.itemCount)

        // Account 10002 has no recorded calls, so a refresh after switching empties the list and
        // shows the MultipleView notice.
        signIn(10002)
        logs.onRefresh(refresh)
        val placeholder = logs.findViewById<MultipleView>(R.id.multiple_view)!!
        idleUntil { placeholder.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals("No records yet", placeholder.getNoticeText().toString())
    }

    @Test
    fun expiredSessionOrInvalidTokenReturnsToSignIn() {
        UserSession.getInstance().setUserToken("not-a-session")
        // An invalid token sends the tab straight to the login probe and clears the stored token.
        mineTab(loaded = false)
        assertEquals(LoginProbe::class.java.name, nextScreen().component!!.className)
        assertEquals("", UserSession.getInstance().userToken)

        UserSession.getInstance().setUserToken("some-token")
        // A TokenInvalid error code reaching NoOpSubscriber takes the same path back to sign-in.
        NoOpSubscriber().onNext(BaseResponse<Any>().apply { errorCode = "TokenInvalid" })
        assertEquals(LoginProbe::class.java.name, nextScreen().component!!.className)
        assertEquals("", UserSession.getInstance().userToken)
    }
}
