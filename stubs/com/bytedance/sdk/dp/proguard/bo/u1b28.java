/*
 * Stand-in for the content feed SDK's event under its obfuscated name
 * (com.bytedance.sdk.dp.proguard.bo.u1b28, not served): a video to insert (ྈ).
 */
package com.bytedance.sdk.dp.proguard.bo;

import unnamed.BusEvent;
import unnamed.VideoItem;

public class u1b28 extends BusEvent {
    private final VideoItem item;

    public u1b28(VideoItem item) {
        this.item = item;
    }

    public VideoItem ྈ() {
        return item;
    }
}
