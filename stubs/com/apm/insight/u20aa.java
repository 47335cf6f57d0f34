/*
 * Stand-in for ByteDance APM Insight (com.apm.insight), which no registry serves: its global state,
 * of which the app's code reads the application context.
 */
package com.apm.insight;

import android.app.AppGlobals;
import android.content.Context;

public class u20aa {
    /** The application's context. */
    public static Context Ộ() {
        return AppGlobals.getInitialApplication();
    }
}
