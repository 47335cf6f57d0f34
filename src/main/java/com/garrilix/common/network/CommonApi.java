/*
 * Declares the backend calls as a Retrofit interface: a Retrofit instance turns each method into a
 * request, and each one is called with the header map and the parameter map that RequestParams
 * builds. All of them share one shape, a POST of string pairs that returns a Call of QdResponse,
 * so the calls differ only in their path and in which map the caller passes. Calling a method
 * sends nothing; the returned Call holds the request until it is executed or enqueued.
 */
package com.garrilix.common.network;

import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The backend calls shared by the app's modules.
 * Every call posts the request parameters as a form, with the headers that RequestParams builds,
 * to a path named after the call.
 */
public interface CommonApi {
    @FormUrlEncoded
    @POST("common/postDefaultData")
    Call<QdResponse> postDefaultData(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/postDefaultForm")
    Call<QdResponse> postDefaultForm(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The returned Call can be used once: executing or enqueuing it a second time throws
     * IllegalStateException, so a retry needs call.clone() or a fresh call to this method.
     */
    @FormUrlEncoded
    @POST("common/postDefaultSubmit")
    Call<QdResponse> postDefaultSubmit(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Every value in the field map is a String, so numbers such as counts or page numbers must be
     * turned into text before they go in, as RequestParams does with String.valueOf.
     */
    @FormUrlEncoded
    @POST("common/postFiveFieldData")
    Call<QdResponse> postFiveFieldData(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/postFiveFieldSubmit")
    Call<QdResponse> postFiveFieldSubmit(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/postFiveFieldUpdate")
    Call<QdResponse> postFiveFieldUpdate(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL including that
     * URL's path; a base URL ending in /api/ gives /api/common/postForm, while a leading slash
     * would drop /api.
     */
    @FormUrlEncoded
    @POST("common/postForm")
    Call<QdResponse> postForm(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/postFourFieldData")
    Call<QdResponse> postFourFieldData(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/postPairForm")
    Call<QdResponse> postPairForm(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/postPairSubmit")
    Call<QdResponse> postPairSubmit(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestAccountStatus")
    Call<QdResponse> requestAccountStatus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The converter factory of the Retrofit instance turns the response body into a QdResponse; a
     * non-2xx HTTP status never reaches that converter, so Response.body() is then null and
     * errorBody() holds the raw reply.
     */
    @FormUrlEncoded
    @POST("common/requestAppVersion")
    Call<QdResponse> requestAppVersion(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestBadgeStatus")
    Call<QdResponse> requestBadgeStatus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestBannerList")
    Call<QdResponse> requestBannerList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestByAlias")
    Call<QdResponse> requestByAlias(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestByCity")
    Call<QdResponse> requestByCity(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestByIdentifier")
    Call<QdResponse> requestByIdentifier(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestByName")
    Call<QdResponse> requestByName(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestByPhone")
    Call<QdResponse> requestByPhone(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestByTitle")
    Call<QdResponse> requestByTitle(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestByUrl")
    Call<QdResponse> requestByUrl(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestCategories")
    Call<QdResponse> requestCategories(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestCurrentUser")
    Call<QdResponse> requestCurrentUser(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * With enqueue, Retrofit on Android delivers the callback on the main thread by default, so
     * long work on the QdResponse there stalls the UI; execute blocks the calling thread and must
     * not run on the main thread, where Android throws NetworkOnMainThreadException.
     */
    @FormUrlEncoded
    @POST("common/requestDefaultList")
    Call<QdResponse> requestDefaultList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestFavorites")
    Call<QdResponse> requestFavorites(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestFilteredThree")
    Call<QdResponse> requestFilteredThree(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestHistory")
    Call<QdResponse> requestHistory(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestHomeConfig")
    Call<QdResponse> requestHomeConfig(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestLatestNews")
    Call<QdResponse> requestLatestNews(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestLocationInfo")
    Call<QdResponse> requestLocationInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestOrderList")
    Call<QdResponse> requestOrderList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A paged call carries its page as one more text form field; the interface sets no limit on
     * the page value, so the caller decides which range to send.
     */
    @FormUrlEncoded
    @POST("common/requestPagedById")
    Call<QdResponse> requestPagedById(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestPagedByType")
    Call<QdResponse> requestPagedByType(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestPairSelect")
    Call<QdResponse> requestPairSelect(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestPairUpdate")
    Call<QdResponse> requestPairUpdate(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestProfileInfo")
    Call<QdResponse> requestProfileInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestRankList")
    Call<QdResponse> requestRankList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestSettings")
    Call<QdResponse> requestSettings(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestShareInfo")
    Call<QdResponse> requestShareInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestSignInState")
    Call<QdResponse> requestSignInState(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestSoundIndicators")
    Call<QdResponse> requestSoundIndicators(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestSoundTypes")
    Call<QdResponse> requestSoundTypes(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestStatistics")
    Call<QdResponse> requestStatistics(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestSupportInfo")
    Call<QdResponse> requestSupportInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestTagList")
    Call<QdResponse> requestTagList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestToolUserList")
    Call<QdResponse> requestToolUserList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestUnreadCount")
    Call<QdResponse> requestUnreadCount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestUserProfile")
    Call<QdResponse> requestUserProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestVipInfo")
    Call<QdResponse> requestVipInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestWalletBalance")
    Call<QdResponse> requestWalletBalance(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/requestWithFiveParams")
    Call<QdResponse> requestWithFiveParams(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Calling cancel() on a pending Call makes an enqueued callback receive onFailure with an
     * IOException, so callers that cancel must handle that failure path.
     */
    @FormUrlEncoded
    @POST("common/reportAction")
    Call<QdResponse> reportAction(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
