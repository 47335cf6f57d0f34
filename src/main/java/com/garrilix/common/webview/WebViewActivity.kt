package com.garrilix.common.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows the page of the extra "Url" under the title "Title". */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        val web = WebView(this)
        setContentView(web)
        intent.getStringExtra("Url")?.let { web.loadUrl(it) }
    }
}
