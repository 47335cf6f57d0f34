package com.garrilix.common.utils

import android.os.Build

/** Which phone maker's app store the device has, by its manufacturer. */
object ChannelHelper {
    private fun maker(vararg names: String) = names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) }

    @JvmStatic fun isXiaomi() = maker("Xiaomi", "Redmi")
    @JvmStatic fun isHuawei() = maker("HUAWEI", "HONOR")
    @JvmStatic fun isOppo() = maker("OPPO", "realme", "OnePlus")
    @JvmStatic fun isVivo() = maker("vivo")
}
