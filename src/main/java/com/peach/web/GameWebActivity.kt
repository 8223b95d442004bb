/*
 * Shows the page named by the intent's "url" extra in a WebView that fills the screen. Script and
 * DOM storage are on, and a plain WebViewClient keeps links inside the view.
 */
package com.peach.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * A game page ("/web/game/activity"): the page url, full screen, with script.
 */
class GameWebActivity : AppCompatActivity() {
    lateinit var webView: WebView
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra("url")
        webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url ?: "")
    }
}
