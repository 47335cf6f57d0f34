/*
 * Stand-in for the content feed SDK's event (com.bytedance.sdk.dp.proguard.event.PersonalRecEvent,
 * not served): the personal-recommendation setting changed.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BusEvent;

public class PersonalRecEvent extends BusEvent {
    private final int personalRec;

    public PersonalRecEvent(int personalRec) {
        this.personalRec = personalRec;
    }
}
