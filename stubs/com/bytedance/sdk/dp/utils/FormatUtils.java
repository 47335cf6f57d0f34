/*
 * Stand-in for the content feed SDK's text formatting (com.bytedance.sdk.dp.utils.FormatUtils, not
 * served): durations as m:ss and counts in 万 above ten thousand.
 */
package com.bytedance.sdk.dp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class FormatUtils {

    /** Seconds as "m:ss" (or "h:mm:ss"). */
    public static String formatDuration(long seconds) {
        long s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    /** 12345 with 2 decimals gives "1.23万"; below 10000 the number itself. */
    public static String formatCount(long count, int decimals) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), decimals, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + "万";
    }
}
