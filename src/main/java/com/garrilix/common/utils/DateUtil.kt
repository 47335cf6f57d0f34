package com.garrilix.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app stores them: "yyyy-MM-dd". */
object DateUtil {
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
}
