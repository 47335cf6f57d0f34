/*
 * Stand-in for the AppLog analytics SDK (com.bytedance.applog), which is not served. Its ids are
 * there at once (one device id for the process), so its header is ready and a new observer is told
 * of them straight away.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AppLog {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    /** What the SDK sends with each event: its version and the device's id. */
    public static JSONObject getHeader() {
        try {
            return new JSONObject().put("sdk_version_name", "6.2.2").put("device_id", DEVICE_ID);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void addDataObserver(IDataObserver observer) {
        observer.onIdLoaded(DEVICE_ID, "", "");
    }
}
