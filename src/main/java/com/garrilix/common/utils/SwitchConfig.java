package com.garrilix.common.utils;

import unnamed.PreferenceStore;

/** Remote on/off switches by name, kept in preferences (off until set). */
public final class SwitchConfig {

    private SwitchConfig() {
    }

    public static boolean get(String key) {
        return PreferenceStore.getBoolean("KEY_SWITCH_" + key, false);
    }

    public static void set(String key, boolean on) {
        PreferenceStore.putBoolean("KEY_SWITCH_" + key, on);
    }
}
