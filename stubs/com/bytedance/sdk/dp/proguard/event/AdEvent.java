/*
 * Stand-in for the content feed SDK's event (com.bytedance.sdk.dp.proguard.event.AdEvent, not
 * served): hide or show the ad on the draw-feed page at a position.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BusEvent;

public class AdEvent extends BusEvent {
    private final int position;
    private final boolean hidden;

    public AdEvent(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
