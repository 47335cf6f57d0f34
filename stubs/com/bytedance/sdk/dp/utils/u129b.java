/*
 * Stand-in for the ByteDance content SDK's display helpers (com.bytedance.sdk.dp.utils), which no
 * registry serves: dp to pixels, and the screen's width.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Resources;

public class u129b {
    /** {@code dp} in pixels of this screen. */
    public static int ڄ(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The screen's width in pixels. */
    public static int ℚ(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
