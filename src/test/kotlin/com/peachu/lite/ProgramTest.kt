/*
 * Drives the program service, found through the router, against the in-process backend. Each test
 * signs in and opens the program dialog on a bare FragmentActivity. It then clicks a row and
 * checks three things: the callback's text, the account's diamonds and the program orders the
 * backend recorded. Result turns whichever callback fired into one string, so a test can wait for
 * it to become non-null. dialogRoot waits until the dialog shows the given row before it hands
 * back the dialog's view.
 */
package com.peachu.lite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.UserSession
import backend.CallEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.programkit.IProgramServiceImpl
import com.cb.peachu.programkit.ProgramDialog
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Programs (paid shows) through the program service, as the chat and the call open it. */
@RunWith(RobolectricTestRunner::class)
class ProgramTest : AppTestBase() {

    /**
     * Stores the outcome as text: "ok <anchor> <name>" on success, "failure <message>" on failure.
     * It stays null while neither callback has run, and the coin-shortage test relies on that.
     */
    private class Result : ProgramBuyResultCallback {
        var answer: String? = null
        override fun onBuySuccess(anchorId: String, programList: ProgramList) { answer = "ok $anchorId ${programList.programName}" }
        override fun onBuyFailure(errorMsg: String?) { answer = "failure $errorMsg" }
    }

    /**
     * Looks up the service through ARouter on every call and casts it. A route bound to another
     * type would throw ClassCastException here.
     */
    private fun service() = ARouter.getInstance().build("/program/service").navigation() as IProgramService

    private fun dialogRoot(screen: FragmentActivity, row: String): View {
        // The row list loads asynchronously. So this waits until the fragment tagged
        // "ProgramDialog" has a view that contains the row text, and only then calls requireView,
        // which would throw on a missing view.
        idleUntil { (screen.supportFragmentManager.findFragmentByTag("ProgramDialog")?.view)?.let { viewWithText(it, row) } != null }
        return (screen.supportFragmentManager.findFragmentByTag("ProgramDialog") as ProgramDialog).requireView()
    }

    @Test
    fun theListLoadsAndBuyingOneDebitsItsPrice() {
        signInAs(10001)
        assertTrue(service() is IProgramServiceImpl)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = Result()
        service().showProgramDialog(screen, "20001", null, true, result)
        val root = dialogRoot(screen, "Sing a song")
        assertTrue(viewWithText(root, "Dance") != null && viewWithText(root, "Cosplay") != null)

        (viewWithText(root, "Sing a song")!!.parent as View).performClick()
        idleUntil { result.answer != null }
        assertEquals("ok 20001 Sing a song", result.answer)
        // Account 10001 starts at 500 diamonds in SignTest, so 460 means this buy took 40.
        assertEquals(460L, server.state().account(10001).diamonds)
        val order = CallEndpoints.of(server).programOrders().single()
        // Opening through showProgramDialog records the order with point type "chat", along with
        // anchor 20001 and program id 2.
        assertEquals(listOf(20001L, 2, "chat"), listOf(order.anchorId, order.programId, order.pointType))
        // After a successful buy, the dialog removes itself from the fragment manager.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("ProgramDialog") == null }
    }

    @Test
    fun tooFewCoinsInACallOpenTheCoinStoreAndChargeNothing() {
        signInAs(10002)
        // Passing the list in directly skips the list request. Price 60 is above this account's
        // balance.
        val dance = ProgramList().apply { programId = 1; programName = "Dance"; programPrice = 60; second = 60 }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val result = Result()
        // In-call variant: it also takes the channel name and does not load the program list.
        service().showProgramDialogInCall(screen, "20001", listOf(dance), "channel-1", false, result)
        val root = dialogRoot(screen, "Dance")

        (viewWithText(root, "Dance")!!.parent as View).performClick()
        // With too few coins the buy is not attempted. The coin charge dialog opens instead, and
        // neither callback fires.
        idleUntil { screen.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        assertTrue(screen.supportFragmentManager.fragments.any { it is CoinChargeDialog })
        assertNull(result.answer)
        // The balance stays at 20, below the price of 60, and no order reaches the backend.
        assertEquals(20L, server.state().account(10002).diamonds)
        assertTrue(CallEndpoints.of(server).programOrders().isEmpty())
    }
}
