/*
 * Stand-in for the content feed SDK's public watching role (com.bytedance.sdk.dp.DPRole, not served).
 */
package com.bytedance.sdk.dp;

public enum DPRole {
    NONE
}
