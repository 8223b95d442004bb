/*
 * Covers the store module: its popups, opened through StoreServiceProvider, and its screens,
 * opened through store routes. The payment screen is covered with Google Play billing and with web
 * payment. Screens are built from the very intents the router or the app started, so the extras
 * they read are the real ones. Prices come from the backend's product list, and orders are created
 * and marked paid through StoreEndpoints, which lets a test decide whether money arrived. Results
 * are checked through list contents, the result dialog's title and the account's diamonds. The
 * account starts at 500.
 */
package com.peachu.lite

import com.cb.peachu.storeui.coin.FirstChargeDialog
import com.cb.router.service.store.IStoreCallback
import android.content.Intent
import android.view.View
import c9.WebUrls
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.UserSession
import backend.StoreEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.cb.peachu.storeui.PayResultDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.coin.CoinChargeDialog
import com.cb.peachu.storeui.coin.VipChargeWillingnessDialog
import com.cb.peachu.storeui.coin.DiamondsActivity
import com.cb.peachu.storeui.pay.NewWebPayActivity
import com.cb.peachu.storeui.pay.PaymentActivity
import com.cb.peachu.storeui.vip.VipPurchaseActivity
import com.cb.router.provider.StoreServiceProvider
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreTest : AppTestBase() {
    /**
     * Every test here signs in as this account.
     */
    private val account = 10001L

    private fun signIn() {
        UserSession.getInstance().setUserToken(server.state().issueToken(server.state().account(account)))
    }

    /** The intent the router started for a store route, as the Mine tab opens it. */
    private fun routed(path: String): Intent {
        // Navigates with the application context and a "store" source, so the start lands on the
        // application shadow and screens can report where they came from.
        ARouter.getInstance().build(path).withString("source", "store").navigation(RuntimeEnvironment.getApplication())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /**
     * Adapter of a RecyclerView on the screen. It throws if either is missing.
     */
    private fun list(activity: android.app.Activity, id: Int) = activity.findViewById<RecyclerView>(id)!!.adapter!!

    private fun payScreen(productId: Int, payments: List<Payment>): PaymentActivity {
        // The payment screen is reached as the store reaches it: products come from the loaded
        // store list, and the started PaymentActivity intent is built as a real activity.
        val store = Robolectric.buildActivity(DiamondsActivity::class.java, routed("/store/diamonds/activity")).setup().get()
        idleUntil { list(store, R.id.recyclerView).itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val product = (list(store, R.id.recyclerView) as com.library.common.base.BaseRVAdapter<Product>).list.first { it.id == productId }
        PaymentActivity.start(store, product, ArrayList(payments), 1, false, "store")
        return Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
    }

    /**
     * Two methods. Google Play has no minimum, while the web card needs 4.99. Product 101
     * therefore shows only Google Play, and product 104 shows both.
     */
    private fun payments(): List<Payment> = listOf(
        Payment().apply { id = 1; name = "Google Play"; minimum_limit = "0"; settle_style = 1 },
        Payment().apply { id = 2; name = "Card (web)"; minimum_limit = "4.99"; settle_style = 4 })

    private fun resultTitle(activity: FragmentActivity): String? {
        // The result arrives as a PayResultDialog fragment, and its title tells the outcome.
        idleUntil { activity.supportFragmentManager.fragments.any { it is PayResultDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is PayResultDialog }
        return dialog.view?.findViewById<TextView>(R.id.title_tv)!!.text?.toString()
    }

    @Test
    fun storeServiceShowsCoinPopupAndCachesOffers() {
        signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StoreServiceProvider.showCoinChargeDialog(host, 4, null)
        idleUntil { host.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        val popup = host.supportFragmentManager.fragments.first { it is CoinChargeDialog }
        val grid = popup.view!!.findViewById<RecyclerView>(R.id.coin_recycler)!!
        // Waits for both the offer grid and the balance, which load separately.
        idleUntil { (grid.adapter?.itemCount ?: 0) > 0 && popup.view!!.findViewById<TextView>(R.id.tv_coins)!!.text == "500" }
        assertEquals(3, grid.adapter!!.itemCount)
        // Clearing the cached offers makes them load again. The new-user pack and the coin offer
        // then come back from the server.
        StoreServiceProvider.clearNewPkgProduct()
        idleUntil { StoreServiceProvider.getNewPackProduct() != null }
        assertEquals("1", StoreServiceProvider.getNewPackProduct()!!.sign)
        assertEquals(110, StoreServiceProvider.getWillingnessCoin()!!.id)
    }

    @Test
    fun newUserPackOfferHandsTheBuyToTheCallerAndCloses() {
        signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StoreServiceProvider.clearNewPkgProduct()
        idleUntil { StoreServiceProvider.getNewPackProduct() != null }
        val asked = mutableListOf<String>()
        StoreServiceProvider.showNewUserDialog(host, 4, object : IStoreCallback {
            override fun closeDialog() { asked += "close" }
            override fun goCharge(product: Product) { asked += "buy ${product.sign}" }
        })
        idleUntil { host.supportFragmentManager.fragments.any { it is FirstChargeDialog } }
        val offer = host.supportFragmentManager.fragments.first { it is FirstChargeDialog }.requireView()
        // Buy hands the product to the callback rather than paying itself. Close reports next,
        // giving the order "buy 1", "close".
        offer.findViewById<View>(R.id.btn_offer_buy)!!.performClick()
        offer.findViewById<View>(R.id.btn_offer_close)!!.performClick()
        idleUntil { host.supportFragmentManager.fragments.none { it is FirstChargeDialog } }
        assertEquals(listOf("buy 1", "close"), asked)
    }

    @Test
    fun vipOfferShowsTheCachedOfferWithThePrivilegesBanner() {
        signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StoreServiceProvider.clearNewPkgProduct()
        idleUntil { StoreServiceProvider.getWillingnessVip() != null }
        StoreServiceProvider.showVipWillingDialog(host, 4, null)
        idleUntil { host.supportFragmentManager.fragments.any { it is VipChargeWillingnessDialog } }
        val offer = host.supportFragmentManager.fragments.first { it is VipChargeWillingnessDialog }.requireView()
        assertEquals("VIP 7 Days", offer.findViewById<TextView>(R.id.tv_offer_name)!!.text.toString())
        // Lays the offer out at a fixed 1080 by 1920 before looking for the banner's text.
        offer.measure(0, 0); offer.layout(0, 0, 1080, 1920)
        idleUntil { viewWithText(offer, "See who likes you") != null }
        assertNotNull(viewWithText(offer, "See who likes you"))
    }

    @Test
    fun coinStoreListsBalanceAndWillingOfferFirst() {
        signIn()
        val store = Robolectric.buildActivity(DiamondsActivity::class.java, routed("/store/diamonds/activity")).setup().get()
        val balance = store.findViewById<TextView>(R.id.tv_diamonds_num)!!
        idleUntil { list(store, R.id.recyclerView).itemCount > 0 && balance.text.toString() == "500" } // two loads, either first
        assertEquals("store", store.source)
        assertEquals("500", balance.text.toString())
        @Suppress("UNCHECKED_CAST")
        val products = (list(store, R.id.recyclerView) as com.library.common.base.BaseRVAdapter<Product>).list
        // The coin offer 110 is listed ahead of the diamond products 101 to 104.
        assertEquals(listOf(110, 101, 102, 103, 104), products.map { it.id })
        store.findViewById<View>(R.id.btn_order_record)!!.performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The order record button opens a web screen at the order record URL.
        assertEquals(WebUrls.orderRecordUrl(), web.getStringExtra("webUrl"))
    }

    @Test
    fun aUserWhoHasPaidGetsTheCoinStoreWithoutTheWillingOffer() {
        signIn()
        // Creates and pays an order for product 101 on the server first. An account that has paid
        // no longer gets offer 110.
        val order = post("payment/order", JSONObject().put("id", 101).put("payment", 1), UserSession.getInstance().userToken) as JSONObject
        StoreEndpoints.of(server).markPaid(order.getString("order_no"))
        val store = Robolectric.buildActivity(DiamondsActivity::class.java, routed("/store/diamonds/activity")).setup().get()
        idleUntil { list(store, R.id.recyclerView).itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val products = (list(store, R.id.recyclerView) as com.library.common.base.BaseRVAdapter<Product>).list
        assertEquals(listOf(101, 102, 103, 104), products.map { it.id })
    }

    @Test
    fun diamondsLoadedTwiceBeforeTheOfferStillListTheOfferFirstAndEachDiamondOnce() {
        signIn()
        val store = Robolectric.buildActivity(DiamondsActivity::class.java, routed("/store/diamonds/activity")).setup().get()
        idleUntil { list(store, R.id.recyclerView).itemCount == 5 }
        val presenter = store.presenter!!
        var diamondLists = 0
        var offers = 0
        // LiveData hands a new observer its current value, so both counters start at 1. Two
        // reloads bring diamondLists to 3, and one offer reload brings offers to 2.
        presenter.diamondLiveData.observeForever { diamondLists++ } // each also gets the list it holds now
        presenter.willingProductLiveData.observeForever { offers++ }
        presenter.getDiamondsList()
        idleUntil { diamondLists == 2 }
        presenter.getDiamondsList()
        idleUntil { diamondLists == 3 }
        presenter.getCoinWillProduct()
        idleUntil { offers == 2 }
        @Suppress("UNCHECKED_CAST")
        val products = (list(store, R.id.recyclerView) as com.library.common.base.BaseRVAdapter<Product>).list
        // After the reloads the offer is still first and each diamond product appears once.
        assertEquals(listOf(110, 101, 102, 103, 104), products.map { it.id })
    }

    @Test
    fun vipStoreListsVipProducts() {
        signIn()
        val vip = Robolectric.buildActivity(VipPurchaseActivity::class.java, routed("/store/vip/activity")).setup().get()
        idleUntil { list(vip, R.id.vip_recycler).itemCount > 0 }
        assertEquals(3, list(vip, R.id.vip_recycler).itemCount)
        assertEquals("store", vip.source)
    }

    @Test
    fun paymentScreenDropsMethodsBelowTheirMinimumAndCancelsUnpaid() {
        signIn()
        val pay = payScreen(101, payments())
        idleUntil { list(pay, R.id.recyclerView).itemCount > 0 }
        // Product 101 is below the card's 4.99 minimum, so only Google Play is listed.
        assertEquals(1, list(pay, R.id.recyclerView).itemCount)
        pay.findViewById<View>(R.id.btn_pay)!!.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // With no test purchase queued, billing reports a user cancel, the screen toasts it and no
        // coins are added.
        assertEquals("Payment cancelled: user canceled", ShadowToast.getTextOfLatestToast())
        assertEquals(500, server.state().account(account).diamonds)
    }

    @Test
    fun purchaseWithoutPaymentReceivedStaysUnpaid() {
        signIn()
        val pay = payScreen(101, payments())
        // Queues a purchase for sku_101. The order is never marked paid, so the result reads
        // "Payment not received" and the balance stays at 500.
        BillingClient.testPurchase("sku_101")
        pay.findViewById<View>(R.id.btn_pay)!!.performClick()
        assertEquals("Payment not received", resultTitle(pay))
        assertEquals(500, server.state().account(account).diamonds)
    }

    @Test
    fun paidOrderCreditsCoins() {
        signIn()
        val pay = payScreen(102, payments())
        BillingClient.testPurchase("sku_102")
        pay.findViewById<View>(R.id.btn_pay)!!.performClick()
        val store = StoreEndpoints.of(server)
        val end = System.currentTimeMillis() + 5000
        // the app's main thread is held until the order is paid: its answer waits in the queue
        while (store.orderNumbers().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        store.markPaid(store.orderNumbers().last())
        assertEquals("Successfully", resultTitle(pay))
        // 500 plus product 102's 600 coins gives 1100.
        assertEquals(1100, server.state().account(account).diamonds)
    }

    @Test
    fun webPaymentHandsItsResultBackAndQueriesTheOrder() {
        signIn()
        val pay = payScreen(104, payments())
        idleUntil { list(pay, R.id.recyclerView).itemCount == 2 }
        // Position 1 is the web card method, listed for product 104.
        pay.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pay.findViewById<View>(R.id.btn_pay)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { shadowOf(pay).peekNextStartedActivityForResult() != null }
        val web = Robolectric.buildActivity(NewWebPayActivity::class.java, shadowOf(pay).nextStartedActivityForResult.intent).setup().get()
        // The store reports a payment in progress while the web screen is open.
        assertTrue(StoreServiceProvider.isInPayment())
        val order = StoreEndpoints.of(server).orderNumbers().last()
        // The web page's result is fed through the JS bridge with the order's number. The order is
        // unpaid, so the query shows "Payment not received" and the web screen finishes.
        web.createJsBridge().onPayResult("{\"code\":1,\"order_no\":\"$order\",\"data\":{\"product_type\":0}}")
        assertEquals("Payment not received", resultTitle(pay))
        assertTrue(web.isFinishing)
        assertNotNull(app)
    }
}
