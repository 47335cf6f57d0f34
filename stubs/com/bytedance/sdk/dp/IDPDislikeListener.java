/*
 * Stand-in for the content feed SDK's public dislike listener
 * (com.bytedance.sdk.dp.IDPDislikeListener, not served).
 */
package com.bytedance.sdk.dp;

public interface IDPDislikeListener {
    void onSelected(String reason);
}
