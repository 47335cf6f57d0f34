/*
 * Takes no arguments. The answer has the same type as SignupActivityModel's status check but
 * arrives under CODE (116) instead of 114, for both success and failure.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DailyTaskCallback
import unnamed.ResultCallback

/** Signs the user up for the limited activity. */
class SignupRequest(private val callback: DailyTaskCallback<SignupActivityBean.Result>) {
    fun execute() {
        ApiRequestHelper.create(this).requestActivitySignup(ResultCallback<SignupActivityBean.Result>({
            callback.onSuccess(it, CODE)
        }, { callback.onError(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 116
    }
}
