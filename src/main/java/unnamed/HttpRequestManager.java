/*
 * Wraps each backend endpoint in a method that builds a parameter map with a RequestParams builder
 * and a header map with RequestParams.buildHeaders, creates a Retrofit Call from either the AppApi
 * or the CommonApi service, and hands that call to enqueueRequest. enqueueRequest records the
 * caller's ResultCallback in pendingCallbacks under the call, starts the call asynchronously, and
 * on completion removes the entry and reports one outcome. That outcome is onSuccess when the HTTP
 * response has a body whose QdResponse reports success. Otherwise it is onFailed, with a flag that
 * tells server-reported errors apart from network or HTTP errors. The map is the only state shared
 * between the calling thread and Retrofit's callbacks, so every access to it locks on the map
 * itself.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrilix.common.R;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.network.CommonApi;
import com.garrilix.common.network.RequestParams;
import com.zzxy.httplibrary.QdResponse;
import com.zzxy.httplibrary.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据请求管理
 */

public class HttpRequestManager {
    /**
     * Receives the outcome of one request. T names the payload type the caller expects, but the
     * manager passes callbacks as the raw type, so the object given to onSuccess is not checked
     * against T at compile time.
     */
    public interface ResultCallback<T> {
        /**
         * Called only when the HTTP response carried a body whose isSuccess() is true. result is
         * the body's result, or its data when result is null, and status and msg are copied from
         * the body.
         */
        void onSuccess(T result, int status, String msg);
        /**
         * isCodeError is true only when the server answered with a body that reports failure, and
         * code is then the body's status. It is false for network failures (code -1 with the
         * localized network-error text) and for non-2xx or bodiless responses (code is the HTTP
         * status and msg the HTTP message).
         */
        void onFailed(boolean isCodeError, int code, String msg);
    }

    /**
     * Maps each in-flight call to the callback that should hear about it. Entries are added before
     * the call starts and removed when it completes, and the map also serves as the lock object
     * for every read and write.
     */
    private Map<Call<QdResponse>, ResultCallback> pendingCallbacks = new HashMap<>();

    /**
     * Removes and returns the callback for a finished call, or null if none is registered. Because
     * removal happens under the lock, at most one completion for a given call can obtain a
     * non-null callback.
     */
    private ResultCallback removePendingCall(Call<QdResponse> call) {
        synchronized (pendingCallbacks) {
            return pendingCallbacks.remove(call);
        }
    }

    /**
     * buildHeaders is called with true as its first argument here and in the other AppApi methods,
     * while the CommonApi methods use true or false case by case. The second argument is false in
     * every method of this class.
     */
    public void requestWithToken(String accessToken, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildTokenParams(accessToken);
        // A service instance is requested from the RetrofitManager singleton on every call.
        // Whichever service is used, the call type is Call<QdResponse>, so all methods share the
        // single completion path in enqueueRequest.
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestWithToken(RequestParams.buildHeaders
                (true, false), params), resultCallback);
    }

    public void requestCurrentUser(@NonNull ResultCallback resultCallback) {
        // The user id is read from AppConfig each time this runs and is not stored in this class,
        // so a change of user is picked up by the next request.
        Map<String, String> params = RequestParams.buildUserParams(AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestCurrentUser(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestByPhone(String phone, @NonNull ResultCallback resultCallback) {
        // The phone string is passed unchanged to buildPhoneParams; no format or emptiness check
        // happens in this class.
        Map<String, String> params = RequestParams.buildPhoneParams(phone);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestByPhone(RequestParams.buildHeaders(true, false), params), resultCallback);

    }

    public void requestWithThreeParams(String param1, String param2, String param3, @NonNull ResultCallback resultCallback) {
        // The three values are positional, so callers must pass them in the order buildThreeParams
        // expects; nothing here names them.
        Map<String, String> params = RequestParams.buildThreeParams(param1, param2, param3);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestWithThreeParams(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestTakeLives(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestTakeLives(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestHomeConfig(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestHomeConfig(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestWithTwoParams(String param1, String param2, @NonNull ResultCallback resultCallback) {
        // requestWithTwoParams and requestPairLookup build their map through the same
        // buildTwoParams, so they send the same field layout and differ only in the AppApi method
        // they call.
        Map<String, String> params = RequestParams.buildTwoParams(param1, param2);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestWithTwoParams(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestDefaultList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestDefaultList(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestFilteredThree(String param1, String param2, String param3, @NonNull ResultCallback resultCallback) {
        // Has the same three-string shape as requestWithThreeParams, but builds the map with
        // buildFilterParams and sends it through CommonApi.
        Map<String, String> params = RequestParams.buildFilterParams(param1, param2, param3);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestFilteredThree(RequestParams.buildHeaders(true,
                false), params), resultCallback);
    }

    public void requestWithFiveParams(String param1, String param2, String param3, String param4, String param5, @NonNull ResultCallback resultCallback) {
        // Five positional strings go to buildFiveParams. A mix-up in argument order would not be
        // caught at compile time because all five are String.
        Map<String, String> params = RequestParams.buildFiveParams(param1, param2, param3, param4, param5);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestWithFiveParams(RequestParams.buildHeaders(true,
                false), params), resultCallback);
    }

    public void requestBannerList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestBannerList(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestPairLookup(String value1, String value2, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildTwoParams(value1, value2);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestPairLookup(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestByIdentifier(String id, @NonNull ResultCallback resultCallback) {
        // The id is forwarded as a String through buildIdParams without parsing, so a non-numeric
        // value reaches the server unchanged.
        Map<String, String> params = RequestParams.buildIdParams(id);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestByIdentifier(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestByCode(String authCode, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCodeParams(authCode);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestByCode(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestSettings(@NonNull ResultCallback resultCallback) {
        // No-argument methods such as this one still send the map from buildCommonParams. Among
        // them, only the endpoint and the header variant differ.
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestSettings(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestRecommendations(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestRecommendations(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestPairUpdate(String param1, String param2, @NonNull ResultCallback resultCallback) {
        // buildPairParams is also used by postPairSubmit, so both send the same field layout for
        // their two values.
        Map<String, String> params = RequestParams.buildPairParams(param1, param2);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestPairUpdate(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestNotifications(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestNotifications(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void postFiveFieldData(String param1, String param2, String param3, String param4, String param5, @NonNull ResultCallback resultCallback) {
        // The call is kept in a local variable so the parameters can be logged before
        // enqueueRequest runs. The call itself is built exactly as in the one-line methods.
        Map<String, String> params = RequestParams.buildFiveFieldParams(param1, param2, param3, param4, param5);
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postFiveFieldData(RequestParams.buildHeaders(false, false), params);
        // Writes the map under the BBZRequest tag before the request starts, so the entry appears
        // even if the request later fails.
        Logger2.d("BBZRequest", "postData:" + params.toString());
        enqueueRequest(req, resultCallback);
    }

    public void postFourFieldData(String param1, String param2, String param3, String param4, @NonNull ResultCallback resultCallback) {
        // buildFourFieldParams here is a different builder from the buildFourFieldFormParams used
        // by postFourFieldForm.
        Map<String, String> params = RequestParams.buildFourFieldParams(param1, param2, param3, param4);
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postFourFieldData(RequestParams.buildHeaders(false, false), params);
        Logger2.d("BBZRequest", "postData:" + params.toString());
        enqueueRequest(req, resultCallback);
    }

    public void postDefaultData(@NonNull ResultCallback resultCallback) {
        // postDefaultData, postDefaultForm and postDefaultSubmit all send buildCommonParams with
        // first-argument-false headers. Only postDefaultSubmit skips the log line.
        Map<String, String> params = RequestParams.buildCommonParams();
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postDefaultData(RequestParams.buildHeaders(false, false), params);
        Logger2.d("BBZRequest", "postData:" + params.toString());
        enqueueRequest(req, resultCallback);
    }

    public void requestFeedItems(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestFeedItems(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestTripleLookup(String param1, String param2, String param3, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildTripleLookupParams(param1, param2, param3);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestTripleLookup(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestDetailByKey(String key, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildKeyParams(key);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestDetailByKey(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestPairSearch(String param1, String param2, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildPairSearchParams(param1, param2);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestPairSearch(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestProfileInfo(@NonNull ResultCallback resultCallback) {
        // requestProfileInfo, requestUnreadCount, requestTagList and requestSignInState send the
        // same user-id map as requestCurrentUser, each to a different CommonApi endpoint.
        Map<String, String> params = RequestParams.buildUserParams(AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestProfileInfo(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestAccountStatus(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestAccountStatus(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestUnreadCount(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildUserParams(AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestUnreadCount(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestMenuItems(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestMenuItems(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestHistory(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).requestHistory(RequestParams.buildHeaders(false, false), params);
        // Although named as a request, this method logs its parameters with the same postData
        // label as the post methods.
        Logger2.d("BBZRequest", "postData:" + params.toString());
        enqueueRequest(req, resultCallback);


    }

    public void requestPairFilter(String param1, String param2, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildPairFilterParams(param1, param2);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestPairFilter(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestOrderList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestOrderList(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestPairDetail(String param1, String param2, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildPairDetailParams(param1, param2);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestPairDetail(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestCategories(@NonNull ResultCallback resultCallback) {
        // Uses buildCategoryParams, which takes no arguments, instead of buildCommonParams.
        Map<String, String> params = RequestParams.buildCategoryParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestCategories(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestPagedByType(String value, int pageNum, @NonNull ResultCallback resultCallback) {
        // pageNum is handed to buildPagedTypeParams as an int together with the current user id,
        // so any conversion to a string form value happens inside that builder.
        Map<String, String> params = RequestParams.buildPagedTypeParams(value, pageNum,
                AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestPagedByType(RequestParams.buildHeaders
                (false, false), params), resultCallback);
    }

    public void requestTagList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildUserParams(AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestTagList(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestByName(String name, @NonNull ResultCallback resultCallback) {
        // buildNameParams takes the user id first and the name second. This is the reverse of
        // buildKeyUserParams in requestByUrl, requestByAlias and requestByTitle, so swapping
        // builders would need the arguments swapped too.
        Map<String, String> params = RequestParams.buildNameParams
                (AppConfig.getInstance().getUserId(), name);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestByName(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestByUrl(String imageKey, @NonNull ResultCallback resultCallback) {
        // requestByUrl, requestByAlias and requestByTitle build identical parameter maps from
        // their one argument plus the current user id. Only the CommonApi method they call
        // differs.
        Map<String, String> params = RequestParams.buildKeyUserParams(imageKey,
                AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestByUrl(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestAppVersion(@NonNull ResultCallback resultCallback) {
        // buildVersionParams takes no arguments, so whatever it sends is gathered inside that
        // builder rather than supplied by the caller.
        Map<String, String> params = RequestParams.buildVersionParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestAppVersion(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void postFiveFieldForm(String value1, String value2, String value3, String value4, String value5, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildFiveFieldParams(value1, value2, value3, value4, value5);
        // Shares CommonApi.postForm with postFourFieldForm, and the two differ only in the
        // parameter builder. This one reuses buildFiveFieldParams, as postFiveFieldData and
        // postFiveFieldUpdate do.
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postForm(RequestParams.buildHeaders(false, false), params);
        Logger2.d("BBZRequest", "postData:" + params);
        enqueueRequest(req, resultCallback);
    }

    public void requestLatestNews(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestLatestNews(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestByAlias(String alias, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildKeyUserParams(alias,
                AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestByAlias(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestByTitle(String title, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildKeyUserParams(title,
                AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestByTitle(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestFavorites(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestFavorites(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestPagedById(String param1, int param2, @NonNull ResultCallback resultCallback) {
        // param2 stays an int until buildPagedIdParams converts it. The call goes through
        // CommonApi with first-argument-true headers.
        Map<String, String> params = RequestParams.buildPagedIdParams(param1, param2);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestPagedById(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestSignInState(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildUserParams(AppConfig.getInstance().getUserId());
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestSignInState(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestBaseConfig(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestBaseConfig(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestUserProfile(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestUserProfile(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestWalletBalance(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestWalletBalance(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestCouponList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestCouponList(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void postFourFieldForm(String value1, String value2, String value3, String value4, @NonNull ResultCallback resultCallback) {
        // Also posts to CommonApi.postForm, but builds its map with buildFourFieldFormParams
        // rather than the buildFourFieldParams of postFourFieldData, so the two four-value posts
        // can send different field layouts.
        Map<String, String> params = RequestParams.buildFourFieldFormParams(value1, value2, value3, value4);
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postForm(RequestParams.buildHeaders(false, false), params);
        Logger2.d("BBZRequest", "postData:" + params);
        enqueueRequest(req, resultCallback);
    }


    public void requestByCity(String key, @NonNull ResultCallback resultCallback) {
        // The key goes through buildCityParams alone; unlike requestByAlias, no user id is added
        // here.
        Map<String, String> params = RequestParams.buildCityParams(key);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestByCity(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestLocationInfo(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestLocationInfo(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestShareInfo(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestShareInfo(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void postPairForm(String value1, String value2, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildPairFormParams(value1, value2);
        // Logs the map from buildPairFormParams before enqueueing it on CommonApi.postPairForm.
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postPairForm(RequestParams.buildHeaders(false, false), params);
        Logger2.d("BBZRequest", "postData:" + params.toString());
        enqueueRequest(req, resultCallback);
    }

    public void requestBroadcastList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestBroadcastList(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestAgreement(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestAgreement(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestSupportInfo(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestSupportInfo(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void postFiveFieldUpdate(String param1, String param2, String param3, String param4, String param5, @NonNull ResultCallback resultCallback) {
        // Same builder as postFiveFieldData and postFiveFieldForm, so all three send the same
        // field layout, each to its own endpoint.
        Map<String, String> params = RequestParams.buildFiveFieldParams(param1, param2, param3, param4, param5);
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postFiveFieldUpdate(RequestParams.buildHeaders(false, false), params);
        Logger2.d("BBZRequest", "postData:" + params.toString());
        enqueueRequest(req, resultCallback);
    }

    public void postDefaultForm(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        Call<QdResponse> req = RetrofitManager.getInstance().create(CommonApi.class).postDefaultForm(RequestParams.buildHeaders(false, false), params);
        Logger2.d("BBZRequest", "postData:" + params.toString());
        enqueueRequest(req, resultCallback);
    }

    public void requestVipInfo(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestVipInfo(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestBadgeStatus(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestBadgeStatus(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestByKeyword(String keyword, @NonNull ResultCallback resultCallback) {
        // requestByKeyword and requestByEmail each wrap one string through their own builder and
        // use AppApi with first-argument-true headers.
        Map<String, String> params = RequestParams.buildKeywordParams(keyword);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestByKeyword(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestRankList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestRankList(RequestParams.buildHeaders(true,
                false), params), resultCallback);
    }

    public void requestByEmail(String email, @NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildEmailParams(email);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestByEmail(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void postFiveFieldSubmit(String param1, String param2, String param3, String param4, String param5, @NonNull ResultCallback resultCallback) {
        // Unlike the other five-field posts, this one uses its own builder and first-argument-true
        // headers, and it writes no BBZRequest log line.
        Map<String, String> params = RequestParams.buildFiveFieldSubmitParams(param1, param2, param3, param4, param5);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).postFiveFieldSubmit(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestMessageList(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestMessageList(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void postDefaultSubmit(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).postDefaultSubmit(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void postPairSubmit(String param1, String param2, @NonNull ResultCallback resultCallback) {
        // Enqueues without logging, like postFiveFieldSubmit and postDefaultSubmit.
        Map<String, String> params = RequestParams.buildPairParams(param1, param2);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).postPairSubmit(RequestParams.buildHeaders(false, false), params), resultCallback);
    }

    public void requestBannerStatus(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestBannerStatus(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestTripleSearch(String value1, String value2, String value3, @NonNull ResultCallback resultCallback) {
        // requestTripleSearch and requestTripleLookup both take three strings and use AppApi, each
        // through its own builder.
        Map<String, String> params = RequestParams.buildTripleSearchParams(value1, value2, value3);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestTripleSearch(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestPairSelect(String value1, String value2, @NonNull ResultCallback resultCallback) {
        // Has the same two-string shape as requestPairSearch, but goes through
        // buildPairSelectParams and the CommonApi service.
        Map<String, String> params = RequestParams.buildPairSelectParams(value1, value2);
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestPairSelect(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestDefaultInfo(@NonNull ResultCallback resultCallback) {
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestDefaultInfo(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    public void requestSevenParams(String value1, String value2, String value3, String value4, String value5, String value6, String value7, @NonNull ResultCallback resultCallback) {
        // Seven strings go positionally into buildSevenParams, so their order must match what that
        // builder expects.
        Map<String, String> params = RequestParams.buildSevenParams(value1, value2, value3, value4, value5, value6, value7);
        enqueueRequest(RetrofitManager.getInstance().create(AppApi.class).requestSevenParams(RequestParams.buildHeaders(true, false), params), resultCallback);
    }

    /**
     * The callback is registered before enqueue so that a response arriving at once on another
     * thread still finds it. If enqueue came first, a fast completion could find no entry, and the
     * callback stored afterwards would never fire. Being protected, subclasses can route their own
     * calls through this same path.
     */
    protected void enqueueRequest(Call<QdResponse> call, ResultCallback resultCallback) {
        // The callback is kept until the call completes, then handed out exactly once.
        synchronized (pendingCallbacks) {
            pendingCallbacks.put(call, resultCallback);
        }
        // Retrofit invokes exactly one of onFailure or onResponse for each enqueued call, on the
        // thread it uses for callbacks, not on the thread that called enqueueRequest.
        call.enqueue(new Callback<QdResponse>() {
            @Override
            public void onFailure(Call<QdResponse> call, Throwable t) {
                // The entry is removed before logging, so the map drops the call once it has
                // failed even when no callback is found.
                ResultCallback cb = removePendingCall(call);
                Logger2.e("QdRequest", "onFailure: " + t.getLocalizedMessage());
                // A null here means no entry was registered for this call, so nothing is reported.
                if (null == cb) return;
                // Network and conversion failures carry no HTTP status, so the code is fixed at
                // -1. The message is the app's localized network-error string; the throwable's own
                // text goes only to the log.
                cb.onFailed(false, -1, AppContext.context.getString(R.string.network_error));
            }

            @Override
            public void onResponse(Call<QdResponse> call, Response<QdResponse> response) {
                // The entry is removed first, so the map never keeps a finished call whatever the
                // response contains.
                ResultCallback cb = removePendingCall(call);
                if (null == cb) return;
                // A non-2xx status, or a 2xx whose body is null (such as an HTTP 204), is reported
                // as a non-server-code failure before the body is ever read.
                if (!response.isSuccessful() || response.body() == null) {

                    // For example, an HTTP 500 yields onFailed(false, 500, response.message()),
                    // and the callback is not invoked again.
                    cb.onFailed(false, response.code(), response.message());
                    return;
                }
                QdResponse data = response.body();
                // From here the HTTP exchange succeeded, and the body's own isSuccess decides
                // which callback method runs.
                if (data.isSuccess()) {
                    // The payload is the body's result when non-null, otherwise its data. A body
                    // with a null result and data holding a list passes that list, and if both are
                    // null onSuccess receives null.
                    cb.onSuccess(null == data.getResult() ? data.getData() : data.getResult(), data.getStatus(), data.getMsg());
                } else {
                    // The message falls back in steps: the body's msg if non-empty, else
                    // result.toString() if result is non-null, else msg again, which is then null
                    // or empty. For example, status 3 with an empty msg and a result whose
                    // toString gives "limit" yields onFailed(true, 3, "limit").
                    cb.onFailed(true, data.getStatus(), !TextUtils.isEmpty(data.getMsg()) ? data.getMsg()
                            : (data.getResult() != null ? data.getResult().toString() : data.getMsg()));
                }
            }
        });
    }

    public void requestStatistics(@NonNull ResultCallback resultCallback) {
        // Placed after enqueueRequest but follows the same pattern: CommonApi service,
        // first-argument-false headers and common parameters.
        Map<String, String> params = RequestParams.buildCommonParams();
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi.class).requestStatistics(RequestParams.buildHeaders(false, false), params), resultCallback);
    }
}
