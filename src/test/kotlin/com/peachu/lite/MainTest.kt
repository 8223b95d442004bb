/*
 * Opens MainActivity the way the app does, by starting the splash and building the activity from
 * the intent the splash starts. The tests then check tab switching, the two-step back exit, the
 * privacy consent dialog, the update dialog, and the sign-out that follows a login from another
 * device. Server state that a screen reads when it opens, such as the account role or the offered
 * release, is set before openMain is called.
 */
package com.peachu.lite

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.prefs.UserSession
import backend.HomeEndpoints
import com.cb.peachu.home.R
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.login.LoginActivity
import com.cb.peachu.home.activity.SplashActivity
import com.cb.peachu.home.dialog.ServicePrivacyDialog
import com.cb.peachu.home.fragment.HomeFragment
import com.cb.peachu.home.update.UpdateDialog
import com.cb.websocket.WebscoketManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen (MainActivity, /home/main/activity) as the app opens it after the splash. */
@RunWith(RobolectricTestRunner::class)
class MainTest : AppTestBase() {
    private fun openMain(id: Long): MainActivity {
        // The token has to be in place before the splash runs, otherwise it routes to sign-in
        // instead.
        UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(id)))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        // Building from the splash's intent gives MainActivity the same extras the app would pass
        // to it.
        return Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
    }

    @Test
    fun mainScreenShowsItsThreeTabsAndSwitchesThem() {
        val main = openMain(10001)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)!!
        // The pager holds three tabs: home, messages and mine, at pages 0, 1 and 2.
        assertEquals(3, pager.adapter!!.itemCount)
        idleUntil { main.supportFragmentManager.fragments.any { it is HomeFragment } }
        // Each tab button moves the pager at once, so no wait is needed before each assert.
        main.findViewById<View>(R.id.rlMine)!!.performClick()
        assertEquals(2, pager.currentItem)
        main.findViewById<View>(R.id.rlMessage)!!.performClick()
        assertEquals(1, pager.currentItem)
        main.findViewById<View>(R.id.rlHome)!!.performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun backTwiceLeavesTheApp() {
        val main = openMain(10001)
        main.onBackPressed()
        // The first back press only shows the press_again_exit toast.
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun privacyConsentNeedsTheTick() {
        // Role 4 is set before opening, so the privacy consent dialog is shown.
        server.state().account(10002).role = 4
        val main = openMain(10002)
        idleUntil { main.supportFragmentManager.findFragmentByTag("ServicePrivacyDialog") != null }
        val dialog = (main.supportFragmentManager.findFragmentByTag("ServicePrivacyDialog") as ServicePrivacyDialog).dialog!!
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Confirming without the tick shows str_please_check_rule and leaves the dialog open.
        assertEquals(main.getString(R.string.str_please_check_rule), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.iv_check)!!.performClick()
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idleUntil { !dialog.isShowing }
        // Accepting stores show_service_privacy as true in the session's PreferenceStore.
        assertTrue((UserSession.getInstance().data as storage.PreferenceStore).getBoolean("show_service_privacy", false))
        assertFalse(main.isFinishing)
    }

    @Test
    fun anOfferedUpdateShowsTheUpdateDialog() {
        // Offers version 2 with a tip text before the main screen checks for updates.
        HomeEndpoints.of(server).release().apply { versionCode = 2; tips = "Version 2 is out" }
        val main = openMain(10001)
        idleUntil { main.supportFragmentManager.findFragmentByTag("UpdateDialog") != null }
        val dialog = (main.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog).dialog!!
        idleUntil { dialog.isShowing }
        assertEquals("Version 2 is out", dialog.findViewById<android.widget.TextView>(R.id.tv_update_tip)!!.text.toString())
        dialog.findViewById<View>(R.id.btn_cancel)!!.performClick()
        // Cancelling the offered update closes the main screen.
        assertTrue(main.isFinishing)
    }

    @Test
    fun signingInElsewhereReachesTheMainScreenAsDeviceOffline() {
        openMain(10001)
        // The main screen opens a websocket, and the test needs it connected to see the event that
        // follows.
        idleUntil { WebscoketManager.connected }
        assertTrue(WebscoketManager.connected)
        server.state().account(10001).pwd = "secret"
        // A password login for the same account, posted straight to the server, acts as a sign-in
        // from another device.
        java.net.URL(server.baseUrl() + "api/user/pwd_login").openConnection().let { it as java.net.HttpURLConnection }.run {
            doOutput = true
            outputStream.use { it.write("{\"id\":10001,\"pwd\":\"secret\"}".toByteArray()) }
            inputStream.close()
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The app responds by starting LoginActivity and emptying the stored token.
        idleUntil { app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("", UserSession.getInstance().userToken)
    }
}
