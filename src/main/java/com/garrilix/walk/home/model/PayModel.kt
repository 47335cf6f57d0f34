package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.WithdrawCallback
import com.garrilix.common.bean.walk.WithdrawResult
/** Pays out a withdrawal: its result, or the server's refusal, to the presenter. */
class PayModel(private val presenter: WithdrawCallback) {

    fun pay(payType: String?, prepay: String?, ruleId: String?, money: String?) {
        ApiRequestHelper.create(this).requestPay(payType, prepay, ruleId, money, ResultCallback<WithdrawResult>({
            presenter.onWithdrawResult(it)
        }, { presenter.onError(it.errMsg ?: "") }))
    }
}
