/*
 * Builds the string maps handed to the CommonApi calls: buildHeaders produces the header map, and
 * every parameter builder starts from a fresh buildCommonParams map with uid and version, then
 * adds its own pairs, most of them through with. The user values are read from AppConfig each time
 * a map is built, so a map built before sign-in keeps an empty uid. Null user values and null
 * values passed to with become empty strings before they are stored.
 */
package com.garrilix.common.network;

import com.garrilix.common.app.AppContext;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;

/**
 * Builds the headers and form parameters of the backend calls. Every parameter map starts from the
 * common ones (the user and the app version); each builder adds the values of its call.
 */
public class RequestParams {
    /**
     * One constant feeds both the app-version header and the version form field, so changing it
     * changes both.
     */
    public static final String APP_VERSION = "1.0";

    /**
     * @param withToken adds the signed-in user's token
     * @param withDevice adds the device's description
     */
    public static Map<String, String> buildHeaders(boolean withToken, boolean withDevice) {
        Map<String, String> headers = new HashMap<>();
        headers.put("app-version", APP_VERSION);
        // With no signed-in user the uid header is an empty string rather than absent, so the
        // server always receives the key; the parameter map carries the same uid again.
        headers.put("uid", orEmpty(AppConfig.getInstance().getUserId()));
        if (withToken) {
            headers.put("token", orEmpty(AppConfig.getInstance().getToken()));
        }
        if (withDevice) {
            // The device value joins the model and the SDK level with a slash, so a model reported
            // as X on API level 33 gives X/33.
            headers.put("device", android.os.Build.MODEL + "/" + android.os.Build.VERSION.SDK_INT);
        }
        return headers;
    }

    public static Map<String, String> buildCommonParams() {
        // Each call creates a new HashMap, so a builder may add or overwrite entries without
        // touching maps it returned earlier.
        Map<String, String> params = new HashMap<>();
        params.put("uid", orEmpty(AppConfig.getInstance().getUserId()));
        params.put("version", APP_VERSION);
        return params;
    }

    public static Map<String, String> buildVersionParams() {
        Map<String, String> params = buildCommonParams();
        // AppContext.context must already be set when this runs; if it is still null, the
        // getPackageName call throws a NullPointerException.
        params.put("package", AppContext.context.getPackageName());
        return params;
    }

    public static Map<String, String> buildCategoryParams() {
        return buildCommonParams();
    }

    public static Map<String, String> buildUserParams(String uid) {
        // The given uid overwrites the signed-in uid that buildCommonParams put in; passing null
        // sends an empty uid instead of falling back to the signed-in one.
        return with("uid", uid);
    }

    public static Map<String, String> buildTokenParams(String accessToken) {
        return with("access_token", accessToken);
    }

    public static Map<String, String> buildPhoneParams(String phone) {
        return with("phone", phone);
    }

    public static Map<String, String> buildCodeParams(String code) {
        return with("code", code);
    }

    public static Map<String, String> buildIdParams(String id) {
        return with("id", id);
    }

    public static Map<String, String> buildKeyParams(String key) {
        return with("key", key);
    }

    public static Map<String, String> buildKeywordParams(String keyword) {
        return with("keyword", keyword);
    }

    public static Map<String, String> buildEmailParams(String email) {
        return with("email", email);
    }

    public static Map<String, String> buildCityParams(String city) {
        return with("city", city);
    }

    public static Map<String, String> buildNameParams(String uid, String name) {
        return with("uid", uid, "name", name);
    }

    public static Map<String, String> buildKeyUserParams(String key, String uid) {
        return with("key", key, "uid", uid);
    }

    public static Map<String, String> buildPagedTypeParams(String type, int page, String uid) {
        // The int page becomes text here, so page 3 is sent as the field page=3 next to type, uid
        // and version.
        return with("type", type, "page", String.valueOf(page), "uid", uid);
    }

    public static Map<String, String> buildPagedIdParams(String id, int page) {
        return with("id", id, "page", String.valueOf(page));
    }

    /** A withdrawal: the withdraw (or task) id, the amount, the pre-pay step, the kind and the channel. */
    public static Map<String, String> buildFiveFieldParams(String withdrawId, String money, String prepay, String type, String txType) {
        return with("withdraw_id", withdrawId, "money", money, "prepay", prepay, "type", type, "tx_type", txType);
    }

    /** A phone check: the user, the carrier's token and the access token. */
    public static Map<String, String> buildFilterParams(String uid, String token, String accessToken) {
        // This token is a form field, separate from the token header that buildHeaders adds when
        // asked for it.
        return with("uid", uid, "token", token, "access_token", accessToken);
    }

    /** A captcha check: the user, the captcha's validate value and its id. */
    public static Map<String, String> buildTripleSearchParams(String uid, String validate, String captchaId) {
        return with("uid", uid, "validate", validate, "captcha_id", captchaId);
    }

    public static Map<String, String> buildTwoParams(String p1, String p2) {
        // The generic keys p1 and p2 have no meaning of their own; the six pair builders below
        // return exactly this map and differ only in name.
        return with("p1", p1, "p2", p2);
    }

    public static Map<String, String> buildPairParams(String p1, String p2) {
        return buildTwoParams(p1, p2);
    }

    public static Map<String, String> buildPairSearchParams(String p1, String p2) {
        return buildTwoParams(p1, p2);
    }

    public static Map<String, String> buildPairFilterParams(String p1, String p2) {
        return buildTwoParams(p1, p2);
    }

    public static Map<String, String> buildPairDetailParams(String p1, String p2) {
        return buildTwoParams(p1, p2);
    }

    public static Map<String, String> buildPairFormParams(String p1, String p2) {
        return buildTwoParams(p1, p2);
    }

    public static Map<String, String> buildPairSelectParams(String p1, String p2) {
        return buildTwoParams(p1, p2);
    }

    public static Map<String, String> buildThreeParams(String p1, String p2, String p3) {
        return with("p1", p1, "p2", p2, "p3", p3);
    }

    public static Map<String, String> buildTripleLookupParams(String p1, String p2, String p3) {
        return buildThreeParams(p1, p2, p3);
    }

    public static Map<String, String> buildFourFieldParams(String p1, String p2, String p3, String p4) {
        return with("p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    public static Map<String, String> buildFourFieldFormParams(String p1, String p2, String p3, String p4) {
        return buildFourFieldParams(p1, p2, p3, p4);
    }

    public static Map<String, String> buildFiveParams(String p1, String p2, String p3, String p4, String p5) {
        return with("p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    public static Map<String, String> buildFiveFieldSubmitParams(String p1, String p2, String p3, String p4, String p5) {
        return buildFiveParams(p1, p2, p3, p4, p5);
    }

    public static Map<String, String> buildSevenParams(String p1, String p2, String p3, String p4, String p5, String p6, String p7) {
        return with("p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7);
    }

    /** The common parameters plus the given key/value pairs; a null value is sent empty. */
    public static Map<String, String> with(String... keysAndValues) {
        Map<String, String> params = buildCommonParams();
        // Keys and values are read in pairs, and a trailing key without a value is dropped: for
        // with("a","1","b") the loop stops at i=2 because 3 < 3 fails, so only a is sent. A later
        // pair with the same key, including uid or version, replaces the earlier value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], orEmpty(keysAndValues[i + 1]));
        }
        return params;
    }

    private static String orEmpty(String value) {
        // Retrofit's @FieldMap and @HeaderMap reject null values, so each user value and each
        // AppConfig value passes through here before it reaches a map.
        return value == null ? "" : value;
    }
}
