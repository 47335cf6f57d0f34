/*
 * Stand-in for another packaging of the Pangle ad SDK (com.bykv.vk.openvk), which is not served.
 * The stand-in is one SDK: this entry answers as com.bytedance.sdk.openadsdk.TTAdSdk does.
 */
package com.bykv.vk.openvk;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTVfSdk {
    public static TTAdManager getVfManager() {
        return TTAdSdk.getAdManager();
    }
}
