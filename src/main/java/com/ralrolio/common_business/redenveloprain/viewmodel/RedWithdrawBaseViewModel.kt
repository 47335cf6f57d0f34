package com.ralrolio.common_business.redenveloprain.viewmodel

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.RouteUtils
import com.garrilix.common.utils.ToastUtils
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig
import unnamed.RequestCallback
import unnamed.VerifyHelper
import unnamed.WxBindListener
import unnamed.ZfbBindHelper
import unnamed.ZfbBindListener

/**
 * The withdrawal steps of a page that does its own flow (the red-envelope rain): binding WeChat
 * ([bindWechat], answered in [wechatBindData]: the WechatBean, or the error) or Alipay
 * ([bindAlipay], [alipayBindData]: 200, or the error), the captcha and the phone check
 * ([withdrawResultData] gets the passed captcha's YiDunVerifyBean, [verifyPhoneData] a passed phone
 * check), and the withdrawal ([withdrawResultData]: the WithdrawResult, or the RequestFailModel).
 * [initBase] readies it with the page's activity. Subclasses route WeChat's answer (BindWXEvent)
 * to [mUserLogin].
 */
open class RedWithdrawBaseViewModel : BaseViewModel(), WxBindListener, ZfbBindListener {
    protected var mUserLogin: VerifyHelper? = null
    private var zfbBindHelper: ZfbBindHelper? = null
    private val exit = MutableLiveData<Boolean>()
    private val wechatBind = MutableLiveData<Any?>()
    private val alipayBind = MutableLiveData<Any?>()
    private val withdrawResult = MutableLiveData<Any?>()
    private val phoneInfo = MutableLiveData<MutableList<String>>()
    private val verifyPhone = MutableLiveData<Any?>()
    private val messageAuthState = MutableLiveData<Boolean>()
    private val userVerityData = MutableLiveData<String>()

    /** The kind of withdrawal this page makes, sent when a withdrawal names none. */
    open fun getWithdrawType(): Int = 0

    fun initBase(activity: Activity) {
        mUserLogin = VerifyHelper(activity, this)
        zfbBindHelper = ZfbBindHelper(activity, this)
        YiDunAuthUtil.getInstance().init(activity) {}
    }

    fun bindWechat(position: Int) {
        mUserLogin?.sendVerifyCode(position.toString())
    }

    fun bindAlipay() {
        zfbBindHelper?.bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW)
    }

    fun verifyCaptcha(activity: Activity, captchaId: String?, verifyMode: String?) {
        val listener = object : CaptchaListener {
            override fun onReady() {}

            override fun onValidate(result: String, validate: String, msg: String) {
                if (TextUtils.isEmpty(validate)) reportCaptchaFailure() else checkCaptcha(validate, captchaId.orEmpty())
            }

            override fun onError(code: Int, msg: String) {}

            override fun onClose(closeType: Captcha.CloseType) {}
        }
        val mode = if (CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == verifyMode) CaptchaConfiguration.ModeType.MODE_CAPTCHA
        else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
        Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(captchaId).mode(mode).listener(listener)
            .timeout(10000L).build(activity)).validate()
    }

    private fun checkCaptcha(validate: String, captchaId: String) {
        ApiRequestHelper.create(this).requestTripleSearch(AppConfig.getInstance().userId, validate, captchaId,
            RequestCallback<YiDunVerifyBean>({
                if (it?.isResult == true) withdrawResult.value = it else reportCaptchaFailure()
            }, {
                ToastUtils.show(it.errMsg)
            }))
    }

    /** A failed captcha is reported; once the server says the user is out of tries, the page exits. */
    private fun reportCaptchaFailure() {
        ApiRequestHelper.create(this).requestFeedItems(RequestCallback<YiDunVerifyErrorBean>({
            ToastUtils.show(it?.captchaVerifyOutText)
            if (it?.isCaptchaVerifyOut == true) exit.value = true
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }

    /** The one-tap phone check; its token pair arrives in [phoneInfoData]. */
    fun verifyPhone(activity: Activity) {
        requestPhoneInfo(activity)
    }

    /** Gets the one-tap token pair into [phoneInfoData], or opens the SMS check when there is none. */
    fun requestPhoneInfo(activity: Activity) {
        YiDunAuthUtil.getInstance().setCallback { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                phoneInfo.value = mutableListOf(token, accessCode)
            } else {
                messageAuthState.value = true
                RouteUtils.navigate("/b_walk_feed/MessageAuthActivity", Bundle().apply { putString("position", getWithdrawType().toString()) })
            }
        }
    }

    fun submitPhoneInfo(token: String, accessToken: String) {
        ApiRequestHelper.create(this).requestFilteredThree(AppConfig.getInstance().userId, token, accessToken,
            RequestCallback<Any?>({
                verifyPhone.value = true
            }, {
                ToastUtils.show(it.errMsg)
            }))
    }

    /** Withdraws [money] for withdrawal [tid]: prepay "2" pays, "1" only checks; payType 1 WeChat, 2 Alipay. */
    fun withdraw(money: String, tid: String, type: String, prepay: String, payType: String) {
        ApiRequestHelper.create(this).postFiveFieldUpdate(tid, money, prepay, type.ifEmpty { getWithdrawType().toString() }, payType,
            RequestCallback<WithdrawResult>({
                withdrawResult.value = it ?: WithdrawResult()
            }, {
                withdrawResult.value = it
            }))
    }

    override fun onBindWechatSuccess(wechatBean: WechatBean?) {
        wechatBind.value = wechatBean
    }

    override fun onBindWxFail(errMsg: String?) {
        wechatBind.value = errMsg
    }

    override fun onBindZfbSuccess() {
        alipayBind.value = 200
    }

    override fun onBindZfbFail(errMsg: String?) {
        alipayBind.value = errMsg
    }

    fun exitData(): MutableLiveData<Boolean> = exit

    fun wechatBindData(): MutableLiveData<Any?> = wechatBind

    fun alipayBindData(): MutableLiveData<Any?> = alipayBind

    fun withdrawResultData(): MutableLiveData<Any?> = withdrawResult

    fun phoneInfoData(): MutableLiveData<MutableList<String>> = phoneInfo

    fun verifyPhoneData(): MutableLiveData<Any?> = verifyPhone

    /** True once the SMS check was opened because no one-tap token could be had. */
    fun getMessageAuthState(): MutableLiveData<Boolean> = messageAuthState

    /** Set (to "") by the subclass when the SMS check passed. */
    fun getUserVerityData(): MutableLiveData<String> = userVerityData
}
