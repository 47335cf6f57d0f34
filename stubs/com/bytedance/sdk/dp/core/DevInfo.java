/*
 * Stand-in for the ByteDance content SDK's build information (com.bytedance.sdk.dp.core), which no
 * registry serves: whether the SDK runs in debug mode.
 */
package com.bytedance.sdk.dp.core;

public class DevInfo {
    public static boolean sIsDebug;
}
