/*
 * Wraps backend endpoints of the AppApi and CommonApi services, one method each: it builds the
 * request's headers and string parameter map and hands the call, with the caller's callback, to
 * the inherited enqueueRequest. ApiRequestHelper declares no fields, so its methods share no state
 * here and can be called in any order; answers come back only through the callbacks. Every AppApi
 * call passes buildHeaders(true, false), and every CommonApi call passes buildHeaders(false,
 * false). The methods differ mainly in the callback kind they accept: typed ApiCallback,
 * SuccessCallback and RequestCallback, or an untyped ResultCallback<*>.
 */
package com.garrilix.common.network

import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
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
import unnamed.RequestCallback
import unnamed.SuccessCallback

/**
 * The backend calls that a view model or screen makes; each call's callback converts the answer
 * to the type that it asks for.
 */
class ApiRequestHelper private constructor() : HttpRequestManager() {

    /**
     * Asks RetrofitManager.getInstance() for an AppApi service on every call. Only the idiom-page
     * methods up to takeGameTaskReward use this helper; the later methods repeat the same create
     * call inline, so a change here does not reach them.
     */
    private fun app() = RetrofitManager.getInstance().create(AppApi::class.java)

    /**
     * The header set for AppApi requests, with the first flag true; CommonApi calls pass false for
     * it. The later methods call buildHeaders(true, false) directly, so they must be edited
     * alongside this one to keep every AppApi header set alike.
     */
    private fun headers() = RequestParams.buildHeaders(true, false)

    // The idiom pages: questions, answers, lives, red packs, sign-in, wallet and game tasks.

    fun getQuestionIdiom(callback: ApiCallback<QuestionIdiomBean>) =
        enqueueRequest(app().getQuestionIdiom(headers(), RequestParams.buildCommonParams()), callback)

    /**
     * Expression-bodied, so it returns whatever enqueueRequest returns; the block-bodied methods
     * further down return Unit instead. Kotlin names map to snake_case server keys (questionsId
     * becomes questions_id). Renaming a parameter is harmless, but changing a key string changes
     * what the server receives. A null uid is forwarded to RequestParams.with like any other
     * value.
     */
    fun submitAnswer(uid: String?, questionsId: String, questionsNum: String, video: String, callback: ApiCallback<AnswerResultBean>) =
        enqueueRequest(app().submitAnswer(headers(), RequestParams.with("uid", uid, "questions_id", questionsId,
            "questions_num", questionsNum, "video", video)), callback)

    /**
     * Unlike its neighbours, it accepts a SuccessCallback typed to AnswerUserInfoBean rather than
     * an ApiCallback, so callers of this endpoint must supply that interface.
     */
    fun getUserInfo(callback: SuccessCallback<AnswerUserInfoBean>) =
        enqueueRequest(app().getUserInfo(headers(), RequestParams.buildCommonParams()), callback)

    /**
     * Has no request-specific values, so buildCommonParams supplies the whole map. The home and
     * sign-in sections send RequestParams.with() with no pairs instead, so keep each call on the
     * builder it already uses.
     */
    fun addLife(callback: ApiCallback<LiveBean>) =
        enqueueRequest(app().addLife(headers(), RequestParams.buildCommonParams()), callback)

    /**
     * Every parameter map here holds strings, so a caller with a numeric level must turn it into
     * text before passing it as passLevel; it goes out under pass_level.
     */
    fun getPassRed(uid: String?, passLevel: String, callback: ApiCallback<RedPackageBean>) =
        enqueueRequest(app().getPassRed(headers(), RequestParams.with("uid", uid, "pass_level", passLevel)), callback)

    /**
     * Typed to BaseRequestModel, the same answer type used by getTxTask and openNotify.
     */
    fun fastAdPass(callback: ApiCallback<BaseRequestModel>) =
        enqueueRequest(app().fastAdPass(headers(), RequestParams.buildCommonParams()), callback)

    /**
     * type and day go under separate string keys. The answer is typed to the nested
     * SignInResultBean.Result rather than the outer bean, as with the other .Result calls in this
     * section.
     */
    fun answerSignIn(type: String, day: String, callback: ApiCallback<SignInResultBean.Result>) =
        enqueueRequest(app().answerSignIn(headers(), RequestParams.with("type", type, "day", day)), callback)

    fun getAnswerSignInList(callback: ApiCallback<AnswerSignInBean.Result>) =
        enqueueRequest(app().getAnswerSignInList(headers(), RequestParams.buildCommonParams()), callback)

    /**
     * Shares DailyTaskResultBean.Result with finishDailyTask near the end, which calls a different
     * endpoint; a change to that model affects both.
     */
    fun getDailyTaskFinishResult(callback: ApiCallback<DailyTaskResultBean.Result>) =
        enqueueRequest(app().getDailyTaskFinishResult(headers(), RequestParams.buildCommonParams()), callback)

    fun getAnswerBack(callback: ApiCallback<AnswerBackBean>) =
        enqueueRequest(app().getAnswerBack(headers(), RequestParams.buildCommonParams()), callback)

    /**
     * date is sent exactly as the caller formatted it; no format is imposed or checked here.
     */
    fun getTxTask(date: String, callback: ApiCallback<BaseRequestModel>) =
        enqueueRequest(app().getTxTask(headers(), RequestParams.with("date", date)), callback)

    /**
     * isOpen is nullable and goes out under is_open unchanged.
     */
    fun openNotify(isOpen: String?, callback: ApiCallback<BaseRequestModel>) =
        enqueueRequest(app().openNotify(headers(), RequestParams.with("is_open", isOpen)), callback)

    /**
     * From here on, the idiom-page calls take a ResultCallback<*>. The signature ties the answer
     * to no model, so the caller must know what shape this endpoint returns.
     */
    fun getRedList(callback: ResultCallback<*>) =
        enqueueRequest(app().getRedList(headers(), RequestParams.buildCommonParams()), callback)

    /**
     * index is a string sent under the key index; turning a number into it is the caller's job.
     */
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

    /**
     * Sends the keys prepay, withdraw_id and pay_type. randomTx and signInWithdraw send the same
     * three plus type and money, so renaming any of these keys touches all three methods.
     */
    fun submitWalletWithdraw(prepay: String, withdrawId: String, payType: String, callback: ResultCallback<*>) =
        enqueueRequest(app().submitWalletWithdraw(headers(), RequestParams.with("prepay", prepay,
            "withdraw_id", withdrawId, "pay_type", payType)), callback)

    fun answerLottery(callback: ResultCallback<*>) =
        enqueueRequest(app().answerLottery(headers(), RequestParams.buildCommonParams()), callback)

    fun getGameTaskList(type: String, callback: ResultCallback<*>) =
        enqueueRequest(app().getGameTaskList(headers(), RequestParams.with("type", type)), callback)

    /**
     * Sends the task under the key id, not task_id as requestTaskComplete and requestWalkReward
     * do; each endpoint needs the key it reads.
     */
    fun takeGameTaskReward(id: String, callback: ResultCallback<*>) =
        enqueueRequest(app().takeGameTaskReward(headers(), RequestParams.with("id", id)), callback)
    /** Reports a shown (eventType "1"), clicked ("2") or watched ("3") ad and its price. */
    fun reportAdEcpm(ritId: String?, network: String?, adFormat: String?, eventType: String?, ecpm: String?,
                     moduleType: String?, requestId: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        // Seven nullable values, each paired with its server key in alternating key, value order.
        // A null is handed to RequestParams.with like any other value. For example, a shown ad
        // passes eventType "1" under event_type.
        val params = RequestParams.with("rit_id", ritId, "network", network, "ad_format", adFormat,
            "event_type", eventType, "ecpm", ecpm, "module_type", moduleType, "request_id", requestId)
        // Builds the AppApi service and headers inline rather than through app() and headers().
        // The values are the same, but edits to those helpers do not reach this line.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .reportAdEcpm(RequestParams.buildHeaders(true, false), params), resultCallback)
    }

    /** Doubles the gold of reward record [did] of task [taskId], after its rewarded video. */
    fun requestDoubleGold(userId: String?, did: String?, taskId: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        // userId goes under uid, did under did and taskId under task_id; any of the three may be
        // null.
        val params = RequestParams.with("uid", userId, "did", did, "task_id", taskId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .requestDoubleGold(RequestParams.buildHeaders(true, false), params), resultCallback)
    }

    /** The charging sounds' categories. */
    fun requestSoundIndicators(callback: HttpRequestManager.ResultCallback<*>) {
        // A CommonApi call, so the first header flag is false, unlike every AppApi call in this
        // class.
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi::class.java).requestSoundIndicators(
            RequestParams.buildHeaders(false, false), RequestParams.buildCommonParams()), callback)
    }

    /** Page [page] of sound category [id], [ps] a page. */
    fun requestSoundTypes(id: String, page: String, ps: String, callback: HttpRequestManager.ResultCallback<*>) {
        // page and ps travel as strings, so a caller holding numbers converts them first, as
        // requestWallpaperList does for its page. For example, page "2" and ps "20" send page=2
        // and ps=20.
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi::class.java).requestSoundTypes(
            RequestParams.buildHeaders(false, false), RequestParams.with("id", id, "page", page, "ps", ps)), callback)
    }

    /** The settings page's rows. */
    fun requestToolUserList(callback: HttpRequestManager.ResultCallback<*>) {
        // Also a CommonApi call, with buildHeaders(false, false) and only the common parameters.
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi::class.java).requestToolUserList(
            RequestParams.buildHeaders(false, false), RequestParams.buildCommonParams()), callback)
    }

    /** The wallpaper pages' settings (the report page's address). */
    fun requestWallpaperConfig(callback: HttpRequestManager.ResultCallback<*>) {
        // Back on AppApi, with the first header flag true.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWallpaperConfig(
            RequestParams.buildHeaders(true, false), RequestParams.buildCommonParams()), callback)
    }

    /** Page [page] (from 1) of the wallpapers. */
    fun requestWallpaperList(page: Int, callback: HttpRequestManager.ResultCallback<*>) {
        // The only method that converts its own number: page 1 becomes the string "1" under the
        // page key. Any Int, zero or negative included, is sent without a check.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWallpaperList(
            RequestParams.buildHeaders(true, false), RequestParams.with("page", page.toString())), callback)
    }

    // The home pages' calls.
    fun requestHomePage(uid: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Every home-page call below is block-bodied and returns Unit, so enqueueRequest's result
        // is dropped here, unlike in the expression-bodied idiom-page methods.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestHomePage(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid)), callback)
    }

    fun requestHeaderTasks(uid: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestHeaderTasks(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid)), callback)
    }

    fun requestFlowReward(uid: String?, progress: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // progress goes out as the caller's string alongside uid; its range is not checked here.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestFlowReward(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "progress", progress)), callback)
    }

    fun requestRedEnvelope(callback: HttpRequestManager.ResultCallback<*>) {
        // Sends RequestParams.with() with no pairs rather than buildCommonParams(), as every
        // argument-less call in the home and sign-in sections does.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestRedEnvelope(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun requestCaptchaCheck(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestCaptchaCheck(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun submitCaptcha(validate: String?, captcha_id: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // captcha_id keeps its snake_case spelling in the Kotlin parameter too. yiDunVerify later
        // sends the same validate and captcha_id keys plus a token.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).submitCaptcha(RequestParams.buildHeaders(true, false), RequestParams.with("validate", validate, "captcha_id", captcha_id)), callback)
    }

    fun requestPhoneLogin(uid: String?, app_id: String?, token: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // app_id and token are sent with uid; a null in any of them is forwarded like any other
        // value.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestPhoneLogin(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "app_id", app_id, "token", token)), callback)
    }

    fun requestGoldExchange(uid: String?, gold_type: String?, rule_id: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // gold_type and rule_id go out as given; requestPay reuses the rule_id key.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestGoldExchange(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "gold_type", gold_type, "rule_id", rule_id)), callback)
    }

    fun requestGoldSign(uid: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestGoldSign(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid)), callback)
    }

    fun requestPayInfo(uid: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestPayInfo(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid)), callback)
    }

    fun requestTaskComplete(uid: String?, task_id: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Uses the task_id key, as requestWalkReward and submitBubbleReward do; takeGameTaskReward
        // uses id instead.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestTaskComplete(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "task_id", task_id)), callback)
    }

    fun requestPay(pay_type: String?, prepay: String?, rule_id: String?, money: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Four keys; pay_type and prepay are also used by the withdrawal calls further down.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestPay(RequestParams.buildHeaders(true, false), RequestParams.with("pay_type", pay_type, "prepay", prepay, "rule_id", rule_id, "money", money)), callback)
    }

    fun reportEcpm(ecpm: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Sends only ecpm, whereas reportAdEcpm sends it together with six other ad fields.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).reportEcpm(RequestParams.buildHeaders(true, false), RequestParams.with("ecpm", ecpm)), callback)
    }

    fun bindDevice(uid: String?, did: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Sends the same did key as requestDoubleGold, paired here with uid.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindDevice(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "did", did)), callback)
    }

    fun requestWalkReward(task_id: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWalkReward(RequestParams.buildHeaders(true, false), RequestParams.with("task_id", task_id)), callback)
    }

    fun requestUserGold(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestUserGold(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun requestDailyTask(type: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestDailyTask(RequestParams.buildHeaders(true, false), RequestParams.with("type", type)), callback)
    }

    fun requestChargeReward(charge_state: String?, is_reward_all: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Both flags are strings, not Booleans: the caller picks their text, and charge_state and
        // is_reward_all go out exactly as written.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestChargeReward(RequestParams.buildHeaders(true, false), RequestParams.with("charge_state", charge_state, "is_reward_all", is_reward_all)), callback)
    }

    fun requestChargeStatus(charge_state: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Sends the same charge_state key as requestChargeReward, but without is_reward_all.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestChargeStatus(RequestParams.buildHeaders(true, false), RequestParams.with("charge_state", charge_state)), callback)
    }

    fun requestChargeRule(qpgg: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // qpgg is sent under a key of the same name.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestChargeRule(RequestParams.buildHeaders(true, false), RequestParams.with("qpgg", qpgg)), callback)
    }

    fun requestRtaTarget(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestRtaTarget(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun getTargetWithdraw(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).getTargetWithdraw(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun requestStepPage(uid: String?, type: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Sends uid and type; requestMinePage sends the same pair plus a page key.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestStepPage(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "type", type)), callback)
    }

    fun requestStepReward(uid: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestStepReward(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid)), callback)
    }

    fun updateSpeed(uid: String?, speed: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).updateSpeed(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "speed", speed)), callback)
    }

    fun requestRewardCode(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestRewardCode(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun submitRewardCode(code: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).submitRewardCode(RequestParams.buildHeaders(true, false), RequestParams.with("code", code)), callback)
    }

    fun requestUserInfo(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestUserInfo(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun reportPageEvent(uid: String?, tips: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).reportPageEvent(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "tips", tips)), callback)
    }

    fun requestMinePage(uid: String?, page: String?, type: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // page is a caller-supplied string here, as it is everywhere in this class except
        // requestWallpaperList.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestMinePage(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid, "page", page, "type", type)), callback)
    }

    fun requestBubbleGold(app_key: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // app_key is sent alone here; submitBubbleReward and reportWebTask send it together with a
        // task_id.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestBubbleGold(RequestParams.buildHeaders(true, false), RequestParams.with("app_key", app_key)), callback)
    }

    fun submitBubbleReward(app_key: String?, task_id: String?, type: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).submitBubbleReward(RequestParams.buildHeaders(true, false), RequestParams.with("app_key", app_key, "task_id", task_id, "type", type)), callback)
    }

    fun reportWebTask(app_key: String?, task_id: String?, ecpm: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // ecpm is sent along with the task, unlike reportEcpm, which sends it on its own.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).reportWebTask(RequestParams.buildHeaders(true, false), RequestParams.with("app_key", app_key, "task_id", task_id, "ecpm", ecpm)), callback)
    }

    fun requestDailyTaskResult(callback: HttpRequestManager.ResultCallback<*>) {
        // Takes no arguments and sends with(). finishDailyTask near the end is a separate endpoint
        // that uses buildCommonParams and a typed RequestCallback.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestDailyTaskResult(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun requestFloatTasks(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestFloatTasks(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun requestNewUserRedPacket(uid: String?, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestNewUserRedPacket(RequestParams.buildHeaders(true, false), RequestParams.with("uid", uid)), callback)
    }

    fun requestActivitySignup(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestActivitySignup(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    // The sign-in's calls: the login, the daily gold sign-in, the seven-day sign-in withdrawal.
    fun requestLogin(device_id: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // device_id is the only value sent; the answer's shape is left to the caller's
        // ResultCallback.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestLogin(RequestParams.buildHeaders(true, false), RequestParams.with("device_id", device_id)), callback)
    }

    fun requestDailySign(type: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Uses the same type key as requestDailyTask, but calls a different endpoint.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestDailySign(RequestParams.buildHeaders(true, false), RequestParams.with("type", type)), callback)
    }

    fun requestSignInData(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestSignInData(RequestParams.buildHeaders(true, false), RequestParams.with()), callback)
    }

    fun signInWithdraw(type: String?, money: String?, withdraw_id: String?, pay_type: String?, prepay: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Sends the same five keys as randomTx (type, money, withdraw_id, pay_type, prepay); only
        // the endpoint and the parameters' nullability differ.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).signInWithdraw(RequestParams.buildHeaders(true, false), RequestParams.with("type", type, "money", money, "withdraw_id", withdraw_id, "pay_type", pay_type, "prepay", prepay)), callback)
    }

    // Withdrawals: the engine's checks, the random, red-packet and ATM withdrawals, account binding.

    fun atmWithdraw(userId: String?, verifyNo: String?, verifyCode: String?, verifyName: String?, mobileNo: String?, honey: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Six nullable values paired with their keys; honey goes out under honey as it stands.
        val params = RequestParams.with("uid", userId, "verify_no", verifyNo, "verify_code", verifyCode, "verify_name", verifyName, "mobile_no", mobileNo, "honey", honey)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).atmWithdraw(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindAlipay(authCode: String?, alipayUserId: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // authCode and alipayUserId go under auth_code and alipay_user_id without any check here.
        val params = RequestParams.with("auth_code", authCode, "alipay_user_id", alipayUserId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindAlipay(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindPhone(token: String?, phone: String?, verifyToken: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Sends token, phone and verify_token; the same token key also appears in yiDunPhoneAuth
        // and yiDunVerify.
        val params = RequestParams.with("token", token, "phone", phone, "verify_token", verifyToken)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindPhone(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindWechat(userId: String?, openid: String?, unionid: String?, nickname: String?, headimgurl: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // The five values go under their own keys, and a null nickname or headimgurl is forwarded
        // as given.
        val params = RequestParams.with("uid", userId, "openid", openid, "unionid", unionid, "nickname", nickname, "headimgurl", headimgurl)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindWechat(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun bindWithdrawWechat(openId: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // Sends only open_id; sendWithdrawCode and verifyWithdrawCode send the same key together
        // with uid.
        val params = RequestParams.with("open_id", openId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).bindWithdrawWechat(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun hongBaoWithdraw(token: String?, money: String?, txType: String?, callback: HttpRequestManager.ResultCallback<*>) {
        // txType goes under tx_type. money is a string, so its format is whatever text the caller
        // wrote.
        val params = RequestParams.with("token", token, "money", money, "tx_type", txType)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).hongBaoWithdraw(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun queryBalance(userId: String?, type: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "type", type)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).queryBalance(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun randomTx(type: String, money: String, withdrawId: String, payType: String, prepay: String, callback: HttpRequestManager.ResultCallback<*>) {
        // All five are non-null Strings here, unlike signInWithdraw's nullable ones, so Kotlin
        // callers must supply every value.
        val params = RequestParams.with("type", type, "money", money, "withdraw_id", withdrawId, "pay_type", payType, "prepay", prepay)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).randomTx(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun reportYiDunVerifyError(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).reportYiDunVerifyError(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun requestAlipayAuthInfo(scene: String, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("scene", scene)
        // scene is a non-null String and the only request-specific key.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestAlipayAuthInfo(RequestParams.buildHeaders(true, false), params), callback)
    }

    /**
     * This run of argument-less withdrawal calls uses buildCommonParams(), not the with() of the
     * home section.
     */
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

    fun requestWalletInfo(callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.buildCommonParams()
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWalletInfo(RequestParams.buildHeaders(true, false), params), callback)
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
        // Sends uid and open_id; verifyWithdrawCode sends the same pair plus verify_no.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).sendWithdrawCode(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun submitWithdrawAccount(type: String?, account: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("type", type, "account", account)
        // type and account are sent as given; the account's form is not checked here.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).submitWithdrawAccount(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun verifyWithdrawCode(userId: String?, openId: String?, verifyNo: String?, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("uid", userId, "open_id", openId, "verify_no", verifyNo)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).verifyWithdrawCode(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun yiDunPhoneAuth(token: String, accessToken: String, callback: HttpRequestManager.ResultCallback<*>) {
        // Both values are non-null Strings, whereas yiDunVerify's token may be null.
        val params = RequestParams.with("token", token, "access_token", accessToken)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).yiDunPhoneAuth(RequestParams.buildHeaders(true, false), params), callback)
    }

    fun yiDunVerify(token: String?, validate: String, captchaId: String, callback: HttpRequestManager.ResultCallback<*>) {
        val params = RequestParams.with("token", token, "validate", validate, "captcha_id", captchaId)
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).yiDunVerify(RequestParams.buildHeaders(true, false), params), callback)
    }

    /** The next red-envelope rain: its gold per packet, its cap and the cash packet's withdrawal. */
    fun fetchRedFallInfo(callback: RequestCallback<RedFallInfoBean>) {
        // Typed with unnamed.RequestCallback, not ApiClient.RequestCallback. It shares
        // RedFallInfoBean with consumeRedFall, so both answers parse into the same model.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .fetchRedFallInfo(RequestParams.buildHeaders(true, false), RequestParams.buildCommonParams()), callback)
    }

    /** Uses up one rain of the day. */
    fun consumeRedFall(callback: RequestCallback<RedFallInfoBean>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .consumeRedFall(RequestParams.buildHeaders(true, false), RequestParams.buildCommonParams()), callback)
    }

    /** Pays in a rain's [gold]; [isTixian] 1 when the rain ended on the cash packet. */
    fun updateRedFallCoin(gold: String, isTixian: Int, callback: SuccessCallback<RedUpdateInfoBean>) {
        // isTixian is an Int written out as decimal text: 1 becomes is_tixian=1 and 0 becomes
        // is_tixian=0. gold is sent as the caller's string.
        val params = RequestParams.with("gold", gold, "is_tixian", isTixian.toString())
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .updateRedFallCoin(RequestParams.buildHeaders(true, false), params), callback)
    }

    /** The withdrawal of the full rain money. */
    fun fetchRedWithdrawInfo(callback: SuccessCallback<RedWithdrawInfoBean>) {
        // Takes a SuccessCallback, like updateRedFallCoin, while the two rain calls above take a
        // RequestCallback.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .fetchRedWithdrawInfo(RequestParams.buildHeaders(true, false), RequestParams.buildCommonParams()), callback)
    }

    /** The daily withdraw tasks' progress, the rain's task counted with the rains used up. */
    fun finishDailyTask(callback: RequestCallback<DailyTaskResultBean.Result>) {
        // Same answer type as getDailyTaskFinishResult, but a different endpoint.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .finishDailyTask(RequestParams.buildHeaders(true, false), RequestParams.buildCommonParams()), callback)
    }

    /** The cash nine-grid lottery's board: cells, draws left, the video that adds draws. */
    fun requestNineLottery(type: String?, page: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        // type and page are nullable strings; requestZfbLottery sends the same two keys to its own
        // endpoint.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .requestNineLottery(RequestParams.buildHeaders(true, false), RequestParams.with("type", type, "page", page)), resultCallback)
    }

    /** A draw of the cash nine-grid lottery: free ([pay] "0") or paid with gold ("1"). */
    fun playNineLottery(pay: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        // pay is sent as a string exactly as given; no check here limits it to the two documented
        // values.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .playNineLottery(RequestParams.buildHeaders(true, false), RequestParams.with("pay", pay)), resultCallback)
    }

    /** Adds the draws that a watched rewarded video gives. */
    fun addNineLotteryTimes(resultCallback: HttpRequestManager.ResultCallback<*>) {
        // No count is sent, so the number of draws added is not chosen on this side.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .addNineLotteryTimes(RequestParams.buildHeaders(true, false), RequestParams.with()), resultCallback)
    }

    /** Opens the gift that the last draw won, after its rewarded video of [videoType]. */
    fun openNineLotteryGift(videoType: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        // videoType goes out under video_type.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .openNineLotteryGift(RequestParams.buildHeaders(true, false), RequestParams.with("video_type", videoType)), resultCallback)
    }

    /** The Alipay nine-grid lottery's board and whether this round is paid for. */
    fun requestZfbLottery(type: String?, page: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .requestZfbLottery(RequestParams.buildHeaders(true, false), RequestParams.with("type", type, "page", page)), resultCallback)
    }

    /** The order that pays for a round of the Alipay nine-grid lottery. */
    fun requestZfbLotteryOrder(resultCallback: HttpRequestManager.ResultCallback<*>) {
        // Sends no values of its own. Going by these methods' descriptions, a paid round runs
        // requestZfbLottery, then this order, then the Alipay payment, reportAliPayResult and
        // finally playZfbLottery.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .requestZfbLotteryOrder(RequestParams.buildHeaders(true, false), RequestParams.with()), resultCallback)
    }

    /** Hands the Alipay SDK's result of a payment to the server, which checks it. */
    fun reportAliPayResult(result: String?, resultCallback: HttpRequestManager.ResultCallback<*>) {
        // The SDK's result string is passed through unchanged under the result key.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .reportAliPayResult(RequestParams.buildHeaders(true, false), RequestParams.with("result", result)), resultCallback)
    }

    /** The draw of a paid round of the Alipay nine-grid lottery. */
    fun playZfbLottery(resultCallback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java)
            .playZfbLottery(RequestParams.buildHeaders(true, false), RequestParams.with()), resultCallback)
    }

    companion object {
        /** The calls made on behalf of [owner] (a view model or screen). */
        @JvmStatic
        fun create(owner: Any?) = ApiRequestHelper()
    }
}
