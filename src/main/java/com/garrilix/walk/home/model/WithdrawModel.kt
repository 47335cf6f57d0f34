package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.WithdrawPresenter
import unnamed.ModelCallback
import unnamed.RequestCallback
import unnamed.TaskCallback

/**
 * Withdrawals: the ATM page's ([submit], answered to its presenter) and the red-packet one
 * ([withdraw], answered to its callback under [requestCode]). A refused withdrawal reports the
 * server's status (e.g. too little balance) to the ATM presenter as the request code.
 */
class WithdrawModel private constructor(
    private val presenter: WithdrawPresenter?,
    private val callback: ModelCallback<Any>?,
    private val home: TaskCallback? = null
) {
    constructor(presenter: WithdrawPresenter) : this(presenter, null)

    /** The home page's: the red-packet balance it shows, under [getWithdrawCode]. */
    constructor(home: TaskCallback) : this(null, null, home)

    constructor(callback: ModelCallback<Any>) : this(null, callback)

    val requestCode = REQUEST_WITHDRAW

    fun getWithdrawCode() = REQUEST_HOME_INFO

    fun requestWithdrawInfo() {
        ApiRequestHelper.create(this).requestHongBaoInfo(RequestCallback<HomeWithdrawMoneyInfo>({
            home?.onDataLoaded(it, REQUEST_HOME_INFO)
        }, {
            home?.onResult(it.errMsg, REQUEST_HOME_INFO)
        }))
    }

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
        const val REQUEST_HOME_INFO = 212
    }
}
