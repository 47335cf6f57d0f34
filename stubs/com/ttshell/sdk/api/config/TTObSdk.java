/*
 * Stand-in for another packaging of the Pangle ad SDK (com.ttshell.sdk), which is not served. The
 * stand-in is one SDK: this entry answers as com.bytedance.sdk.openadsdk.TTAdSdk does.
 */
package com.ttshell.sdk.api.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTObSdk {
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
