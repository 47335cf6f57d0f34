package com.garrilix.walk.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import unnamed.AdRequest
import unnamed.AdRequestListener

/** Plays a rewarded video offered after a withdrawal, for ad [position]. */
class AdVideoHelper {

    fun showAd(position: Int, activity: FragmentActivity, fragment: Fragment?, isReward: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val request = AdRequest(activity, if (isReward) TYPE_REWARD else TYPE_PLAIN)
        request.setParams(position, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, request.build(), AdRequestListener(request))
    }

    companion object {
        /** The business types of the ads: a video whose reward the server pays, or one without. */
        private const val TYPE_REWARD = 5000
        private const val TYPE_PLAIN = 0
    }
}
