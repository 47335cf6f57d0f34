/*
 * Takes no arguments. The SignupActivityBean.Result goes to onSuccess, or the error message to
 * onError, both under REQUEST_SUBMIT's neighbour REQUEST_SIGNUP (114).
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DailyTaskCallback
import unnamed.RequestCallback

/** Whether the user signed up for the limited-time activity. */
class SignupActivityModel(private val callback: DailyTaskCallback<SignupActivityBean.Result>) {

    fun load() {
        ApiRequestHelper.create(this).requestSignupActivity(RequestCallback<SignupActivityBean.Result>({
            callback.onSuccess(it, REQUEST_SIGNUP)
        }, {
            callback.onError(it.errMsg, REQUEST_SIGNUP)
        }))
    }

    companion object {
        const val REQUEST_SIGNUP = 114
    }
}
