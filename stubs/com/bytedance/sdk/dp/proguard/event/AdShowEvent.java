/*
 * Stand-in for the content feed SDK's event (com.bytedance.sdk.dp.proguard.event.AdShowEvent, not
 * served): an ad's show state changed.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BusEvent;

public class AdShowEvent extends BusEvent {
    private final long id;
    private final int status;

    public AdShowEvent(long id, int status) {
        this.id = id;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
