/*
 * Sends one of two requests and forwards the parsed answer, or the error message, to a
 * ModelCallback<Any>. Both requests tag their results with REQUEST_CAPTCHA (302), so only the
 * result's type, YiDunVerifyBean or YiDunVerifyErrorBean, differs between them.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.AppConfig
import unnamed.ModelCallback
import unnamed.RequestCallback

/**
 * Has the server check a passed captcha ([validate]: a YiDunVerifyBean under [requestCode]), or
 * reports a failed one ([retry]: a YiDunVerifyErrorBean).
 */
class CaptchaModel(private val callback: ModelCallback<Any>) {

    /**
     * Exposed so the callback's owner can match results against this model's code.
     */
    val requestCode = REQUEST_CAPTCHA

    fun validate(validate: String, captchaId: String) {
        // The current user id is read from AppConfig at call time and sent together with validate
        // and captchaId.
        ApiRequestHelper.create(this).requestTripleSearch(AppConfig.getInstance().userId, validate, captchaId,
            RequestCallback<YiDunVerifyBean>({
                callback.onResult(it, requestCode)
            }, {
                callback.onError(it.errMsg, requestCode)
            }))
    }

    fun retry() {
        // Sends no arguments; the answer is forwarded under the same code.
        ApiRequestHelper.create(this).requestFeedItems(RequestCallback<YiDunVerifyErrorBean>({
            callback.onResult(it, requestCode)
        }, {
            callback.onError(it.errMsg, requestCode)
        }))
    }

    companion object {
        const val REQUEST_CAPTCHA = 302
    }
}
