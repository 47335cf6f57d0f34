/*
 * Sends the task type as given. Success goes to onSuccess and the error message to onError, both
 * under CODE (113).
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DailyTaskCallback
import unnamed.ResultCallback

/** Reports a daily task of a type as done. */
class DailyTaskModel(private val callback: DailyTaskCallback<BaseRequestModel>) {
    fun load(type: String?) {
        ApiRequestHelper.create(this).requestDailyTask(type, ResultCallback<BaseRequestModel>({
            callback.onSuccess(it, CODE)
        }, { callback.onError(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 113
    }
}
