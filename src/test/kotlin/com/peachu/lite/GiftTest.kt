/*
 * Drives the gift module through GiftServiceProvider the same way a chat or call screen would,
 * with each test checking both what the caller hears and what the server state records. The drawer
 * test opens the dialog on a bare FragmentActivity and waits for its tagged fragment view. It then
 * checks the balance and free-gift row, picks a gift and a count, and confirms that the chosen
 * gift reaches the IGiftServiceCallback and that the balance refreshes afterwards. The sending
 * tests call sendGift directly through the send helper, which turns each callback into a short
 * string so that outcomes can be compared with assertEquals.
 */
package com.peachu.lite

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.UserSession
import backend.GiftEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.giftkit.GiftDialog
import com.cb.peachu.giftkit.IGiftServiceImpl
import com.cb.peachu.giftkit.R
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.cb.router.service.gift.ISendGiftCallback
import com.net.httpworker.entity.GiftsBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The gift service, drawer and sending, reached the way the chat and call screens reach them. */
@RunWith(RobolectricTestRunner::class)
class GiftTest : AppTestBase() {

    /** What a sender of the service (the chat) hears. */
    private class Result : ISendGiftCallback {
        /**
         * Stays null until one callback fires, and the send helper waits on exactly that change.
         * Each callback overwrites the value, so the last callback to fire is the one that wins.
         */
        var answer: String? = null
        /**
         * Echoes peerId and channel back so a test can check that sendGift passed them through,
         * for example "ok 20001 channel-1".
         */
        override fun sendSuccess(peerId: Int, channel: String?, bean: GiftsBean) { answer = "ok $peerId $channel" }
        override fun onFailure(error: String?) { answer = "failure $error" }
        override fun needCoinCharge() { answer = "coins" }
        override fun needVipCharge() { answer = "vip" }
        override fun needNonPayDialog() { answer = "non-pay" }
    }

    /**
     * Sets only id and price, leaving every other GiftsBean field at its default.
     */
    private fun bean(id: Int, price: Int) = GiftsBean().apply { this.id = id; this.price = price }

    private fun send(peer: Int, gift: GiftsBean, count: Int): String? {
        // A fresh Result for each call keeps an earlier call's answer from satisfying this call's
        // wait.
        val result = Result()
        // The peer, channel and count come from the test, while the second argument is the fixed
        // 16.
        GiftServiceProvider.sendGift(peer, 16, "channel-1", count, gift, result)
        // The callback may arrive after sendGift returns, so the helper waits for a non-null
        // answer before reading it.
        idleUntil { result.answer != null }
        return result.answer
    }

    @Test
    fun drawerListsGiftsBalanceAndFreeGiftAndHandsOnTheChosenGift() {
        signInAs(10001)
        // Checks that the "/gift/service" route resolves to the gift module's IGiftServiceImpl,
        // which is the object the provider calls go through.
        assertTrue(ARouter.getInstance().build("/gift/service").navigation() is IGiftServiceImpl)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var chosen: Pair<Int, GiftsBean?>? = null
        GiftServiceProvider.showGiftDialog(screen, object : IGiftServiceCallback {
            override fun onSendGiftBean(count: Int, giftBean: GiftsBean?) { chosen = count to giftBean }
            override fun goReCharge() {}
        })
        // The dialog is added under the tag "GiftDialog", and its view exists only once the
        // fragment transaction has run.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("GiftDialog")?.view != null }
        val root = (screen.supportFragmentManager.findFragmentByTag("GiftDialog") as GiftDialog).requireView()
        val balance = root.findViewById<TextView>(R.id.tv_balance_diamonds)!!
        // Waits for both the balance text and a Kiss cell before asserting, because either one may
        // appear first.
        idleUntil { balance.text == "500" && viewWithText(root, "Kiss") != null }
        assertEquals("500", balance.text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.free_gift_layout)!!.visibility)
        // Account 10001 is expected to hold two free gifts, which the row shows in the form "x 2".
        assertEquals("x 2", root.findViewById<TextView>(R.id.tv_free_gift_count)!!.text.toString())

        (viewWithText(root, "Kiss")!!.parent as View).performClick()
        // The count shown to the callback is 2, which follows from a start of 1 with two adds and
        // one reduce of one step each: 1 + 1 + 1 − 1 = 2.
        root.findViewById<View>(R.id.add_btn)!!.performClick()
        root.findViewById<View>(R.id.add_btn)!!.performClick()
        root.findViewById<View>(R.id.reduce_btn)!!.performClick()
        // The server balance must change before the send click, because the refresh that follows
        // the send reads the server.
        server.state().account(10001).diamonds = 440 // as the chat's send of 2 x Kiss leaves it
        // The drawer itself does not send anything; it only hands the count and bean to
        // onSendGiftBean.
        root.findViewById<View>(R.id.tv_send_gift)!!.performClick()
        assertEquals(2, chosen!!.first)
        assertEquals("Kiss", chosen!!.second!!.name)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the drawer's refresh delay
        // 500 − 2 × 30 = 440, so the drawer is expected to show the refreshed server value rather
        // than a value it computed itself.
        idleUntil { balance.text == "440" }
        assertEquals("440", balance.text.toString())

        // Dismissing through the provider must remove the tagged fragment from the activity that
        // showed it.
        GiftServiceProvider.dismissGiftDialog()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("GiftDialog") == null }
        assertNull(screen.supportFragmentManager.findFragmentByTag("GiftDialog"))
    }

    @Test
    fun sendingDebitsTheSenderAndRecordsTheGiftForTheReceiver() {
        // Account 10001 starts with 500 diamonds, the same balance the drawer test shows.
        signInAs(10001)
        val rose = bean(1, 10)
        assertEquals("ok 20001 channel-1", send(20001, rose, 3))
        // Three roses at 10 each cost 30, so 500 − 30 = 470 remains.
        assertEquals(470L, server.state().account(10001).diamonds)
        // single() also checks that exactly one gift record was written for receiver 20001.
        val got = GiftEndpoints.of(server).receivedBy(20001).single()
        assertEquals(rose.messageId, got.messageId)
        // The record keeps the count of 3 as one entry with amount 3, not as three separate
        // entries.
        assertEquals(3, got.amount)
        assertEquals("customer_send_gift", got.scene)
    }

    @Test
    fun tooFewCoinsAVipGiftAndAnEmptyBagOpenTheirPurchaseDialogs() {
        signInAs(10002)
        // Account 10002 holds 20 diamonds, so a gift priced 99 cannot be paid for and the caller
        // is asked to buy coins.
        assertEquals("coins", send(20001, bean(3, 99), 1))
        // Gift 9 gets the VIP answer even though its price of 200 also exceeds the balance.
        assertEquals("vip", send(20001, bean(9, 200), 1))
        assertEquals("non-pay", send(20001, bean(10, 0), 1))
        // None of the three refused sends debits the account, so its balance stays at 20.
        assertEquals(20L, server.state().account(10002).diamonds)
        assertTrue(GiftEndpoints.of(server).receivedBy(20001).isEmpty())
    }
}
