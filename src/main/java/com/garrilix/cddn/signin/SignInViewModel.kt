/*
 * Wraps each sign-in withdrawal request from ApiRequestHelper in a method that posts its answer to
 * a matching LiveData for the sign-in screens to observe. The calls share no state beyond those
 * LiveData, so their order is up to the caller.
 */
package com.garrilix.cddn.signin

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig
import unnamed.ResultCallback

/**
 * The seven-day sign-in withdrawal's calls. Each posts its answer to one LiveData, null (false
 * for the phone check) on failure.
 */
class SignInViewModel : BaseViewModel() {

    val signInResult = MutableLiveData<NewSignInResultBean?>()
    val phoneVerify = MutableLiveData<Boolean>()
    val captchaResult = MutableLiveData<YiDunVerifyBean.Result?>()
    val captchaError = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    /** Whether the user is a target of the RTA withdrawal offer. */
    val rtaState = MutableLiveData<Boolean>()

    /** [prepay] "1" signs in for the day, "2" pays the day's cash out; a refusal is told to the user. */
    fun withdraw(type: String, money: String, withdrawId: String, payType: String, prepay: String) {
        ApiRequestHelper.create(this).signInWithdraw(type, money, withdrawId, payType, prepay,
            ResultCallback<NewSignInResultBean>({
                signInResult.value = it
            }, {
                // A failure without a message posts null and shows no toast.
                it.errMsg?.let { msg -> ToastUtils.show(msg) }
                signInResult.value = null
            }))
    }

    fun verifyPhone(token: String, accessCode: String) {
        ApiRequestHelper.create(this).yiDunPhoneAuth(token, accessCode,
            ResultCallback<YIDunAuthBean.Result?>({
                // Only success counts here; the auth result body is not read.
                phoneVerify.value = true
            }, {
                phoneVerify.value = false
            }))
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        // The captcha check is sent with the app's login token alongside the captcha's validate
        // string and id.
        ApiRequestHelper.create(this).yiDunVerify(AppConfig.getInstance().token, validate, captchaId,
            ResultCallback<YiDunVerifyBean.Result>({
                captchaResult.value = it
            }, {
                // A failed check only posts null; reporting it is the separate onCaptchaFail call.
                captchaResult.value = null
            }))
    }

    fun onCaptchaFail() {
        // Reports a failed captcha and posts the server's answer, or null if the report fails too.
        ApiRequestHelper.create(this).reportYiDunVerifyError(
            ResultCallback<YiDunVerifyErrorBean.Result>({
                captchaError.value = it
            }, {
                captchaError.value = null
            }))
    }

    fun startRtaWithdraw() {
        ApiRequestHelper.create(this).requestRtaTarget(
            ResultCallback<RtaIsTargetBean>({
                rtaState.value = it.is_target
            }, {
                // A failed lookup counts as not a target.
                rtaState.value = false
            }))
    }
}
