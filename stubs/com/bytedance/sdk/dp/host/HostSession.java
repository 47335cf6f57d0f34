/*
 * Stand-in for the content feed SDK's host session (com.bytedance.sdk.dp.host.HostSession, not
 * served): one session id per process and whether a feed screen is active.
 */
package com.bytedance.sdk.dp.host;

import java.util.UUID;

public class HostSession {
    private static final HostSession INSTANCE = new HostSession();
    private final String sessionId = UUID.randomUUID().toString();
    private boolean active;

    public static HostSession getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
