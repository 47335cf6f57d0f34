/*
 * Stand-in for the content feed SDK's public video card listener
 * (com.bytedance.sdk.dp.IDPVideoCardListener, not served); each method does nothing unless
 * overridden.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPVideoCardListener {
    public void onDPLSwipeEnter() {
    }

    public void onDPItemClick(Map<String, Object> map) {
    }

    public void onDPClientShow(Map<String, Object> map) {
    }
}
