/*
 * Shows the ad for a given position through the shared presenter. It returns at once when the ad
 * is not a reward one or the activity is ending.
 */
package com.garrilix.walk.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import unnamed.AdRequest
import unnamed.AdRequestListener

/** Plays the rewarded video offered after a withdrawal, for ad [position] (when [isReward]). */
class AdVideoHelper {

    fun showAd(position: Int, activity: FragmentActivity, fragment: Fragment?, isReward: Boolean) {
        // A finishing or destroyed activity cannot host the ad.
        if (!isReward || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val request = AdRequest(activity, 5000)
        request.setParams(position, "", "")
        // The listener is built from the same request that was passed in.
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, request.build(), AdRequestListener(request))
    }
}
