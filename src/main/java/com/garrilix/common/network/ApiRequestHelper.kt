package com.garrilix.common.network

import com.zzxy.httplibrary.RetrofitManager
import unnamed.AppApi
import unnamed.HttpRequestManager

/**
 * The backend calls that a view model or screen makes; each call's callback converts the answer
 * to the type that it asks for.
 */
class ApiRequestHelper private constructor() : HttpRequestManager() {

    /** Reports a shown (eventType "1"), clicked ("2") or watched ("3") ad and its price. */
    fun reportAdEcpm(ritId: String?, network: String?, adFormat: String?, eventType: String?, ecpm: String?,
                     moduleType: String?, requestId: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("rit_id", ritId, "network", network, "ad_format", adFormat,
            "event_type", eventType, "ecpm", ecpm, "module_type", moduleType, "request_id", requestId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .reportAdEcpm(RequestParams.buildHeaders(true, false), params), resultCallback)
    }

    /** Doubles the gold of reward record [did] of task [taskId], after its rewarded video. */
    fun requestDoubleGold(userId: String?, did: String?, taskId: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "did", did, "task_id", taskId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .requestDoubleGold(RequestParams.buildHeaders(true, false), params), resultCallback)
    }

    companion object {
        /** The calls made on behalf of [owner] (a view model or screen). */
        @JvmStatic
        fun create(owner: Any?) = ApiRequestHelper()
    }
}
