/*
 * Stand-in for the content feed SDK's swipe-progress event under its obfuscated name
 * (com.bytedance.sdk.dp.proguard.bo.u216f, not served): ྈ = a new event, ዌ = set the progress of a
 * swipe into the player (0..1), ₜ = post it on the feed's bus.
 */
package com.bytedance.sdk.dp.proguard.bo;

import unnamed.BusEvent;
import unnamed.EventBus;

public class u216f extends BusEvent {
    private float progress;

    public static u216f ྈ() {
        return new u216f();
    }

    public u216f ዌ(float progress) {
        this.progress = progress;
        return this;
    }

    public void ₜ() {
        EventBus.getInstance().post(this);
    }
}
