package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.TaskInfo
import com.garrilix.common.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallback
import unnamed.AppConfig

/**
 * The wallet page: balance and withdraw rules, the energy and limited-activity steps of the
 * "go answer" path, and the withdraw flow's requests (submission, captcha, phone and WeChat
 * checks). Each request posts its result to its own LiveData.
 */
class UserWalletViewModel : BaseViewModel() {

    val walletInfo = MutableLiveData<TaskInfo<*>>()
    val withdrawResult = MutableLiveData<UserWithdrawResultBean?>()
    val alipayBindResult = MutableLiveData<String>()
    val takeLivesResult = MutableLiveData<LiveBean?>()
    val wxBindResult = MutableLiveData<Boolean>()
    val phoneVerifyResult = MutableLiveData<Boolean>()
    val captchaVerifyResult = MutableLiveData<YiDunVerifyBean.Result>()
    val captchaErrorResult = MutableLiveData<YiDunVerifyErrorBean.Result?>()

    fun loadWalletData() {
        ApiRequestHelper.create(this).getAnswerWithdraw(ApiCallback<AnswerWithdrawBean.Result>({
            walletInfo.value = TaskInfo.success(it)
        }, {
            walletInfo.value = TaskInfo(Status.ERROR, null, it.errMsg)
        }))
    }

    fun takeLives() {
        ApiRequestHelper.create(this).takeLives(ApiCallback<LiveBean>({
            takeLivesResult.value = it
        }, {
            ToastUtils.show(it.errMsg)
            takeLivesResult.value = null
        }))
    }

    /** Signs up for the limited activity; "1" once the server took it. */
    fun confirmLimitedActivity() {
        ApiRequestHelper.create(this).confirmLimitedActivity(ApiCallback<BaseRequestModel>({
            alipayBindResult.value = "1"
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }

    /** Asks WeChat to authorise the binding; its code comes back as a BindWXEvent for the wallet. */
    fun doWithdraw(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true)
        api.registerApp(WECHAT_APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_bind_" + RewardEvent.POSITION_WALLET
        api.sendReq(req)
    }

    /** prepay "1" checks the rule and unlocks it, "2" pays it out. */
    fun submitWithdrawRequest(prepay: String, withdrawId: String, payType: String) {
        ApiRequestHelper.create(this).submitWalletWithdraw(prepay, withdrawId, payType, ApiCallback<UserWithdrawResultBean>({
            withdrawResult.value = it
        }, {
            ToastUtils.show(it.errMsg)
            withdrawResult.value = null
        }))
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        ApiRequestHelper.create(this).requestTripleSearch(AppConfig.getInstance().userId, validate, captchaId,
            ApiCallback<YiDunVerifyBean.Result>({
                captchaVerifyResult.value = it
            }, {
                captchaFailed()
            }))
    }

    fun captchaFailed() {
        ApiRequestHelper.create(this).requestFeedItems(ApiCallback<YiDunVerifyErrorBean.Result>({
            captchaErrorResult.value = it
        }, {
            captchaErrorResult.value = null
        }))
    }

    /** The server verifies the one-tap check's token pair; any answer but a failure is a pass. */
    fun verifyPhone(operator: String, token: String) {
        ApiRequestHelper.create(this).requestFilteredThree(AppConfig.getInstance().userId, operator, token,
            ApiCallback<Any?>({
                phoneVerifyResult.value = true
            }, {
                phoneVerifyResult.value = false
            }))
    }

    fun bindWx(code: String?) {
        ApiRequestHelper.create(this).requestByCode(code, ApiCallback<Any?>({
            wxBindResult.value = true
        }, {
            wxBindResult.value = false
        }))
    }

    companion object {
        /** The app's WeChat id, as the withdraw-task dialog registers it. */
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
