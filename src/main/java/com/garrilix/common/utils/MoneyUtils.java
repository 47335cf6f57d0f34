package com.garrilix.common.utils;

import java.math.BigDecimal;

/** Money amounts as the pages print them. */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /** An amount with at most two decimals and no trailing zeros: 1.50 → "1.5", "2" → "2". */
    public static String format(Object amount) {
        if (amount == null) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(String.valueOf(amount).trim()).setScale(2, BigDecimal.ROUND_DOWN);
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(amount);
        }
    }

    /** The withdrawal limit label: "1.5元". */
    public static String formatLimit(Object amount) {
        return format(amount) + "元";
    }

    public static String formatAmount(Object amount) {
        return format(amount);
    }

    public static String formatYuan(Object amount) {
        return format(amount);
    }
}
