/*
 * Stand-in for the content feed SDK's event (com.bytedance.sdk.dp.proguard.event.ActivityEvent,
 * not served): an ad (the holder) waits for the screen of a request id to put it on its activity;
 * that screen shows it or skips it, then clears the holder.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BusEvent;

public class ActivityEvent extends BusEvent {
    private final int targetId;
    private Object holder;
    private boolean skipped;

    public ActivityEvent(int targetId, Object holder) {
        this.targetId = targetId;
        this.holder = holder;
    }

    public int getTargetId() {
        return targetId;
    }

    public Object getHolder() {
        return holder;
    }

    public void skip() {
        skipped = true;
    }

    /** Replaces the holder (null clears it). */
    public void clearHolder(Object holder) {
        this.holder = holder;
    }
}
