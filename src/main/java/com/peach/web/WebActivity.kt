package com.peach.web

import android.view.View
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.events.MultiTypeObserver

/**
 * The app's web screen ("/web/activity"): shows the page webUrl. loadMethod true opens it inside
 * this screen's view (links too); isCustomer marks the customer-service page, which needs script
 * and storage.
 */
class WebActivity : AppCompatActivity() {
    lateinit var webView: WebView
    var webUrl: String? = null
    var loadMethod = false
    var isCustomer = false
    val titleData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webUrl = intent.getStringExtra("webUrl")
        loadMethod = intent.getBooleanExtra("loadMethod", false)
        isCustomer = intent.getBooleanExtra("isCustomer", false)
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = isCustomer
        if (loadMethod) webView.webViewClient = WebViewClient()
        // The page's title becomes the screen's title.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                titleData.value = title
            }
        }
        titleData.observe(this, MultiTypeObserver(this, 2))
        webView.loadUrl(webUrl ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        /** The page's action view steps back, as the back key does. */
        @JvmStatic
        fun onActionViewClick(activity: WebActivity, v: View?) = activity.onBackPressed()

        @JvmStatic
        fun onTitleChanged(activity: WebActivity, title: String?) {
            activity.title = title
        }
    }
}
