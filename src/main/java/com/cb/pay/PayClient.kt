package com.cb.pay

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.c_2
import com.applovin.exoplayer2.i.BlockAdapter
import org.json.JSONObject
import paybridge.PayCallback
import java.lang.ref.WeakReference

/**
 * Takes a payment through its channel: Google Play Billing, or the web page the server names
 * (opened in NewWebPayActivity). The channel's answer goes to the callback given at launch.
 */
class PayClient private constructor() {
    private var webCallback: PayCallback? = null
    internal var webActivity: WeakReference<WebviewPayActivity>? = null

    fun launch(activity: Activity, pay: Pay, callback: PayCallback?) {
        when (pay.payMethod) {
            Pay.WEB -> {
                webCallback = callback
                activity.startActivityForResult(
                    Intent().setClassName(activity, WEB_PAY_PAGE)
                        .putExtra(WebviewPayActivity.EXTRA_URL, pay.payUrl)
                        .putExtra(WebviewPayActivity.EXTRA_ORDER, pay.orderNo)
                        .putExtra("source", pay.source),
                    REQUEST_WEB_PAY
                )
            }
            else -> BillingClient { code, purchases ->
                when {
                    code == BillingClient.OK && !purchases.isNullOrEmpty() ->
                        BlockAdapter { _: Any?, _: Any?, json: Any? -> callback?.onPaySuccess(pay.payMethod, pay.orderNo, json as String) }
                            .onPurchasesResult(c_2().apply { a = code }, purchases)
                    code == BillingClient.USER_CANCELED -> callback?.onPayCancel(pay.payMethod, pay.orderNo, "user canceled")
                    else -> callback?.onPayFail(pay.payMethod, pay.orderNo, "billing response $code")
                }
            }.launchBillingFlow(activity, pay.sku, pay.orderNo)
        }
    }

    /**
     * The web page's result, {"code": 1 paid / 2 failed / 3 cancelled, "order_no", "data":
     * {"product_type"}}: to the screen that launched the page, else to the page itself.
     */
    fun onWebPayResult(json: String?) {
        val target = webCallback ?: webActivity?.get() as? PayCallback
        webCallback = null
        val result = try {
            JSONObject(json ?: "")
        } catch (e: Exception) {
            JSONObject()
        }
        val orderNo = result.optString("order_no")
        when (result.optInt("code")) {
            1 -> target?.onPaySuccess(Pay.WEB, orderNo, json)
            3 -> target?.onPayCancel(Pay.WEB, orderNo, json)
            else -> target?.onPayFail(Pay.WEB, orderNo, json)
        }
    }

    /** The web page closed without handing a result back: the payment was cancelled. */
    fun handleActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_WEB_PAY && webCallback != null) {
            val callback = webCallback
            webCallback = null
            callback?.onPayCancel(Pay.WEB, data?.getStringExtra(WebviewPayActivity.EXTRA_ORDER), "closed")
        }
    }

    /** Results of other channels: Google Play answers through its listener, so nothing comes here. */
    fun handleOtherResult(requestCode: Int, data: Intent?) {
    }

    companion object {
        const val REQUEST_WEB_PAY = 4
        /** The store's web payment screen (a WebviewPayActivity). */
        const val WEB_PAY_PAGE = "com.cb.peachu.storeui.pay.NewWebPayActivity"

        @JvmStatic
        val instance: PayClient by lazy { PayClient() }
    }
}
