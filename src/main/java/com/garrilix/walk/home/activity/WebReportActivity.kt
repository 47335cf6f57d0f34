package com.garrilix.walk.home.activity

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** The report page of a wallpaper: the web page at extra "url", told the wallpaper's extra "id". */
class WebReportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_report)
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(reportUrl())
    }

    /** The page to load: extra "url" with the wallpaper's id as parameter "id". */
    fun reportUrl(): String = Uri.parse(intent.getStringExtra("url") ?: "").buildUpon()
        .appendQueryParameter("id", intent.getStringExtra("id") ?: "").build().toString()
}
