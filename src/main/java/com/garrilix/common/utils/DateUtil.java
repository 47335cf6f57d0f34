package com.garrilix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.PreferenceStore;

/**
 * Today's date, and the once-a-day gates of the idiom pages: each gate number is a preference key
 * that holds the date on which its thing was last done (shown or played).
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** Today as yyyy-MM-dd. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getCurrentDate() {
        return today();
    }

    /** Whether gate {@code type}'s thing was already done today. */
    public static boolean isToday(int type) {
        return today().equals(PreferenceStore.getString(key(type), ""));
    }

    public static boolean isShown(int type) {
        return isToday(type);
    }

    /** Whether gate {@code type}'s day is over: true until its thing has been done today. */
    public static boolean isExpired(int type) {
        return !isToday(type);
    }

    /** The preference key that gate {@code type} reads. */
    static String key(int type) {
        switch (type) {
            case 7:
                return "KEY_CP_AD_LIFE";
            case 8:
                return "KEY_CP_AD_PASS_RED";
            case 9:
                return "KEY_CP_AD_OPEN_RED";
            case 52:
                return "KEY_SHOW_ANSWER_LEVEL";
            default:
                return "KEY_DATE_GATE_" + type;
        }
    }
}
