package com.garrilix.walk.gold.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.HomeStepPresenter
import unnamed.ResultCallback
import unnamed.RewardCallback

/**
 * The charging reward: reports whether the device charges ("1") or not ("2"), which answers the
 * charging rule that the charging row shows, and claims the gold charged up so far.
 */
class NewHomeBatteryModel(private val callback: RewardCallback) {
    fun requestChangeStatus(chargeState: String) {
        ApiRequestHelper.create(this).requestChargeStatus(chargeState, ResultCallback<ChargeRewardBean>({
            HomeStepPresenter.chargeRewardLiveData.value = it
        }, {}))
    }

    fun requestReward(chargeState: String, isRewardAll: String) {
        ApiRequestHelper.create(this).requestChargeReward(chargeState, isRewardAll, ResultCallback<GoldBean>({
            callback.onGoldReceived(it, "")
            requestChangeStatus(chargeState) // the rule again: what is left to accrue after this claim
        }, { callback.onError(it.errMsg) }))
    }
}
