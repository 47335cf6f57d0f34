package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.WithdrawPresenter
import unnamed.ModelCallback
import unnamed.RequestCallback

/**
 * Withdrawals: the ATM page's ([submit], answered to its presenter) and the red-packet one
 * ([withdraw], answered to its callback under [requestCode]). A refused withdrawal reports the
 * server's status (e.g. too little balance) to the ATM presenter as the request code.
 */
class WithdrawModel private constructor(
    private val presenter: WithdrawPresenter?,
    private val callback: ModelCallback<Any>?
) {
    constructor(presenter: WithdrawPresenter) : this(presenter, null)

    constructor(callback: ModelCallback<Any>) : this(null, callback)

    val requestCode = REQUEST_WITHDRAW

    fun submit(userId: String?, verifyNo: String?, verifyCode: String?, verifyName: String?, mobileNo: String?, honey: String?) {
        ApiRequestHelper.create(this).atmWithdraw(userId, verifyNo, verifyCode, verifyName, mobileNo, honey,
            RequestCallback<WithdrawResult>({
                presenter?.onSuccess(it, REQUEST_WITHDRAW)
                presenter?.onWithdrawSuccess(it, REQUEST_WITHDRAW)
            }, {
                presenter?.onError(it.errMsg, it.errCode)
            }))
    }

    fun withdraw(token: String?, amount: String?, txType: String?) {
        ApiRequestHelper.create(this).hongBaoWithdraw(token, amount, txType, RequestCallback<WithdrawResult>({
            callback?.onResult(it, requestCode)
        }, {
            callback?.onError(it.errMsg, requestCode)
        }))
    }

    companion object {
        const val REQUEST_WITHDRAW = 211
    }
}
