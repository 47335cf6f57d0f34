/*
 * Sends the user id and type as given. The answer goes to onUserInfoLoaded and a failure to
 * onLoadError, both tagged REQUEST_USER_INFO.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.UserInfo
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.WithdrawPresenter
import unnamed.RequestCallback

/** The user's red-packet balance, answered as the wallet's UserInfo (request 111). */
class BalanceModel(private val presenter: WithdrawPresenter) {

    fun queryBalance(userId: String?, type: String?) {
        ApiRequestHelper.create(this).queryBalance(userId, type, RequestCallback<UserInfo>({
            presenter.onUserInfoLoaded(it, REQUEST_USER_INFO)
        }, {
            presenter.onLoadError(it.errMsg, REQUEST_USER_INFO)
        }))
    }

    companion object {
        /**
         * AccountModel and InfoModel also tag their UserInfo answers with this code.
         */
        const val REQUEST_USER_INFO = 111
    }
}
