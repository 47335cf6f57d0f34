/*
 * Takes no arguments. The UserInfo goes to onSuccess and the error message to onError, both under
 * BalanceModel.REQUEST_USER_INFO (111).
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.UserInfo
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DailyTaskCallback
import unnamed.RequestCallback

/** The user's wallet (UserInfo), answered as request 111. */
class InfoModel(private val callback: DailyTaskCallback<Any>) {

    fun load() {
        ApiRequestHelper.create(this).requestWalletInfo(RequestCallback<UserInfo>({
            callback.onSuccess(it, BalanceModel.REQUEST_USER_INFO)
        }, {
            callback.onError(it.errMsg, BalanceModel.REQUEST_USER_INFO)
        }))
    }
}
