package com.garrilix.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app [pkg] in the device's app store, or its download link when there is none. */
object DownloadUtils {
    @JvmStatic
    fun download(context: Context, pkg: String, url: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
        val intent = if (market.resolveActivity(context.packageManager) != null) market
        else Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
