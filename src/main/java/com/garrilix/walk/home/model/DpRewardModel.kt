package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DataCallback
import unnamed.RequestCallback

/**
 * Claims the floating bubble's reward (type "1" plain, "2" doubled); the answer's flag is "1" once
 * the day's rounds are all done. A refused claim reports "done" when the day is over.
 */
class DpRewardModel(private var callback: DataCallback<DpRewardData>?) {

    fun submit(appKey: String?, taskId: String?, type: String?) {
        ApiRequestHelper.create(this).submitBubbleReward(appKey, taskId, type, RequestCallback<DpRewardData>({
            callback?.onSuccess(it, if (it?.isFinish == true) "1" else "0")
        }, { callback?.onFail(if (it.errCode == DAY_DONE) "done" else it.errMsg) }))
    }

    fun restoreState(state: Bundle?) {
    }

    fun release() {
        callback = null
    }

    companion object {
        /** The server's status for a claim after the day's rounds are done. */
        const val DAY_DONE = 409
    }
}
