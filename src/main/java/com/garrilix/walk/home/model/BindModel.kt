package com.garrilix.walk.home.model

import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DailyTaskCallback
import unnamed.RequestCallback

/** Binds the WeChat account (its open id) that ATM withdrawals may be paid to. */
class BindModel(private val callback: DailyTaskCallback<BaseRequestModel>) {

    fun bind(openId: String?) {
        ApiRequestHelper.create(this).bindWithdrawWechat(openId, RequestCallback<BaseRequestModel>({
            callback.onSuccess(it ?: BaseRequestModel(), REQUEST_BIND)
        }, {
            callback.onError(it.errMsg, REQUEST_BIND)
        }))
    }

    companion object {
        const val REQUEST_BIND = 113
    }
}
