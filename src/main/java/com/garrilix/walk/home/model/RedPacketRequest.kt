/*
 * Sends the user id. The RedPacketBean goes to onSuccess, or the error message to onError, both
 * under CODE (115).
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DailyTaskCallback
import unnamed.ResultCallback

/** Claims the new user's red packet. */
class RedPacketRequest(private val callback: DailyTaskCallback<RedPacketBean>) {
    fun request(userId: String?) {
        ApiRequestHelper.create(this).requestNewUserRedPacket(userId, ResultCallback<RedPacketBean>({
            callback.onSuccess(it, CODE)
        }, { callback.onError(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 115
    }
}
