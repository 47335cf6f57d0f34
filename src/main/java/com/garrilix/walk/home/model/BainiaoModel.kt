/*
 * Sends one request with the user id. The BaiYuanListBean answer goes to onDataLoaded, or the
 * error message to onResult, both under CODE (111), which getBainiaoCode returns.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback
import com.garrilix.common.bean.walk.BaiYuanListBean
/** The cash red-envelope's payment options. */
class BainiaoModel(private val presenter: TaskCallback) {
    fun getBainiaoCode() = CODE

    fun requestPayInfo(uid: String?) {
        ApiRequestHelper.create(this).requestPayInfo(uid, ResultCallback<BaiYuanListBean>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 111
    }
}
