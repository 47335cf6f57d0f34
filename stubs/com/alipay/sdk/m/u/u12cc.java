/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), whose internals no registry serves under these
 * names: its log of exceptions caught inside the SDK.
 */
package com.alipay.sdk.m.u;

import android.util.Log;

public class u12cc {
    public static void ྈ(Throwable e) {
        Log.w("alipay-sdk", e);
    }
}
