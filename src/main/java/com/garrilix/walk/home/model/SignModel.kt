/*
 * requestFlow sends the user id and progress. The FlowRewardBean goes to onDataLoaded, or the
 * error message to onResult, both under CODE (105). getSignCode returns SIGN (106), a separate
 * code.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback
import com.garrilix.common.bean.walk.FlowRewardBean
/** The step flow's reward; a sign-in's reward comes under [getSignCode]. */
class SignModel(private val presenter: TaskCallback) {
    fun getSignCode() = SIGN
    fun getFlowCode() = CODE

    fun requestFlow(uid: String?, progress: String?) {
        ApiRequestHelper.create(this).requestFlowReward(uid, progress, ResultCallback<FlowRewardBean>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 105
        const val SIGN = 106
    }
}
