package com.garrilix.common.network

import com.zzxy.httplibrary.RetrofitManager
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import unnamed.ApiCallback
import unnamed.AppApi
import unnamed.HttpRequestManager
import unnamed.SuccessCallback

/**
 * The backend calls that a view model or screen makes; each call's callback converts the answer
 * to the type that it asks for.
 */
class ApiRequestHelper private constructor() : HttpRequestManager() {

    private fun app() = RetrofitManager.getInstance().create(AppApi::class.java)

    private fun headers() = RequestParams.buildHeaders(true, false)

    // The idiom pages: questions, answers, lives, red packs, sign-in, wallet and game tasks.

    fun getQuestionIdiom(callback: ApiCallback<QuestionIdiomBean>) =
        enqueueRequest(app().getQuestionIdiom(headers(), RequestParams.buildCommonParams()), callback)

    fun submitAnswer(uid: String?, questionsId: String, questionsNum: String, video: String, callback: ApiCallback<AnswerResultBean>) =
        enqueueRequest(app().submitAnswer(headers(), RequestParams.with("uid", uid, "questions_id", questionsId,
            "questions_num", questionsNum, "video", video)), callback)

    fun getUserInfo(callback: SuccessCallback<AnswerUserInfoBean>) =
        enqueueRequest(app().getUserInfo(headers(), RequestParams.buildCommonParams()), callback)

    fun addLife(callback: ApiCallback<LiveBean>) =
        enqueueRequest(app().addLife(headers(), RequestParams.buildCommonParams()), callback)

    fun getPassRed(uid: String?, passLevel: String, callback: ApiCallback<RedPackageBean>) =
        enqueueRequest(app().getPassRed(headers(), RequestParams.with("uid", uid, "pass_level", passLevel)), callback)

    fun fastAdPass(callback: ApiCallback<BaseRequestModel>) =
        enqueueRequest(app().fastAdPass(headers(), RequestParams.buildCommonParams()), callback)

    fun answerSignIn(type: String, day: String, callback: ApiCallback<SignInResultBean.Result>) =
        enqueueRequest(app().answerSignIn(headers(), RequestParams.with("type", type, "day", day)), callback)

    fun getAnswerSignInList(callback: ApiCallback<AnswerSignInBean.Result>) =
        enqueueRequest(app().getAnswerSignInList(headers(), RequestParams.buildCommonParams()), callback)

    fun getDailyTaskFinishResult(callback: ApiCallback<DailyTaskResultBean.Result>) =
        enqueueRequest(app().getDailyTaskFinishResult(headers(), RequestParams.buildCommonParams()), callback)

    fun getAnswerBack(callback: ApiCallback<AnswerBackBean>) =
        enqueueRequest(app().getAnswerBack(headers(), RequestParams.buildCommonParams()), callback)

    fun getTxTask(date: String, callback: ApiCallback<BaseRequestModel>) =
        enqueueRequest(app().getTxTask(headers(), RequestParams.with("date", date)), callback)

    fun openNotify(isOpen: String?, callback: ApiCallback<BaseRequestModel>) =
        enqueueRequest(app().openNotify(headers(), RequestParams.with("is_open", isOpen)), callback)

    fun getRedList(callback: ResultCallback<*>) =
        enqueueRequest(app().getRedList(headers(), RequestParams.buildCommonParams()), callback)

    fun openRed(index: String, callback: ResultCallback<*>) =
        enqueueRequest(app().openRed(headers(), RequestParams.with("index", index)), callback)

    fun getUserWallet(callback: ResultCallback<*>) =
        enqueueRequest(app().getUserWallet(headers(), RequestParams.buildCommonParams()), callback)

    fun getAnswerWithdraw(callback: ResultCallback<*>) =
        enqueueRequest(app().getAnswerWithdraw(headers(), RequestParams.buildCommonParams()), callback)

    fun takeLives(callback: ResultCallback<*>) =
        enqueueRequest(app().takeLives(headers(), RequestParams.buildCommonParams()), callback)

    fun confirmLimitedActivity(callback: ResultCallback<*>) =
        enqueueRequest(app().confirmLimitedActivity(headers(), RequestParams.buildCommonParams()), callback)

    fun submitWalletWithdraw(prepay: String, withdrawId: String, payType: String, callback: ResultCallback<*>) =
        enqueueRequest(app().submitWalletWithdraw(headers(), RequestParams.with("prepay", prepay,
            "withdraw_id", withdrawId, "pay_type", payType)), callback)

    fun answerLottery(callback: ResultCallback<*>) =
        enqueueRequest(app().answerLottery(headers(), RequestParams.buildCommonParams()), callback)

    fun getGameTaskList(type: String, callback: ResultCallback<*>) =
        enqueueRequest(app().getGameTaskList(headers(), RequestParams.with("type", type)), callback)

    fun takeGameTaskReward(id: String, callback: ResultCallback<*>) =
        enqueueRequest(app().takeGameTaskReward(headers(), RequestParams.with("id", id)), callback)

    companion object {
        /** The calls made on behalf of [owner] (a view model or screen). */
        @JvmStatic
        fun create(owner: Any?) = ApiRequestHelper()
    }
}
