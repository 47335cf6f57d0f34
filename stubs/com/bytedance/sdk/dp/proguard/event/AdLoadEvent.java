/*
 * Stand-in for the content feed SDK's event (com.bytedance.sdk.dp.proguard.event.AdLoadEvent, not
 * served): ads for an ad id have loaded.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BusEvent;

public class AdLoadEvent extends BusEvent {
    private final String adId;

    public AdLoadEvent(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
