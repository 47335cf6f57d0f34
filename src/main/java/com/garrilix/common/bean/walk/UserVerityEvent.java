package com.garrilix.common.bean.walk;

/** The user passed the SMS phone check opened from position. */
public class UserVerityEvent {
    private final String position;

    public UserVerityEvent(String position) {
        this.position = position;
    }

    public String getPosition() { return position; }
}
