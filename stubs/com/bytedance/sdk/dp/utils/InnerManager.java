/*
 * Stand-in for the ByteDance content SDK's context holder (com.bytedance.sdk.dp.utils), which no
 * registry serves: the application context the SDK runs in.
 */
package com.bytedance.sdk.dp.utils;

import android.app.AppGlobals;
import android.content.Context;

public class InnerManager {
    public static Context getContext() {
        return AppGlobals.getInitialApplication();
    }
}
