/*
 * Loads the withdrawal info and passes it to the ModelCallback's onResult, or the error message to
 * onError, both tagged REQUEST_INFO.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ModelCallback
import unnamed.RequestCallback

/** The red-packet withdrawal's amount and what it asks first (accounts bound, captcha, phone). */
class WithdrawInfoModel(private val callback: ModelCallback<Any>) {

    /**
     * The code that tags this model's answers, so the callback can match them to this load.
     */
    fun getRequestId() = REQUEST_INFO

    fun load() {
        ApiRequestHelper.create(this).requestHongBaoInfo(RequestCallback<HomeWithdrawMoneyInfo>({
            callback.onResult(it, REQUEST_INFO)
        }, {
            callback.onError(it.errMsg, REQUEST_INFO)
        }))
    }

    companion object {
        const val REQUEST_INFO = 301
    }
}
