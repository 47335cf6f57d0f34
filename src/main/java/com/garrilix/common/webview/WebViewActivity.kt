package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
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

    companion object {
        /** Opens [url] under [title]; [isShowClose] goes with it as the extra "isShowClose". */
        @JvmStatic
        fun start(context: Context?, url: String?, title: String, isShowClose: Boolean) {
            context ?: return
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("Url", url)
                .putExtra("Title", title).putExtra("isShowClose", isShowClose))
        }
    }
}
