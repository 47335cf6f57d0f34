package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.RequestCallback
import unnamed.RewardCallback

/** The step page's reward code: the gold it offers ([load]) and its redemption ([submit]). */
class RewardCodeModel(private val callback: RewardCallback?) {

    fun load() {
        ApiRequestHelper.create(this).requestRewardCode(RequestCallback<GoldBean>({
            callback?.onGoldReceived(it, "")
        }, { callback?.onError(it.errMsg) }))
    }

    fun submit(code: String?) {
        ApiRequestHelper.create(this).submitRewardCode(code, RequestCallback<GoldBean>({
            callback?.onGoldReceived(it, code)
        }, { callback?.onError(it.errMsg) }))
    }
}
