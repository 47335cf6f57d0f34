package com.garrilix.common.app

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import unnamed.AdStateHolder

/** The ad that a page asks for as the user leaves it. */
class AppAdManager private constructor() {

    /**
     * Shows an interstitial over the page that the user is back on, once, if the page being left
     * asked for one ([AdStateHolder.adReadyLiveData]; it may do so while it closes).
     */
    fun show(activity: Activity?) {
        activity ?: return
        Handler(Looper.getMainLooper()).post {
            val ready = AdStateHolder.instance.adReadyLiveData
            if (ready.value != true) return@post
            ready.value = false
            val top = AppActivityManager.getInstance().topActivity ?: activity
            InterFullSinglePresenter.getInstance(top).showAd(0, top)
        }
    }

    companion object {
        private val instance = AppAdManager()

        @JvmStatic
        fun get() = instance
    }
}
