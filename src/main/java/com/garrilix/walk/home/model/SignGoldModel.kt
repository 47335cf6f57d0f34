/*
 * Sends the user id. The GoldBean goes to onDataLoaded, or the error message to onResult, both
 * under CODE (110).
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback
import com.garrilix.common.bean.GoldBean
/** The sign-in's gold subsidy. */
class SignGoldModel(private val presenter: TaskCallback) {
    fun getSignGoldCode() = CODE

    fun requestGoldSign(uid: String?) {
        ApiRequestHelper.create(this).requestGoldSign(uid, ResultCallback<GoldBean>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 110
    }
}
