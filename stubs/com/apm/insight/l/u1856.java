/*
 * Stand-in for ByteDance APM Insight (com.apm.insight), which no registry serves: its log of
 * exceptions caught inside the SDK.
 */
package com.apm.insight.l;

import android.util.Log;

public class u1856 {
    public static void ธ(Throwable e) {
        Log.w("apm-insight", e);
    }
}
