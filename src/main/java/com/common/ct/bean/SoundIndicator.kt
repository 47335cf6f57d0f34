/*
 * Gson model for a tap_list payload: a list of taps, each carrying a string id, name and type that
 * default to empty.
 */
package com.common.ct.bean

import com.google.gson.annotations.SerializedName

data class SoundIndicator(
    @SerializedName("tap_list")
    val tapList: List<Tap> = listOf()
) {
    data class Tap(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("type")
        val type: String = ""
    )
}
