package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.walk.DpRewardGoldData
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DataCallback
import unnamed.RequestCallback

/** The floating bubble's reward on offer (its gold and task), fetched when the full ring is tapped. */
class DpRewardGoldModel(private var callback: DataCallback<DpRewardGoldData>?) {

    fun loadData(appKey: String?) {
        ApiRequestHelper.create(this).requestBubbleGold(appKey, RequestCallback<DpRewardGoldData>({
            callback?.onSuccess(it, "")
        }, { callback?.onFail(it.errMsg) }))
    }

    fun restoreState(state: Bundle?) {
    }

    /** Later answers are dropped. */
    fun release() {
        callback = null
    }
}
