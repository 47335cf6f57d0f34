package com.garrilix.common.utils;

/**
 * The clock that durations on screen are measured with.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Now, in ms since the epoch. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
