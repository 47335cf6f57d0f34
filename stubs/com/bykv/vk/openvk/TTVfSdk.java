/*
 * Stand-in for the "openvk" flavour of the Pangle ad SDK (com.bykv.vk.openvk), which no registry
 * serves and this app doesn't carry (no TTVfNative): its entry, whose manager tells the version.
 */
package com.bykv.vk.openvk;

public class TTVfSdk {
    public static final String SDK_VERSION = "3.4.6.3";

    private static final TTVfManager MANAGER = new TTVfManager();

    public static TTVfManager getVfManager() {
        return MANAGER;
    }

    public static class TTVfManager {
        public String getSDKVersion() {
            return SDK_VERSION;
        }
    }
}
