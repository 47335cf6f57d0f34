/*
 * Claims the reward for taskId and hands the returned GoldBean to onGoldReceived with an empty
 * second argument, or the error message to onError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.RewardCallback

/** Claims a header task slot's gold. */
class WalkRewardModel(private val callback: RewardCallback) {
    fun requestReward(taskId: String?) {
        ApiRequestHelper.create(this).requestWalkReward(taskId, ResultCallback<GoldBean>({
            callback.onGoldReceived(it, "")
        }, { callback.onError(it.errMsg) }))
    }
}
