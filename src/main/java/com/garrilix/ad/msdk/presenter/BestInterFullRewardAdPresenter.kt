package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.utils.SingletonHolder
import unnamed.AdRequest
import unnamed.AdRequestListener

/**
 * Shows the rewarded video of an [AdRequest] through RewardSinglePresenter, which posts the reward
 * of the request's type when the video has been watched.
 */
class BestInterFullRewardAdPresenter private constructor(private val activity: Activity) {

    /** Loads a video ahead, so that a show soon after finds it ready. */
    fun preload() {
        RewardSinglePresenter.getInstance(activity)
    }

    fun showAd(activity: Activity, request: AdRequest, listener: AdRequestListener) {
        RewardSinglePresenter.getInstance(activity).apply {
            setPositionAndTask(request.position, request.taskId, request.did)
            setCallback(listener)
            showRewardVideo(request.type, activity)
        }
    }

    companion object : SingletonHolder<BestInterFullRewardAdPresenter, Activity>(::BestInterFullRewardAdPresenter)
}
