/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: its ad loader
 * type, which the app only looks for by name to tell which packaging of the SDK is present.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
