package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.SingletonHolder
import unnamed.AdConfig

/** Full-screen video ads, shown as InterFullSinglePresenter shows interstitials. */
class FullScreenPresenter private constructor(activity: Activity) :
    InterFullSinglePresenter(activity, AdConfig.getFullVideoId(), "全屏视频") {

    /** Shows a full-screen video for [type]; [onClose] runs when it closes. */
    fun show(type: Int, onClose: (() -> Unit)?, activity: Activity) {
        showAd(type, activity, onClose = onClose)
    }

    companion object : SingletonHolder<FullScreenPresenter, Activity>(::FullScreenPresenter)
}
