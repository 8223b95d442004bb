/*
 * Starts jobs from the screens that start them in the app and waits for their effects: the video
 * engine set up from the server config, the closed-region notice, a web page title and a payment
 * that closes the insufficient-coins notice. Sign-in sets a backend-issued token straight into the
 * session, and openMain goes from the splash screen to the main screen through the intent that the
 * splash screen starts. nextIntent waits on the looper until a started activity is recorded, so it
 * depends on the preceding step starting one. Dialogs are found through the fragments shown on a
 * screen or on all screens in the activity stack.
 */
package com.peachu.lite

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserSession
import backend.AppEndpoints
import backend.StoreEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.cb.peachu.baseres.AppAlertDialog
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.activity.SplashActivity
import com.cb.peachu.mine.activity.ChatCardActivity
import com.cb.peachu.storeui.card.PayInsufficientDialog
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.rtc.RtcManager
import com.library.common.base.BaseRVAdapter
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.peach.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracker.ActivityStack

/** Jobs joined through the merged dispatchers, each from where the app starts it. */
@RunWith(RobolectricTestRunner::class)
class DispatcherJobsTest : AppTestBase() {
    /**
     * Writes a token issued by the backend for the account straight into the session, with no
     * login request.
     */
    private fun signIn(id: Long) =
        UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(id)))

    private fun nextIntent(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Runs the looper until some activity has been started, then takes that intent off the
        // queue.
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    private fun openMain(id: Long): MainActivity {
        signIn(id)
        // The splash screen decides where to go next, and the main screen is built from the intent
        // it started.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return Robolectric.buildActivity(MainActivity::class.java, nextIntent()).setup().get()
    }

    private inline fun <reified T> FragmentActivity.shown(): List<T> = supportFragmentManager.fragments.filterIsInstance<T>()

    @Test
    fun mainScreenSetsUpTheVideoEngineFromTheServerConfig() {
        // Releasing first means the initialized check below reflects setup done in this test, not
        // in an earlier one.
        RtcManager.getInstance().release()
        openMain(10001)
        idleUntil { RtcManager.getInstance().isInitialized }
        // The engine's app id comes from the backend's config.
        assertEquals("peachu-rtc-app", RtcManager.getInstance().appId)
    }

    /** The alerts on every open screen (the notice goes to whichever screen is on top when the answer comes). */
    private fun notices() = ActivityStack.instance.activities.toList()
        .filterIsInstance<FragmentActivity>().flatMap { it.shown<AppAlertDialog>() }

    @Test
    fun aClosedRegionGetsTheCountryNoticeOnceAndConfirmingClosesTheApp() {
        // The backend treats the caller as coming from region "KP", so the config it returns
        // carries the country notice.
        AppEndpoints.of(server).callerRegion = "KP"
        val main = openMain(10001)
        idleUntil { notices().isNotEmpty() }
        // the main screen, the ads and the call module each ask for the config: one notice
        idleUntil(2000) { false }
        val notice = notices().single()
        // The notice cannot be dismissed by back or an outside tap.
        assertFalse(notice.isCancelable)
        assertEquals(main.getString(R.string.country_disable_tip), notice.view!!.findViewById<TextView>(R.id.tv_alert_message).text)
        notice.view!!.findViewById<View>(R.id.tv_alert_confirm).performClick()
        idleUntil { main.isFinishing }
        assertTrue(main.isFinishing)
    }

    @Test
    fun webScreenShowsThePageTitle() {
        ARouter.getInstance().build("/web/activity").withString("webUrl", server.baseUrl() + "help")
            .navigation(RuntimeEnvironment.getApplication())
        val web = Robolectric.buildActivity(WebActivity::class.java, nextIntent()).setup().get()
        // Passes the title to the web view's chrome client as a loaded page would, and the screen
        // copies it into its title.
        shadowOf(web.webView).webChromeClient.onReceivedTitle(web.webView, "Help")
        assertEquals("Help", web.title)
    }

    @Test
    fun payInsufficientNoticeWaitsForTheTopUpAndClosesOncePaid() {
        signIn(10001)
        // A card count of "0" makes sending fail for lack of cards, which shows the insufficient
        // notice.
        val card = Robolectric.buildActivity(ChatCardActivity::class.java, Intent().putExtra("card_num", "0")).setup().get()
        card.findViewById<View>(R.id.btn_send)!!.performClick()
        idleUntil { card.shown<PayInsufficientDialog>().isNotEmpty() }
        val notice = card.shown<PayInsufficientDialog>().single()
        notice.view!!.findViewById<View>(R.id.btn_top_up).performClick()
        val store = Robolectric.buildActivity(DiamondsActivity::class.java, nextIntent()).setup().get()
        val list = store.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The notice stays added while the store is open, so it can close itself once the payment
        // lands.
        assertTrue(notice.isAdded)
        @Suppress("UNCHECKED_CAST")
        val product = (list.adapter as BaseRVAdapter<Product>).list.first { it.id == 102 }
        // Opens the payment screen for product 102 with a single Google Play payment option.
        PaymentActivity.start(store, product, arrayListOf(Payment().apply { id = 1; name = "Google Play"; minimum_limit = "0"; settle_style = 1 }), 1, false, "store")
        val pay = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        // Sets the billing client to return a purchase of "sku_102" when the pay flow runs.
        BillingClient.testPurchase("sku_102")
        pay.findViewById<View>(R.id.btn_pay)!!.performClick()
        val orders = StoreEndpoints.of(server)
        // The order is created off the main looper, so the test polls the backend in real time for
        // up to five seconds with sleeps instead of idling the looper.
        val end = System.currentTimeMillis() + 5000
        while (orders.orderNumbers().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        // Marks the newest order paid on the backend, and the app's check of that order closes the
        // notice.
        orders.markPaid(orders.orderNumbers().last())
        idleUntil { !notice.isAdded }
        assertFalse(notice.isAdded)
    }
}
