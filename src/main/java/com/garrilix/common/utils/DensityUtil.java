/*
 * Reads the screen size and turns dp and sp into pixels through a context's display metrics.
 * dialogMaxWidth combines the two using the app-wide context from AppContext, so callers need no
 * context of their own.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.util.TypedValue;

import com.garrilix.common.app.AppContext;

/**
 * Screen sizes and dp/sp to pixel conversion.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel instead of truncating: at density 2.75, 3dp is 8.25px and
        // becomes 8, while 5dp is 13.75px and becomes 14.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** A dialog's width: maxWidthDp, but no wider than the screen. */
    public static int dialogMaxWidth(int maxWidthDp) {
        // Example: 300dp at density 3 is 900px, so a 1080px-wide screen gets 900 and a 720px-wide
        // one gets 720.
        return Math.min(getScreenWidth(AppContext.context), dp2px(AppContext.context, maxWidthDp));
    }
}
