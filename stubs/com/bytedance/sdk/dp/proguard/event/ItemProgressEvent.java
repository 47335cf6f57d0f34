/*
 * Stand-in for the content feed SDK's event (com.bytedance.sdk.dp.proguard.event.ItemProgressEvent,
 * not served): the progress of a feed entry's task (e.g. a download), by group id.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BusEvent;

public class ItemProgressEvent extends BusEvent {
    public long itemId;
    public int progress;
}
