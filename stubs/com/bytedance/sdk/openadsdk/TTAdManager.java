/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    /** The version of the SDK that the stand-in plays. */
    public String getSDKVersion() {
        return "4.3.0.1";
    }
}
