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

    @FormUrlEncoded
    @POST("app/requestFeedItems")
    Call<QdResponse> requestFeedItems(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestMenuItems")
    Call<QdResponse> requestMenuItems(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestMessageList")
    Call<QdResponse> requestMessageList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestNotifications")
    Call<QdResponse> requestNotifications(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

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

    @FormUrlEncoded
    @POST("app/requestSevenParams")
    Call<QdResponse> requestSevenParams(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestTripleLookup")
    Call<QdResponse> requestTripleLookup(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestTripleSearch")
    Call<QdResponse> requestTripleSearch(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithThreeParams")
    Call<QdResponse> requestWithThreeParams(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithToken")
    Call<QdResponse> requestWithToken(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/requestWithTwoParams")
    Call<QdResponse> requestWithTwoParams(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}
