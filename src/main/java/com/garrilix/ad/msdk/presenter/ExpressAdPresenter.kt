package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.garrilix.ad.msdk.AdManager
import com.garrilix.common.utils.SingletonHolder
import unnamed.AdConfig
import unnamed.AdReportHelper

/**
 * Feed (express) ads drawn into a page's container. A show without a container loads one ahead,
 * which the next show uses. A container whose ad fails to load is hidden; ad-free users get none.
 */
class ExpressAdPresenter private constructor(private var activity: Activity?) {
    private var moduleType = ""
    private var loaded: GMBannerAd? = null

    /**
     * [moduleType] names the place in the revenue report; [isDialog] and [did] tell the dialog
     * and reward record that the ad is shown with (the ad is the same either way).
     */
    fun setConfig(isDialog: Boolean, moduleType: String?, did: String?) {
        this.moduleType = moduleType ?: ""
    }

    fun show(activity: Activity?, container: ViewGroup?) {
        this.activity = activity ?: this.activity
        if (AdManager.getInstance().isCloseAllAd) {
            container?.visibility = View.GONE
            return
        }
        val ready = loaded
        if (container != null && ready != null && ready.isReady) {
            loaded = null
            place(ready, container)
            return
        }
        val ad = GMBannerAd(this.activity ?: return, AdConfig.getExpressId())
        ad.loadAd(GMAdSlotBanner.Builder().build(), object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                if (container == null) loaded = ad else place(ad, container)
            }

            override fun onAdFailedToLoad(adError: AdError) {
                container?.visibility = View.GONE
            }
        })
    }

    private fun place(ad: GMBannerAd, container: ViewGroup) {
        val view = ad.bannerView ?: return
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
        ad.showEcpm?.let {
            AdReportHelper().report(it.adNetworkRitId, it.adNetworkPlatformName, "信息流", "1", it.preEcpm, moduleType,
                it.requestId)
        }
    }

    companion object : SingletonHolder<ExpressAdPresenter, Activity?>(::ExpressAdPresenter)
}
