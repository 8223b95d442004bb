/*
 * onCreate registers the activity with PayClient through a weak reference and builds the layout in
 * code. loadPage then fetches the page's HTML from the payment service, using the URL and order
 * extras that PayClient.launch sets. Subclasses supply the title view, the bridge object and the
 * progress and page-finished hooks, which the WebView clients forward to. onDestroy unregisters
 * only if PayClient still points at this instance, so a newer page keeps its place.
 */
package com.cb.pay

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.rx.ResponseObserver
import com.facebook.appevents.k_2
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.WebPayPage
import com.net.httpworker.repository.PaymentRepo
import paybridge.JsBridgeBase
import request.RequestParams
import rx.EmptyTransformer
import java.lang.ref.WeakReference

/**
 * A payment web page: the subclass's title bar over a WebView that shows the page the server names
 * for the order, with the subclass's JavaScript bridge (window.PayBridge). The page hands its
 * result back through the bridge's onPayResult.
 */
abstract class WebviewPayActivity : AppCompatActivity() {
    var webView: WebView? = null

    abstract fun createTitleView(): View?
    abstract fun onProgressChanged(progress: Int)
    abstract fun createJsBridge(): JsBridgeBase
    abstract fun onPageLoaded()

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held weakly so that PayClient does not keep a closed page alive. onWebPayResult falls
        // back to this page when no launch callback is waiting.
        PayClient.instance.webActivity = WeakReference(this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // A null title view leaves the WebView alone in the column.
        createTitleView()?.let { root.addView(it) }
        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.addJavascriptInterface(createJsBridge(), "PayBridge")
        web.webChromeClient = object : WebChromeClient() {
            // Forwards the WebView's 0 to 100 progress to the subclass hook.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                this@WebviewPayActivity.onProgressChanged(newProgress)
            }
        }
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                onPageLoaded()
            }
        }
        // A height of 0 with weight 1 lets the WebView fill the space the title leaves.
        root.addView(web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        webView = web
        setContentView(root)
        // Runs after webView is assigned, since the answer loads into it.
        loadPage()
    }

    private fun loadPage() {
        // Without a URL extra nothing loads and the page stays blank.
        val url = intent.getStringExtra(EXTRA_URL) ?: return
        // The URL goes to the payment service together with the order number, and the HTML comes
        // back in the answer instead of the WebView navigating to it.
        PaymentRepo.paymentService.webPage(url, RequestParams().put("order_no", intent.getStringExtra(EXTRA_ORDER)).build())
            .compose(EmptyTransformer())
            .subscribe(object : ResponseObserver<WebPayPage>() {
            override fun onSuccess(response: BaseResponse<WebPayPage>?) {
                // A refusal, missing HTML or a failure leaves the page blank, with no message
                // shown.
                val html = response?.data?.html ?: return
                // Loaded with a base URL, so relative links and scripts in the HTML resolve
                // against it.
                webView?.loadDataWithBaseURL(k_2.A, html, "text/html", "utf-8", null)
            }

            override fun onFailure(e: Throwable?) {
            }
        })
    }

    override fun onDestroy() {
        // An identity check: only this instance's own entry is cleared.
        if (PayClient.instance.webActivity?.get() === this) PayClient.instance.webActivity = null
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Extra keys shared with PayClient, which sets both at launch and reads the order back in
         * handleActivityResult.
         */
        const val EXTRA_URL = "pay_url"
        const val EXTRA_ORDER = "order_no"
    }
}
