/*
 * Stand-in for the content feed SDK's event (com.bytedance.sdk.dp.proguard.event.AdClickEvent, not
 * served): an ad's download, started by a click, progressed.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BusEvent;

public class AdClickEvent extends BusEvent {
    private final long id;
    private final int value;

    public AdClickEvent(long id, int value) {
        this.id = id;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
