/*
 * Exposes a read-only LiveData. Each request sets it to the returned GoldBean, or to null on
 * failure, so observers get one value per answer. setValue is used, which LiveData accepts only on
 * the main thread.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

/** The charging rule's reward ([requestChargeRule] with the rule's key); null when it failed. */
class ShouQiViewModel : BaseViewModel() {
    private val chargeReward = MutableLiveData<GoldBean?>()

    fun getChargeRewardLiveData(): LiveData<GoldBean?> = chargeReward

    fun requestChargeRule(qpgg: String?) {
        // qpgg is sent as given.
        ApiRequestHelper.create(this).requestChargeRule(qpgg, ResultCallback<GoldBean>({
            chargeReward.value = it
        }, { chargeReward.value = null }))
    }
}
