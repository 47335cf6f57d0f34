/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served. Its config
 * "loads" on the main looper the first time someone waits for it; from then on ads may load.
 */
package com.bytedance.msdk.api.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /** {@code callback} is told once the config has loaded (on the main looper). */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!waiting.contains(callback)) {
            waiting.add(callback);
        }
        new Handler(Looper.getMainLooper()).postDelayed(GMMediationAdSdk::loaded, 100);
    }

    private static void loaded() {
        configLoaded = true;
        List<GMSettingConfigCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (GMSettingConfigCallback callback : callbacks) {
            callback.configLoad();
        }
    }
}
