/*
 * A WebView payment screen that adds a title bar with a close button and a load progress bar. It
 * exposes device, session and pay-event values to the page's JavaScript through an inner bridge,
 * and it reacts to payment results sent back to it. The title view, progress and bridge methods
 * are hooks that override WebviewPayActivity. The bridge reads the activity's source field, which
 * holds the "source" intent extra only after createTitleView has stored it. Through the
 * PayCallback methods only result code 4 is acted on: a success reads product_type from the result
 * JSON and asks PaymentRepo for the final order outcome.
 */
package com.cb.peachu.storeui.pay

import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import appinfo.AppInfo
import app.prefs.DevicePrefs
import app.prefs.UserSession
import com.cb.pay.WebviewPayActivity
import com.cb.peachu.storeui.R
import com.facebook.appevents.k_2
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.PaymentRepo
import paybridge.JsBridgeBase
import paybridge.PayCallback
import payresult.PayResultObserver
import toast.ToastHelper
import org.json.JSONException
import org.json.JSONObject

class NewWebPayActivity : WebviewPayActivity(), PayCallback {
    var progressBar: ProgressBar? = null
    var closeButton: View? = null
    /**
     * Starts as an empty string, which getPageLocation returns until createTitleView replaces it
     * with the "source" extra (null if that extra is absent).
     */
    var source: String? = ""
    override fun createTitleView(): View? {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container; the caller places the returned view.
        val view: View? = LayoutInflater.from(this).inflate(R.layout.layout_webpay_title,null)
        closeButton = view?.findViewById(R.id.btn_close)
        progressBar = view?.findViewById(R.id.mProgressBar)
        closeButton?.setOnClickListener { finish() }
        source = intent.getStringExtra("source")
        return view
    }

    override fun onProgressChanged(progress: Int) {
        // Only values strictly between 0 and 100 show the bar. For example, 45 shows it at 45,
        // while 0 or 100 hides it.
        if (progress > 0 && progress < 100) {
            progressBar?.setVisibility(View.VISIBLE);
            progressBar?.setProgress(progress)
        } else {
            progressBar?.setVisibility(View.GONE);
        }
    }

    override fun createJsBridge(): JsBridgeBase {
        return JsBridge(this)
    }
    inner class JsBridge(activity: WebviewPayActivity) : JsBridgeBase(activity) {
        @JavascriptInterface
        fun getAppId(): Int {
            return k_2.x
        }

        @JavascriptInterface
        fun getAppKey(): String? {
            return k_2.y
        }

        @JavascriptInterface
        fun getOS(): String? {
            return "Android"
        }
        @JavascriptInterface
        fun getOvers():String?{
            return android.os.Build.VERSION.RELEASE
        }
        @JavascriptInterface
        fun getMake():String?{
            return android.os.Build.BRAND
        }
        @JavascriptInterface
        fun getModel():String?{
            return android.os.Build.MODEL
        }
        @JavascriptInterface
        fun getAndroidId():String?{
            return AppInfo.getAndroidId()
        }

        @JavascriptInterface
        fun getPlatform(): String? {
            // The platform value goes to JavaScript as text, so it is converted with toString
            // here.
            return k_2.z.toString()
        }
        @JavascriptInterface
        fun getToken(): String? {
            return UserSession.getInstance().userToken
        }
        @JavascriptInterface
        fun getAdId():String?{
            return DevicePrefs.getInstance().advertiserId
        }
        @JavascriptInterface
        fun getAfId():String?{
            return DevicePrefs.getInstance().appsFlyerId
        }
        @JavascriptInterface
        fun getVersion():String?{
           return AppInfo.getVersion()
        }

        @JavascriptInterface
        fun getUtmSource():String?{
            return DevicePrefs.getInstance().userReferrer
        }

        @JavascriptInterface
        fun getPageLocation():String?{
            return source
        }
        @JavascriptInterface
        fun getPayEventSource(): String? {
            // Each pay-event getter calls getPayEventValue at the moment the page asks, so the
            // page sees the values it holds at call time.
            return getPayEventValue().order_source
        }

        //渠道id
        @JavascriptInterface
        fun getPayEventSourceId(): String? {
            return getPayEventValue().order_source_id
        }

        @JavascriptInterface
        fun getPayEventAnchorId(): String? {
            return getPayEventValue().anchor_id
        }

        @JavascriptInterface
        fun getPayEventAnchorType(): String? {
            return getPayEventValue().anchor_type
        }

        @JavascriptInterface
        fun getPayVideoId(): String? {
            return getPayEventValue().video_id
        }

        @JavascriptInterface
        fun getPayPhotoId(): String? {
            return getPayEventValue().photo_id
        }

        //动态的id
        @JavascriptInterface
        fun getStoryId(): String? {
            return getPayEventValue().story_id
        }
    }

    override fun onPaySuccess(code: Int, orderId: String?, result: String?) {
        // Only result code 4 is handled; a success with any other code does nothing.
        if (code == 4)
        {
            try {
                // A null result is parsed as an empty object, so data is null and productType
                // falls back to DEFAULT_VALUE. A malformed string throws JSONException, which is
                // logged, and no result query is made.
                val json = JSONObject(result ?: "{}")
                val data = json.optJSONObject("data")
                // optInt gives 0 when product_type is missing or not a number, so both that case
                // and a missing data object yield 0.
                val productType = data?.optInt("product_type") ?: DEFAULT_VALUE
                PaymentRepo
                    .queryPayResult(this, orderId, PayResultObserver(productType, orderId))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    override fun onPayFail(code: Int, orderId: String?, result: String?) {
        // Failure and cancel also react only to code 4, each with a fixed toast.
        if (code == 4)
            ToastHelper.getInstance().show("Pay Failure")
    }

    override fun onPayCancel(code: Int, orderId: String?, result: String?) {
        if (code == 4)
            ToastHelper.getInstance().show("Pay Cancel")
    }

    companion object{
        /**
         * Product type passed to PayResultObserver when the result carries none.
         */
        const val DEFAULT_VALUE = 0
    }
    /**
     * Nothing needs to happen when the page finishes loading.
     */
    override fun onPageLoaded() {

    }


}
