/*
 * Stand-in for the Alipay SDK's account authorisation (com.alipay.sdk.app, not served). There is
 * no Alipay app here: the user grants what the app asks, so authV2 answers success with an
 * auth code for the app id and user that the auth info names.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Call off the main thread, as with the real SDK. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Uri info = Uri.parse("?" + (authInfo == null ? "" : authInfo));
        String appId = info.getQueryParameter("app_id");
        String targetId = info.getQueryParameter("target_id");
        Map<String, String> result = new HashMap<>();
        if (appId == null || targetId == null) {
            result.put("resultStatus", "4000");
            result.put("memo", "auth info lacks app_id or target_id");
            result.put("result", "");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&app_id=" + appId
                + "&auth_code=auth-" + targetId + "&user_id=2088" + Math.abs(targetId.hashCode()));
        return result;
    }
}
