package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * A web page of the app (activity rules and the like): extra "web_url"; extra
 * "web_titlebar_bg_is_alpha" asks for no title bar.
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)) {
            supportActionBar?.hide()
        }
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("web_url")?.let { webView.loadUrl(it) }
    }
}
