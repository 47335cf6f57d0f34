/*
 * Keeps one interstitial ad loading or loaded, and shows it when a page asks. showAd either shows
 * the ready ad and starts loading the next one, or parks the request in waiting and waitFailed
 * until a load callback replays it or fails it. Only the latest parked request is kept, and an
 * earlier one gets its onFail.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.garrilix.ad.msdk.AdManager
import com.garrilix.common.utils.SingletonHolder
import unnamed.ActivityUtils
import unnamed.AdConfig
import unnamed.AdReportHelper
import unnamed.Logger2

/**
 * Interstitial ads: one is loaded ahead and shown on request, and the next one loads as it shows.
 * A show asked for before its ad has loaded waits for the load; if the load fails, onFail runs.
 * Ad-free users get none (onFail runs at once).
 */
open class InterFullSinglePresenter protected constructor(
    private var activity: Activity,
    private val adUnitId: String,
    private val adFormat: String
) {
    private val tag = javaClass.simpleName
    /**
     * The ad from the last load, which may still be loading; load replaces it, so showAd reads it
     * into a local first.
     */
    private var ad: GMInterstitialFullAd? = null
    /**
     * True from load until a cache or fail callback; showAd starts a new load only when this is
     * false.
     */
    private var loading = false
    /**
     * Both parked fields are cleared before either runs, so a replayed showAd can park again.
     */
    private var waiting: (() -> Unit)? = null
    private var waitFailed: (() -> Unit)? = null

    init {
        load()
    }

    private fun load() {
        val ad = GMInterstitialFullAd(activity, adUnitId)
        this.ad = ad
        loading = true
        ad.loadAd(GMAdSlotInterstitialFull.Builder().build(), object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullCached() {
                loading = false
                // The replayed showAd now finds the ad ready, so it shows it and starts the next
                // load.
                val show = waiting
                waiting = null
                waitFailed = null
                show?.invoke()
            }

            override fun onInterstitialFullLoadFail(adError: AdError) {
                loading = false
                Logger2.e(tag, "load fail ${adError.code} ${adError.message}")
                // A failed load does not retry; the next showAd that finds no ready ad starts one.
                val fail = waitFailed
                waiting = null
                waitFailed = null
                fail?.invoke()
            }
        })
    }

    /** Shows an interstitial over [activity]; [type] names the place that asked, in the revenue report. */
    @JvmOverloads
    fun showAd(type: Int, activity: Activity, onShow: (() -> Unit)? = null, onClose: (() -> Unit)? = null,
               onFail: (() -> Unit)? = null) {
        if (AdManager.getInstance().isCloseAllAd) {
            onFail?.invoke()
            return
        }
        this.activity = activity
        val ad = ad
        if (ad == null || !ad.isReady) {
            // Example: show A parks, then show B comes before the load ends; B takes the slot and
            // A's onFail runs.
            val superseded = waitFailed
            waiting = { showAd(type, activity, onShow, onClose, onFail) }
            waitFailed = onFail
            superseded?.invoke()
            if (!loading) load()
            return
        }
        // Checked only once an ad is ready, so a page that closed while its show was parked gets
        // onFail.
        if (!ActivityUtils.isAlive(activity)) {
            onFail?.invoke()
            return
        }
        ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {
                ad.showEcpm?.let {
                    AdReportHelper().report(it.adNetworkRitId, it.adNetworkPlatformName, adFormat, "1", it.preEcpm,
                        type.toString(), it.requestId)
                }
                onShow?.invoke()
            }

            override fun onInterstitialFullShowFail(adError: AdError) {
                onFail?.invoke()
            }

            override fun onInterstitialFullClosed() {
                onClose?.invoke()
            }
        })
        ad.showAd(activity)
        // The listener above holds the shown ad through the local, so replacing this.ad here does
        // not detach it.
        load()
    }

    companion object : SingletonHolder<InterFullSinglePresenter, Activity>({
        InterFullSinglePresenter(it, AdConfig.getInterFullId(), "插屏")
    })
}
