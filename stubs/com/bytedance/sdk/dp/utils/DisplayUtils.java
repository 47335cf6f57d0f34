/*
 * Stand-in for the content feed SDK's display helper (com.bytedance.sdk.dp.utils.DisplayUtils, not
 * served): dp/px conversion with the app's display metrics, screen size, colour strings.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

public class DisplayUtils {

    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(int px) {
        return (int) (px / density() + 0.5f);
    }

    public static int pxToDp(int px) {
        return px2dp(px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The colour string when Color can parse it, else the fallback. */
    public static String getColorOrDefault(String color, String fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            Color.parseColor(color);
            return color;
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static float density() {
        return InnerManager.getContext().getResources().getDisplayMetrics().density;
    }
}
