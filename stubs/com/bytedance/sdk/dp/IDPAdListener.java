/*
 * Stand-in for the content feed SDK's public ad listener (com.bytedance.sdk.dp.IDPAdListener, not
 * served): the host app hears the feed's ad events; each method does nothing unless overridden.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public interface IDPAdListener {
    default void onDPAdPlayStart(Map<String, Object> map) {
    }

    default void onDPAdPlayPause(Map<String, Object> map) {
    }

    default void onDPAdPlayComplete(Map<String, Object> map) {
    }

    default void onDPAdPlayContinue(Map<String, Object> map) {
    }

    default void onDPAdFillFail(Map<String, Object> map) {
    }
}
