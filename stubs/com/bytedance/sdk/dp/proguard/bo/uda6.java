/*
 * Stand-in for the content feed SDK's event under its obfuscated name
 * (com.bytedance.sdk.dp.proguard.bo.uda6, not served): a video was replaced (ྈ = the old one,
 * ๆ = the new one, either may be null).
 */
package com.bytedance.sdk.dp.proguard.bo;

import unnamed.BusEvent;
import unnamed.VideoItem;

public class uda6 extends BusEvent {
    private final VideoItem oldItem;
    private final VideoItem newItem;

    public uda6() {
        this(null, null);
    }

    public uda6(VideoItem oldItem, VideoItem newItem) {
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    public VideoItem ྈ() {
        return oldItem;
    }

    public VideoItem ๆ() {
        return newItem;
    }
}
