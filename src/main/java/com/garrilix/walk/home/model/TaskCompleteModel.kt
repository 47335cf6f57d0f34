/*
 * Sends the user id and task id. The GoldBean goes to onGoldReceived with an empty tag, or the
 * error message to onError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.RewardCallback

/** Claims a daily task's gold. */
class TaskCompleteModel(private val callback: RewardCallback) {
    fun completeTask(uid: String?, taskId: String?) {
        ApiRequestHelper.create(this).requestTaskComplete(uid, taskId, ResultCallback<GoldBean>({
            callback.onGoldReceived(it, "")
        }, { callback.onError(it.errMsg) }))
    }
}
