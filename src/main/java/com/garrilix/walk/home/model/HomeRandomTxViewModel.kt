/*
 * Runs four network requests through ApiRequestHelper.create(this) and publishes each outcome to
 * its own LiveData. In every ResultCallback, the first lambda stores the returned value and the
 * second stores null, so observers must treat null as a failed request. The phone auth call is the
 * exception: it ignores the response body and posts only true or false. requestYiDunVerify reads
 * the token from AppConfig each time it is called.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiRequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig
import unnamed.ResultCallback

class HomeRandomTxViewModel : BaseViewModel() {


    val randomTxResult = MutableLiveData<RandomTxResultBean>()
    val phoneAuthResult = MutableLiveData<Boolean>()
    val yiDunVerifyError = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    /**
     * 易盾验证结果
     */
    val yiDunVerifyResult = MutableLiveData<YiDunVerifyBean.Result?>()

    /**
     * 易盾验证错误信息
     */
    fun reportYiDunVerifyError() {
        ApiRequestHelper.create(this).reportYiDunVerifyError(
            ResultCallback<YiDunVerifyErrorBean.Result>({
                yiDunVerifyError.value = it
            }, {
                yiDunVerifyError.value = null
            }))
    }

    /**
     * 随机提现检测
     */
    fun requestRandomTx(type: String, money: String, withdraw_id: String, pay_type: String, prepay: String) {
        ApiRequestHelper.create(this).randomTx(type, money, withdraw_id, pay_type, prepay,
            ResultCallback<RandomTxResultBean>({
                randomTxResult.value = it
            }, {
                randomTxResult.value = null
            }))
    }

    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        ApiRequestHelper.create(this).yiDunPhoneAuth(token, accessToken,
            ResultCallback<YIDunAuthBean.Result?>({
                // The returned YIDunAuthBean.Result is dropped; only whether this branch ran is
                // reported.
                phoneAuthResult.value = true
            }, {
                phoneAuthResult.value = false
            }))
    }

    fun requestYiDunVerify( validate: String, captcha_id: String,) {
        // The token is read when the call is made, so it reflects the current login state at that
        // moment.
        ApiRequestHelper.create(this).yiDunVerify(AppConfig.getInstance().getToken(),validate,captcha_id,
            ResultCallback<YiDunVerifyBean.Result>({
                yiDunVerifyResult.value = it
            }, {
                yiDunVerifyResult.value = null
            }))
    }
}
