package com.garrilix.common.utils

import android.content.Intent
import android.content.pm.PackageManager
import com.garrilix.common.app.AppContext

/** Whether an app is installed, and opening it. */
object AppInstallUtils {
    @JvmStatic
    fun isInstalled(pkg: String): Boolean = try {
        AppContext.context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens the app [pkg]; [appId] is the id that the recommendation counts the launch under. */
    @JvmStatic
    fun launchApp(pkg: String, appId: Int) {
        val intent = AppContext.context.packageManager.getLaunchIntentForPackage(pkg) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }
}
