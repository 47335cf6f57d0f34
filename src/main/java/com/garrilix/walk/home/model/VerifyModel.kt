/*
 * Two captcha requests, the check and the submission of a validate and captchaId pair, answer the
 * same presenter under the same CODE, so the code alone does not tell the two answers apart.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback
import com.garrilix.common.bean.YiDunVerifyBean
/** The captcha check before a withdrawal. */
class VerifyModel(private val presenter: TaskCallback) {
    /**
     * Exposes CODE so the presenter can match these answers.
     */
    val yiDunCode = CODE

    fun requestVerify() {
        ApiRequestHelper.create(this).requestCaptchaCheck(ResultCallback<YiDunVerifyBean>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    fun submitCaptcha(validate: String?, captchaId: String?) {
        ApiRequestHelper.create(this).submitCaptcha(validate, captchaId, ResultCallback<YiDunVerifyBean>({
            presenter.onDataLoaded(it, CODE)
        }, { presenter.onResult(it.errMsg, CODE) }))
    }

    companion object {
        const val CODE = 108
    }
}
