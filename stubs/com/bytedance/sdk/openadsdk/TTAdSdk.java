/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: its entry,
 * whose ad manager tells the SDK's version.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static final String SDK_VERSION = "5.1.0.2";

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {
        public String getSDKVersion() {
            return SDK_VERSION;
        }
    }
}
