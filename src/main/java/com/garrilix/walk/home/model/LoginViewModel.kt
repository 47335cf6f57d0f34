/*
 * Runs the same target-withdraw request as HomeRtaWithdrawViewModel and publishes the result to
 * targetWithdrawResult, posting null when the request fails.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.ApiRequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class LoginViewModel : BaseViewModel() {
    val targetWithdrawResult = MutableLiveData<TargetWithdrawResultBean>()

    fun requestTargetWithdrawResult() {
        ApiRequestHelper.create(this).getTargetWithdraw(
            ResultCallback<TargetWithdrawResultBean>({
                targetWithdrawResult.value = it
            }, {
                targetWithdrawResult.value = null
            }))
    }
}
