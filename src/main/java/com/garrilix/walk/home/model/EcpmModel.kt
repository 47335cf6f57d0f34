/*
 * Sends the eCPM string as given. The GoldBean goes to onGoldReceived with an empty tag, or the
 * error message to onError.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.RewardCallback

/** Reports an ad's eCPM; the answer may pay gold. */
class EcpmModel(private val callback: RewardCallback) {
    fun report(ecpm: String?) {
        ApiRequestHelper.create(this).reportEcpm(ecpm, ResultCallback<GoldBean>({
            callback.onGoldReceived(it, "")
        }, { callback.onError(it.errMsg) }))
    }
}
