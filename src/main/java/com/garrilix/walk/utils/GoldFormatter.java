package com.garrilix.walk.utils;

import android.text.TextUtils;

/** Gold amounts as the pages show them. */
public class GoldFormatter {

    /** The amount without trailing zeros ("12.50" gives "12.5"); "" for an empty or unreadable one. */
    public static String format(String gold) {
        if (TextUtils.isEmpty(gold)) return "";
        try {
            return new java.math.BigDecimal(gold.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String format(int gold) {
        return String.valueOf(gold);
    }

    /** The whole gold of a text amount; 0 for an unreadable one. */
    public static int parseGold(String gold) {
        try {
            return (int) Double.parseDouble(gold.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
