package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.RewardCallback

/** Binds the device to the user; the answer may pay gold. */
class DeviceModel(private val callback: RewardCallback) {
    fun bindDevice(uid: String?, did: String?) {
        ApiRequestHelper.create(this).bindDevice(uid, did, ResultCallback<GoldBean>({
            callback.onGoldReceived(it, "")
        }, { callback.onError(it.errMsg) }))
    }
}
