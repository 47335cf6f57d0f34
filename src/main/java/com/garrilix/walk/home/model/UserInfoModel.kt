/*
 * Fetches the user's gold and hands the GoldBean to onGoldReceived with an empty second argument,
 * or the error message to onError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.RewardCallback

/** The user's gold balance. */
class UserInfoModel(private val callback: RewardCallback) {
    fun load() {
        ApiRequestHelper.create(this).requestUserGold( ResultCallback<GoldBean>({
            callback.onGoldReceived(it, "")
        }, { callback.onError(it.errMsg) }))
    }
}
