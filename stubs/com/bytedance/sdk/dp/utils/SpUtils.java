/*
 * Stand-in for the content feed SDK's preferences (com.bytedance.sdk.dp.utils.SpUtils, not served):
 * the file "dp_sp" of the app's SharedPreferences.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getSp() {
        return INSTANCE;
    }

    public int getInt(String key, int fallback) {
        return prefs().getInt(key, fallback);
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private SharedPreferences prefs() {
        return InnerManager.getContext().getSharedPreferences("dp_sp", Context.MODE_PRIVATE);
    }
}
