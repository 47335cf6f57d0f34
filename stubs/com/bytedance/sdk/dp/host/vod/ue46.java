/*
 * Stand-in for the content feed SDK's video-on-demand provider type under its obfuscated name
 * (com.bytedance.sdk.dp.host.vod.ue46, not served).
 */
package com.bytedance.sdk.dp.host.vod;

public interface ue46 {
}
