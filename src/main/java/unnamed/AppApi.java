/*
 * Declares the Retrofit service for the app's backend: every method returns an unstarted Call
 * whose body is read as a QdResponse, and nothing is sent until the caller runs execute or enqueue
 * on it. The headers and form fields come in as two maps that the caller builds for each request;
 * the interface adds nothing of its own and keeps no state between calls, so any sequence, such as
 * asking for a code before checking it, is kept by the callers alone.
 */
package unnamed;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The app's own backend calls.
 * Every call posts the request parameters as a form, with the headers that RequestParams builds,
 * to a path named after the call.
 */
public interface AppApi {
    // The idiom pages' calls (crossword, challenge, wallet, game tasks).
    @FormUrlEncoded
    @POST("app/addLife")
    Call<QdResponse> addLife(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A null key or value in either map makes Retrofit throw IllegalArgumentException as soon as
     * the method is called, before anything is sent, so callers must drop or fill empty parameters
     * first.
     */
    @FormUrlEncoded
    @POST("app/answerLottery")
    Call<QdResponse> answerLottery(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Each field is form-encoded on the way out, so characters such as = and & inside a value
     * reach the server intact instead of splitting the pair; for example the value a=b&c is sent
     * as a%3Db%26c.
     */
    @FormUrlEncoded
    @POST("app/answerSignIn")
    Call<QdResponse> answerSignIn(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A Call runs once only: running the same one a second time throws IllegalStateException, so a
     * retry needs clone() or a fresh call of this method.
     */
    @FormUrlEncoded
    @POST("app/confirmLimitedActivity")
    Call<QdResponse> confirmLimitedActivity(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * With enqueue, Retrofit on Android delivers the result on the main thread, so the callback
     * may touch views; execute blocks the calling thread and therefore has to run off the main
     * thread.
     */
    @FormUrlEncoded
    @POST("app/fastAdPass")
    Call<QdResponse> fastAdPass(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A Map holds each key once, so no parameter can be sent twice in one request; putting the
     * same key again replaces its earlier value.
     */
    @FormUrlEncoded
    @POST("app/getAnswerBack")
    Call<QdResponse> getAnswerBack(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path; with
     * a base URL ending in /api/, this posts to /api/app/getAnswerPage.
     */
    @FormUrlEncoded
    @POST("app/getAnswerPage")
    Call<QdResponse> getAnswerPage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getAnswerSignInList")
    Call<QdResponse> getAnswerSignInList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getAnswerWithdraw")
    Call<QdResponse> getAnswerWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Not the same path as requestDailyTaskResult or finishDailyTask further down; the names are
     * close, so check the path before using one in place of another.
     */
    @FormUrlEncoded
    @POST("app/getDailyTaskFinishResult")
    Call<QdResponse> getDailyTaskFinishResult(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getGameTaskList")
    Call<QdResponse> getGameTaskList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Every call here is typed as the raw QdResponse, so what the payload holds is decided by
     * whoever reads the response, not by the method signature.
     */
    @FormUrlEncoded
    @POST("app/getPassRed")
    Call<QdResponse> getPassRed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getQuestionIdiom")
    Call<QdResponse> getQuestionIdiom(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * How long a call may wait is set on the client behind the Retrofit instance; no method here
     * sets a time of its own.
     */
    @FormUrlEncoded
    @POST("app/getRedList")
    Call<QdResponse> getRedList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getTxTask")
    Call<QdResponse> getTxTask(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * requestUserInfo, among the home pages' calls, posts to its own path; both take the same two
     * maps, so the compiler can't catch one used for the other.
     */
    @FormUrlEncoded
    @POST("app/getUserInfo")
    Call<QdResponse> getUserInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * requestWalletInfo, among the withdrawals, is a separate path with the same signature.
     */
    @FormUrlEncoded
    @POST("app/getUserWallet")
    Call<QdResponse> getUserWallet(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/openNotify")
    Call<QdResponse> openNotify(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A body that the converter can't read as a QdResponse ends in onFailure with that error, not
     * in onResponse.
     */
    @FormUrlEncoded
    @POST("app/openRed")
    Call<QdResponse> openRed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submitAnswer")
    Call<QdResponse> submitAnswer(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submitWalletWithdraw")
    Call<QdResponse> submitWalletWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/takeGameTaskReward")
    Call<QdResponse> takeGameTaskReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * requestTakeLives further down posts to its own path, not to this one.
     */
    @FormUrlEncoded
    @POST("app/takeLives")
    Call<QdResponse> takeLives(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * reportEcpm, among the home pages' calls, is a separate path with the same signature.
     */
    @FormUrlEncoded
    @POST("app/reportAdEcpm")
    Call<QdResponse> reportAdEcpm(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestAgreement")
    Call<QdResponse> requestAgreement(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestBannerStatus")
    Call<QdResponse> requestBannerStatus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestBaseConfig")
    Call<QdResponse> requestBaseConfig(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestBroadcastList")
    Call<QdResponse> requestBroadcastList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestByCode")
    Call<QdResponse> requestByCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestByEmail")
    Call<QdResponse> requestByEmail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestByKeyword")
    Call<QdResponse> requestByKeyword(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestCouponList")
    Call<QdResponse> requestCouponList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestDefaultInfo")
    Call<QdResponse> requestDefaultInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestDetailByKey")
    Call<QdResponse> requestDetailByKey(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestDoubleGold")
    Call<QdResponse> requestDoubleGold(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A Call that is still pending can be stopped with cancel(); an enqueued one then reports to
     * onFailure instead of onResponse.
     */
    @FormUrlEncoded
    @POST("app/requestFeedItems")
    Call<QdResponse> requestFeedItems(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestMenuItems")
    Call<QdResponse> requestMenuItems(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Header values must be plain ASCII: OkHttp rejects other characters when the request is
     * built, so free text belongs in the form fields rather than the header map.
     */
    @FormUrlEncoded
    @POST("app/requestMessageList")
    Call<QdResponse> requestMessageList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestNotifications")
    Call<QdResponse> requestNotifications(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The four requestPair calls post to four paths and share nothing here; each caller builds its
     * own field map for the one it uses.
     */
    @FormUrlEncoded
    @POST("app/requestPairDetail")
    Call<QdResponse> requestPairDetail(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestPairFilter")
    Call<QdResponse> requestPairFilter(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestPairLookup")
    Call<QdResponse> requestPairLookup(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestPairSearch")
    Call<QdResponse> requestPairSearch(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestRecommendations")
    Call<QdResponse> requestRecommendations(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The map carries any number of fields, so nothing in the type holds a request to a fixed
     * count; an empty map posts an empty form body.
     */
    @FormUrlEncoded
    @POST("app/requestSevenParams")
    Call<QdResponse> requestSevenParams(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestTripleLookup")
    Call<QdResponse> requestTripleLookup(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Lookup and search are separate paths here, as with the requestPair calls; switching between
     * them changes the endpoint, not only a field.
     */
    @FormUrlEncoded
    @POST("app/requestTripleSearch")
    Call<QdResponse> requestTripleSearch(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWallpaperConfig")
    Call<QdResponse> requestWallpaperConfig(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWallpaperList")
    Call<QdResponse> requestWallpaperList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithThreeParams")
    Call<QdResponse> requestWithThreeParams(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithToken")
    Call<QdResponse> requestWithToken(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithTwoParams")
    Call<QdResponse> requestWithTwoParams(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // The home pages' calls.
    @FormUrlEncoded
    @POST("app/requestHomePage")
    Call<QdResponse> requestHomePage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestHeaderTasks")
    Call<QdResponse> requestHeaderTasks(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestFlowReward")
    Call<QdResponse> requestFlowReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestRedEnvelope")
    Call<QdResponse> requestRedEnvelope(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Nothing here ties this check to submitCaptcha below; whatever the second call needs from the
     * first has to travel in the maps the caller sends.
     */
    @FormUrlEncoded
    @POST("app/requestCaptchaCheck")
    Call<QdResponse> requestCaptchaCheck(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submitCaptcha")
    Call<QdResponse> submitCaptcha(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * requestLogin further down is a separate path with the same signature.
     */
    @FormUrlEncoded
    @POST("app/requestPhoneLogin")
    Call<QdResponse> requestPhoneLogin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestGoldExchange")
    Call<QdResponse> requestGoldExchange(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestGoldSign")
    Call<QdResponse> requestGoldSign(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestPayInfo")
    Call<QdResponse> requestPayInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestTaskComplete")
    Call<QdResponse> requestTaskComplete(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestPay")
    Call<QdResponse> requestPay(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/reportEcpm")
    Call<QdResponse> reportEcpm(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Retrofit checks these annotations the first time a method is called: a form-encoded method
     * without a FieldMap or Field parameter throws there, so any method added here needs one.
     */
    @FormUrlEncoded
    @POST("app/bindDevice")
    Call<QdResponse> bindDevice(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWalkReward")
    Call<QdResponse> requestWalkReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestUserGold")
    Call<QdResponse> requestUserGold(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestDailyTask")
    Call<QdResponse> requestDailyTask(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestChargeReward")
    Call<QdResponse> requestChargeReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestChargeStatus")
    Call<QdResponse> requestChargeStatus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestChargeRule")
    Call<QdResponse> requestChargeRule(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestRtaTarget")
    Call<QdResponse> requestRtaTarget(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/getTargetWithdraw")
    Call<QdResponse> getTargetWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestStepPage")
    Call<QdResponse> requestStepPage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestStepReward")
    Call<QdResponse> requestStepReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateSpeed")
    Call<QdResponse> updateSpeed(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestRewardCode")
    Call<QdResponse> requestRewardCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submitRewardCode")
    Call<QdResponse> submitRewardCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestUserInfo")
    Call<QdResponse> requestUserInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A report is sent only once the returned Call is run; a Call that is dropped unrun sends
     * nothing.
     */
    @FormUrlEncoded
    @POST("app/reportPageEvent")
    Call<QdResponse> reportPageEvent(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestMinePage")
    Call<QdResponse> requestMinePage(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestBubbleGold")
    Call<QdResponse> requestBubbleGold(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submitBubbleReward")
    Call<QdResponse> submitBubbleReward(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/reportWebTask")
    Call<QdResponse> reportWebTask(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestDailyTaskResult")
    Call<QdResponse> requestDailyTaskResult(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestFloatTasks")
    Call<QdResponse> requestFloatTasks(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestTakeLives")
    Call<QdResponse> requestTakeLives(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestNewUserRedPacket")
    Call<QdResponse> requestNewUserRedPacket(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * requestSignupActivity among the withdrawals is a different path; only the word order of the
     * two names differs.
     */
    @FormUrlEncoded
    @POST("app/requestActivitySignup")
    Call<QdResponse> requestActivitySignup(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestLogin")
    Call<QdResponse> requestLogin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestDailySign")
    Call<QdResponse> requestDailySign(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestSignInData")
    Call<QdResponse> requestSignInData(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/signInWithdraw")
    Call<QdResponse> signInWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // Withdrawals.

    @FormUrlEncoded
    @POST("app/requestWalletInfo")
    Call<QdResponse> requestWalletInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A network failure reaches the caller through onFailure, while an HTTP error status still
     * arrives in onResponse as an unsuccessful Response; the interface itself never retries
     * either.
     */
    @FormUrlEncoded
    @POST("app/atmWithdraw")
    Call<QdResponse> atmWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/bindAlipay")
    Call<QdResponse> bindAlipay(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/bindPhone")
    Call<QdResponse> bindPhone(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/bindWechat")
    Call<QdResponse> bindWechat(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/bindWithdrawWechat")
    Call<QdResponse> bindWithdrawWechat(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/hongBaoWithdraw")
    Call<QdResponse> hongBaoWithdraw(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/queryBalance")
    Call<QdResponse> queryBalance(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/randomTx")
    Call<QdResponse> randomTx(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/reportYiDunVerifyError")
    Call<QdResponse> reportYiDunVerifyError(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestAlipayAuthInfo")
    Call<QdResponse> requestAlipayAuthInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestHongBaoInfo")
    Call<QdResponse> requestHongBaoInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestRandomTxTask")
    Call<QdResponse> requestRandomTxTask(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestSignupActivity")
    Call<QdResponse> requestSignupActivity(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithdrawAccount")
    Call<QdResponse> requestWithdrawAccount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithdrawRecords")
    Call<QdResponse> requestWithdrawRecords(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Paired by name with verifyWithdrawCode below, yet the interface keeps no code or state
     * between them, so whatever the check needs must go out again in the maps of the second call.
     */
    @FormUrlEncoded
    @POST("app/sendWithdrawCode")
    Call<QdResponse> sendWithdrawCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/submitWithdrawAccount")
    Call<QdResponse> submitWithdrawAccount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/verifyWithdrawCode")
    Call<QdResponse> verifyWithdrawCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/yiDunPhoneAuth")
    Call<QdResponse> yiDunPhoneAuth(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/yiDunVerify")
    Call<QdResponse> yiDunVerify(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * fetchRedFallInfo and updateRedFallCoin below share the red-fall name, but the three calls
     * are independent here and any order between them is kept by the callers.
     */
    @FormUrlEncoded
    @POST("app/consumeRedFall")
    Call<QdResponse> consumeRedFall(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/fetchRedFallInfo")
    Call<QdResponse> fetchRedFallInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/fetchRedWithdrawInfo")
    Call<QdResponse> fetchRedWithdrawInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/finishDailyTask")
    Call<QdResponse> finishDailyTask(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/updateRedFallCoin")
    Call<QdResponse> updateRedFallCoin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    // The nine-grid lotteries (NineLotteryViewModel, ZfbNineLotteryViewModel, AliPayHelper).
    @FormUrlEncoded
    @POST("app/requestNineLottery")
    Call<QdResponse> requestNineLottery(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/playNineLottery")
    Call<QdResponse> playNineLottery(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/addNineLotteryTimes")
    Call<QdResponse> addNineLotteryTimes(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/openNineLotteryGift")
    Call<QdResponse> openNineLotteryGift(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestZfbLottery")
    Call<QdResponse> requestZfbLottery(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestZfbLotteryOrder")
    Call<QdResponse> requestZfbLotteryOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * AliPayHelper calls a method of this name after Alipay returns status 9000, passing the
     * result string; its listener hears onPaySuccess only if this call succeeds, and onPayFailed
     * with the error message otherwise.
     */
    @FormUrlEncoded
    @POST("app/reportAliPayResult")
    Call<QdResponse> reportAliPayResult(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/playZfbLottery")
    Call<QdResponse> playZfbLottery(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
