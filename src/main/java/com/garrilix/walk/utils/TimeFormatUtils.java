package com.garrilix.walk.utils;

import java.util.Locale;

/** Cooldowns as the header's slots show them. */
public class TimeFormatUtils {

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    public static String format(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    public static CharSequence formatDuration(int millis) {
        return format(millis);
    }
}
