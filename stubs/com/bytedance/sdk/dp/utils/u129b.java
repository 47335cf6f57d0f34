/*
 * Stand-in for the content feed SDK's display helper under its obfuscated name
 * (com.bytedance.sdk.dp.utils.u129b, not served): ڄ = dp to px, ℚ = screen width in px.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class u129b {
    public static int ڄ(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int ℚ(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }
}
