/*
 * Stand-in for the content feed SDK's draw-feed spacer entry (com.bytedance.sdk.dp.proguard.draw.SpaceItem,
 * not served).
 */
package com.bytedance.sdk.dp.proguard.draw;

public class SpaceItem {
}
