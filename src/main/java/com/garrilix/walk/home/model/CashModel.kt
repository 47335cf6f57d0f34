package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.RequestCallback
import unnamed.RewardCallback

/** Reports a page's event ([tips]) to the server; gold that the event pays goes to [callback]. */
class CashModel(private val callback: RewardCallback?) {

    fun report(uid: String?, tips: String?) {
        ApiRequestHelper.create(this).reportPageEvent(uid, tips, RequestCallback<GoldBean>({
            callback?.onGoldReceived(it, tips)
        }, { callback?.onError(it.errMsg) }))
    }

    fun onStart() {
    }

    fun onPause() {
    }

    fun onSaveInstanceState(state: Bundle?) {
    }
}
