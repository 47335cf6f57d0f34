/*
 * Stand-in for the content feed SDK's context holder (com.bytedance.sdk.dp.utils.InnerManager, not
 * served): the application's context, taken from the running process on first use.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class InnerManager {
    private static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                sContext = ((Context) app).getApplicationContext();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return sContext;
    }
}
