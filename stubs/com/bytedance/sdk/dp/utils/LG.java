/*
 * Stand-in for the ByteDance content SDK's log (com.bytedance.sdk.dp.utils.LG), which no registry
 * serves.
 */
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public class LG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void d(String msg) {
        Log.d("DPSdk", msg);
    }

    public static void d(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e("DPSdk", msg);
    }
}
