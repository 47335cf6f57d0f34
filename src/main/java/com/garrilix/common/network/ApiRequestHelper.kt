package com.garrilix.common.network

import com.zzxy.httplibrary.RetrofitManager
import unnamed.AppApi
import unnamed.HttpRequestManager

/**
 * The backend calls that a view model or screen makes; each call's callback converts the answer
 * to the type that it asks for.
 */
class ApiRequestHelper private constructor() : HttpRequestManager() {

    // Withdrawals: the engine's checks, the random, red-packet and ATM withdrawals, account binding.

    fun atmWithdraw(userId: String?, verifyNo: String?, verifyCode: String?, verifyName: String?, mobileNo: String?, honey: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "verify_no", verifyNo, "verify_code", verifyCode, "verify_name", verifyName, "mobile_no", mobileNo, "honey", honey)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).atmWithdraw(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindAlipay(authCode: String?, alipayUserId: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("auth_code", authCode, "alipay_user_id", alipayUserId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindAlipay(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindPhone(token: String?, phone: String?, verifyToken: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("token", token, "phone", phone, "verify_token", verifyToken)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindPhone(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindWechat(userId: String?, openid: String?, unionid: String?, nickname: String?, headimgurl: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "openid", openid, "unionid", unionid, "nickname", nickname, "headimgurl", headimgurl)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindWechat(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindWithdrawWechat(openId: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("open_id", openId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindWithdrawWechat(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun hongBaoWithdraw(token: String?, money: String?, txType: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("token", token, "money", money, "tx_type", txType)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).hongBaoWithdraw(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun queryBalance(userId: String?, type: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "type", type)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).queryBalance(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun randomTx(type: String, money: String, withdrawId: String, payType: String, prepay: String, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("type", type, "money", money, "withdraw_id", withdrawId, "pay_type", payType, "prepay", prepay)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).randomTx(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun reportYiDunVerifyError(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).reportYiDunVerifyError(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestAlipayAuthInfo(scene: String, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("scene", scene)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestAlipayAuthInfo(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestHongBaoInfo(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestHongBaoInfo(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestRandomTxTask(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestRandomTxTask(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestSignupActivity(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestSignupActivity(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestUserInfo(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestUserInfo(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestWithdrawRecords(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWithdrawRecords(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestWithdrawAccount(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWithdrawAccount(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun sendWithdrawCode(userId: String?, openId: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "open_id", openId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).sendWithdrawCode(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun submitWithdrawAccount(type: String?, account: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("type", type, "account", account)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).submitWithdrawAccount(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun verifyWithdrawCode(userId: String?, openId: String?, verifyNo: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "open_id", openId, "verify_no", verifyNo)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).verifyWithdrawCode(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun yiDunPhoneAuth(token: String, accessToken: String, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("token", token, "access_token", accessToken)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).yiDunPhoneAuth(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun yiDunVerify(token: String?, validate: String, captchaId: String, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("token", token, "validate", validate, "captcha_id", captchaId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).yiDunVerify(RequestParams.buildHeaders(true, false), params), callback)
    }

    companion object {
        /** The calls made on behalf of [owner] (a view model or screen). */
        @JvmStatic
        fun create(owner: Any?) = ApiRequestHelper()
    }
}
