package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback
import com.garrilix.common.bean.walk.WithdrawResult
/** Pays out a withdrawal. */
class PayModel(private val presenter: TaskCallback) {

    fun pay(payType: String?, prepay: String?, ruleId: String?, money: String?) {
        ApiRequestHelper.create(this).requestPay(payType, prepay, ruleId, money, ResultCallback<WithdrawResult>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 112
    }
}
