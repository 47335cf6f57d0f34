/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: its ad
 * loader type, whose presence tells which flavour of the SDK the app carries.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
}
