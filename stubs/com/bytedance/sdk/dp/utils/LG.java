/*
 * Stand-in for the content feed SDK's log helper (com.bytedance.sdk.dp.utils.LG, not served):
 * writes to android.util.Log under the tag given, or "DPSdk".
 */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public class LG {
    private static final String TAG = "DPSdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
