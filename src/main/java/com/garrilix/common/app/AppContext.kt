package com.garrilix.common.app

import android.app.Application
import android.content.Context

/**
 * The app's Application: holds the process-wide context and state that the screens read.
 */
open class AppContext : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppContext

        @JvmStatic
        lateinit var context: Context
    }
}
