package com.peachu.lite

import app.prefs.UserSession
import backend.CallEndpoints
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.home.activity.MainActivity
import com.cb.router.provider.CallingServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallStartTest : AppTestBase() {

    /** From a host's profile the user calls her: the server opens the call, the host answers, the user hangs up. */
    @Test
    fun aCallToAHostIsOpenedOnTheServerAndLastsUntilHungUp() {
        signInAs(10001)
        val calls = CallEndpoints.of(server)
        CallingServiceProvider.call("anchor_home", "20001")
        idleUntil { calls.calls().isNotEmpty() }
        val call = calls.calls().single()
        assertEquals(20001L, call.anchorId)
        assertTrue(call.outgoing)
        assertEquals("anchor_home", call.source)
        assertTrue(CallingServiceProvider.isCalling())

        val manager = CommonCallManager.instance
        idleUntil { manager.isCallActive() }
        assertEquals(call.channel, manager.getRoomId())
        manager.hangUp("user hung up", false)
        idleUntil { !CallingServiceProvider.isCalling() }
        assertEquals("ended", call.status)
    }

    /** Without coins or free seconds the server opens no call and the app is not calling. */
    @Test
    fun noCallWithoutCoins() {
        signInAs(10001)
        server.state().account(10001).diamonds = 0
        CallingServiceProvider.call("anchor_home", "20001")
        idleUntil { !CallingServiceProvider.isCalling() }
        assertTrue(CallEndpoints.of(server).calls().isEmpty())
        assertFalse(CommonCallManager.instance.isCalling())
    }

    /** A host who takes VIP callers only: the server refuses a user without VIP with 8502, and the app offers the ads that earn VIP. */
    @Test
    fun aCallRefusedForVipOffersTheAdsForVip() {
        signInAs(10001)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        CallingServiceProvider.call("anchor_home", "20006")
        idleUntil { screen.supportFragmentManager.findFragmentByTag("LookAdGetVipDialog") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("LookAdGetVipDialog") != null)
        assertTrue(CallEndpoints.of(server).calls().isEmpty())
        assertFalse(CommonCallManager.instance.isCalling())
    }
}
