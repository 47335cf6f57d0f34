package com.garrilix.common.utils

import unnamed.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app stores them: "yyyy-MM-dd". */
object DateUtil {
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    @JvmStatic
    fun getCurrentDate(): String = today()

    /**
     * The idiom pages' once-a-day gates: whether gate [type]'s thing (an ad, a dialog) was done
     * today, by the date stored under the gate's preference key.
     */
    @JvmStatic
    fun isToday(type: Int): Boolean = today() == PreferenceStore.getString(gateKey(type), "")

    @JvmStatic
    fun isShown(type: Int): Boolean = isToday(type)

    /** Whether gate [type]'s day is over: true until its thing has been done today. */
    @JvmStatic
    fun isExpired(type: Int): Boolean = !isToday(type)

    private fun gateKey(type: Int): String = when (type) {
        7 -> "KEY_CP_AD_LIFE"
        8 -> "KEY_CP_AD_PASS_RED"
        9 -> "KEY_CP_AD_OPEN_RED"
        52 -> "KEY_SHOW_ANSWER_LEVEL"
        else -> "KEY_DATE_GATE_$type"
    }
}
