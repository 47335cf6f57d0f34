/*
 * Stand-in for the content feed SDK's event under its obfuscated name
 * (com.bytedance.sdk.dp.proguard.bo.u1e86, not served): the player now shows this video (ๆ).
 */
package com.bytedance.sdk.dp.proguard.bo;

import unnamed.BusEvent;
import unnamed.VideoItem;

public class u1e86 extends BusEvent {
    private final VideoItem item;

    public u1e86(VideoItem item) {
        this.item = item;
    }

    public VideoItem ๆ() {
        return item;
    }
}
