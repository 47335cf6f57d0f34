package com.garrilix.common.utils

import unnamed.PreferenceStore

/** Remote on/off switches, by name, as the server last sent them (off until it does). */
object SwitchConfig {
    fun isEnabled(name: String): Boolean = PreferenceStore.getBoolean("switch_$name", false)
}
