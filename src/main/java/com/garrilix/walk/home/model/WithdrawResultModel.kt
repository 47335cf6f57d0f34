/*
 * Asks the server to exchange gold of goldType under ruleId for uid. The WithdrawResult goes to
 * onDataLoaded and a failure's message to onResult, both tagged CODE.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback
import com.garrilix.common.bean.walk.WithdrawResult
/** Exchanges gold for a withdrawal. */
class WithdrawResultModel(private val presenter: TaskCallback) {
    val resultCode = CODE

    fun exchange(uid: String?, goldType: String?, ruleId: String?) {
        ApiRequestHelper.create(this).requestGoldExchange(uid, goldType, ruleId, ResultCallback<WithdrawResult>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 109
    }
}
