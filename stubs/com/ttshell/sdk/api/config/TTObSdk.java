/*
 * Stand-in for the "ttshell" flavour of the Pangle ad SDK (com.ttshell.sdk), which no registry
 * serves and this app doesn't carry (no TTObNative): its entry, whose manager tells the version.
 */
package com.ttshell.sdk.api.config;

public class TTObSdk {
    public static final String SDK_VERSION = "2.8.1.0";

    private static final TTObManager MANAGER = new TTObManager();

    public static TTObManager getAdManager() {
        return MANAGER;
    }

    public static class TTObManager {
        public String getSDKVersion() {
            return SDK_VERSION;
        }
    }
}
