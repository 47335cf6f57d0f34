/*
 * Stand-in for the content feed SDK's draw-feed banner entry (com.bytedance.sdk.dp.proguard.draw.BannerItem,
 * not served).
 */
package com.bytedance.sdk.dp.proguard.draw;

public class BannerItem {
}
