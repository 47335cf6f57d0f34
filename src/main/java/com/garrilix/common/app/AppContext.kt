package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import com.common.ct.receiver.ChargerReceiver
import com.garrilix.common.R
import com.zzxy.httplibrary.RetrofitManager
import unnamed.AppConfig
import unnamed.PreferenceStore

/**
 * The app's Application: holds the process-wide context and state that the screens read.
 */
open class AppContext : Application() {

    private var rewardVideoPlaying = false
    private var rewardVideoStarted = false
    private var rewardGold = 0
    private var wxAuthPending = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance())
        // The battery broadcast reaches only a receiver registered while the app runs.
        registerReceiver(ChargerReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // The backend's address is a setting: the system property backend.url, else the resource.
        RetrofitManager.getInstance().setBaseUrl(System.getProperty("backend.url") ?: getString(R.string.backend_base_url))
    }

    /** A user whom the server made ad-free (VIP) sees no ads and gets rewards without one. */
    fun isAdFree(): Boolean = PreferenceStore.getBoolean(KEY_AD_FREE, false)

    fun setRewardVideoPlaying(playing: Boolean) {
        rewardVideoPlaying = playing
    }

    fun setRewardVideoStarted(started: Boolean) {
        rewardVideoStarted = started
    }

    fun setRewardGold(gold: Int) {
        rewardGold = gold
    }

    /** Set while a WeChat sign-in for binding is on its way back. */
    fun setWxAuthPending(pending: Boolean) {
        wxAuthPending = pending
    }

    companion object {
        const val KEY_AD_FREE = "KEY_AD_FREE"

        /** Widest a dialog gets, in dp. */
        const val maxWidthDp = 320

        @JvmStatic
        lateinit var instance: AppContext

        @JvmStatic
        lateinit var context: Context

        /** The page that events are tracked from: the activity last resumed. */
        @JvmField
        var pageSource: String = ""

        private var loading = false
        private var splashLoading = false
        private var splashShown = false
        private var splashState = 0
        private var rewardPlaying = false
        private var rewardShowing = false
        private var videoPlaying = false
        private var rewardType = 0
        private var needRefresh = false
        private var adState = 0
        private var captchaShowing = false
        private var captchaEnabled = false

        @JvmStatic
        fun isDebug(): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /** Whether a user has signed in (the server gave a token). */
        @JvmStatic
        val isLogin: Boolean
            get() = AppConfig.getInstance().token.isNotEmpty()

        @JvmStatic
        fun getUserId(): String = AppConfig.getInstance().userId

        /** Set while a withdraw or verify request is waiting for its answer. */
        @JvmStatic
        fun setLoading(loading: Boolean) {
            this.loading = loading
        }

        @JvmStatic
        fun setSplashLoading(loading: Boolean) {
            splashLoading = loading
        }

        @JvmStatic
        fun setSplashShown(shown: Boolean) {
            splashShown = shown
        }

        @JvmStatic
        fun setSplashState(state: Int) {
            splashState = state
        }

        @JvmStatic
        fun setRewardPlaying(playing: Boolean) {
            rewardPlaying = playing
        }

        @JvmStatic
        fun setRewardShowing(showing: Boolean) {
            rewardShowing = showing
        }

        @JvmStatic
        fun setVideoPlaying(playing: Boolean) {
            videoPlaying = playing
        }

        @JvmStatic
        fun setRewardType(type: Int) {
            rewardType = type
        }

        /** Set when a withdrawal changed the balance that the home page shows. */
        @JvmStatic
        fun setNeedRefresh(refresh: Boolean) {
            needRefresh = refresh
        }

        @JvmStatic
        fun setAdState(state: Int) {
            adState = state
        }

        @JvmStatic
        fun setCaptchaShowing(showing: Boolean) {
            captchaShowing = showing
        }

        @JvmStatic
        fun setCaptchaEnabled(enabled: Boolean) {
            captchaEnabled = enabled
        }
    }
}
