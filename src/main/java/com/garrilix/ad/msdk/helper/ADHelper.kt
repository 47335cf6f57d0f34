package com.garrilix.ad.msdk.helper

import android.app.Activity
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.RewardVideoParam

/** One-call ads for the app's pages; a missing activity shows nothing. */
object ADHelper {
    /** A rewarded video whose reward is the one of [param]'s type. */
    @JvmStatic
    fun showRewardVideo(activity: Activity?, param: RewardVideoParam) {
        activity ?: return
        RewardSinglePresenter.getInstance(activity).apply {
            setPositionAndTask(param.position, param.taskId, "")
            showRewardVideo(param.type, activity)
        }
    }

    @JvmStatic
    fun showInterstitialAd(activity: Activity?, type: Int, onShow: (() -> Unit)?, onClose: (() -> Unit)?,
                           onFail: (() -> Unit)?) {
        activity ?: return
        InterFullSinglePresenter.getInstance(activity).showAd(type, activity, onShow, onClose, onFail)
    }

    @JvmStatic
    fun showFullScreenAd(activity: Activity?, type: Int, onShow: (() -> Unit)?, onClose: (() -> Unit)?,
                         onFail: (() -> Unit)?) {
        activity ?: return
        FullScreenPresenter.getInstance(activity).showAd(type, activity, onShow, onClose, onFail)
    }

    /** The ad that goes with a step of a flow (an interstitial); the flow goes on at close or failure. */
    @JvmStatic
    fun showAd(activity: Activity?, type: Int, onShow: (() -> Unit)? = null, onFail: (() -> Unit)? = null,
               onClose: (() -> Unit)? = null) {
        showInterstitialAd(activity, type, onShow, onClose, onFail)
    }
}
