package com.garrilix.common.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.app.AppActivityManager
import com.garrilix.common.app.AppContext
import unnamed.Logger2

/**
 * Opens a page by its route path ("/group/Name"), for modules that cannot name the page's class.
 * Each route maps to the activity class that serves it.
 */
object RouteUtils {
    private val routes = mapOf(
        "/b_walk_feed/MessageAuthActivity" to "com.garrilix.walk.auth.activity.MessageAuthActivity",
        "/b_walk_feed/AtmWithDrawActivity" to "com.garrilix.walk.home.activity.AtmWithDrawActivity",
        "/b_walk_feed/NewWithDrawDataActivity" to "com.garrilix.walk.home.activity.NewWithDrawDataActivity"
    )

    /** Starts the page of [path] with [bundle] as its extras; an unknown path opens nothing. */
    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, bundle: Bundle? = null) {
        val className = routes[path]
        if (className == null) {
            Logger2.e("RouteUtils", "no page for $path")
            return
        }
        val from: Activity? = AppActivityManager.getInstance().topActivity
        val intent = Intent().setClassName(AppContext.context, className)
        bundle?.let { intent.putExtras(it) }
        if (from == null) {
            AppContext.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            from.startActivity(intent)
        }
    }
}
