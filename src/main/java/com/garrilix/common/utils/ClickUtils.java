package com.garrilix.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Click throttle: a click is allowed when no allowed click of the same key came within the
 * interval before it.
 */
public final class ClickUtils {
    private static final int DEFAULT_INTERVAL_MS = 1000;
    private static final String DEFAULT_KEY = "";
    private static final Map<String, Long> lastClicks = new HashMap<>();

    private ClickUtils() {
    }

    /** The app-wide throttle: at most one allowed click a second. */
    public static boolean canClick() {
        return canClick(DEFAULT_KEY, DEFAULT_INTERVAL_MS);
    }

    /**
     * The rewarded videos' own throttle, apart from the taps that ask for them: true when no video
     * was let through within the interval before, so a tap's first show passes and a second is held.
     */
    public static boolean isFastClick() {
        return canClick("showRewardVideo", DEFAULT_INTERVAL_MS);
    }

    public static synchronized boolean canClick(String key, int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < intervalMs) {
            return false;
        }
        lastClicks.put(key, now);
        return true;
    }

    /** Forgets every click, so the next one is allowed. */
    public static synchronized void reset() {
        lastClicks.clear();
    }

    /** Starts a page with no click remembered. */
    public static void init() {
        reset();
    }
}
