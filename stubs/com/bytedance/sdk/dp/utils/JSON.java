/*
 * Stand-in for the content feed SDK's JSON helper (com.bytedance.sdk.dp.utils.JSON, not served):
 * org.json parsing that answers null instead of throwing.
 */
package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON {
    public static JSONObject build(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray buildArr() {
        return new JSONArray();
    }

    public static JSONArray buildArr(String json) {
        try {
            return json == null ? null : new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray getJsonArray(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }

    public static int getInt(JSONObject obj, String key, int fallback) {
        return obj == null ? fallback : obj.optInt(key, fallback);
    }
}
