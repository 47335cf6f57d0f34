/*
 * Fetches the target withdraw result each time requestTargetWithdrawResult is called and posts it
 * to targetWithdrawResult. A failed request posts null, so observers must handle null.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.network.ApiRequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback

class HomeRtaWithdrawViewModel : BaseViewModel() {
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
