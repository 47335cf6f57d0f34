/*
 * Both requests report to WithdrawPresenter. A load and a successful bind both deliver the account
 * as UserInfo under BalanceModel.REQUEST_USER_INFO (111), so the presenter takes a new binding the
 * same way as a load. Failures differ: a load calls onLoadError with 111, while a bind calls
 * showError with the server's own error code.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.UserInfo
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.WithdrawPresenter
import unnamed.RequestCallback

/** The account that ATM withdrawals are paid to: loads it, and binds a new one. */
class AccountModel(private val presenter: WithdrawPresenter) {

    fun load() {
        ApiRequestHelper.create(this).requestWithdrawAccount(RequestCallback<UserInfo>({
            presenter.onUserInfoLoaded(it, BalanceModel.REQUEST_USER_INFO)
        }, {
            presenter.onLoadError(it.errMsg, BalanceModel.REQUEST_USER_INFO)
        }))
    }

    fun submit(type: String?, account: String?) {
        ApiRequestHelper.create(this).submitWithdrawAccount(type, account, RequestCallback<UserInfo>({
            // The toast is tagged REQUEST_SUBMIT (112) before the returned UserInfo is passed on
            // under 111.
            presenter.showToast("绑定成功", REQUEST_SUBMIT)
            presenter.onUserInfoLoaded(it, BalanceModel.REQUEST_USER_INFO)
        }, {
            presenter.showError(it.errMsg, it.errCode)
        }))
    }

    companion object {
        const val REQUEST_SUBMIT = 112
    }
}
