/*
 * Stand-in for the content feed SDK's key-value cache (com.bytedance.sdk.dp.utils.CacheUtils, not
 * served): strings kept in the app's SharedPreferences file "dp_cache".
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    private SharedPreferences prefs() {
        return InnerManager.getContext().getSharedPreferences("dp_cache", Context.MODE_PRIVATE);
    }
}
