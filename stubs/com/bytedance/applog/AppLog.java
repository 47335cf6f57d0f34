/*
 * Stand-in for ByteDance's AppLog analytics SDK (com.bytedance.applog), which no registry serves:
 * the device header it sends with each event, and the observers of the device ids it loads.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AppLog {
    /** The version this stand-in reports in its header. */
    public static final String SDK_VERSION_NAME = "6.16.3";

    private static JSONObject header;

    /** The header that goes with every event: the SDK's version and the device id. */
    public static synchronized JSONObject getHeader() {
        if (header == null) {
            try {
                header = new JSONObject().put("sdk_version_name", SDK_VERSION_NAME)
                        .put("device_id", UUID.randomUUID().toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return header;
    }

    /** The ids are loaded with the header, so a new observer is told at once. */
    public static void addDataObserver(IDataObserver observer) {
        observer.onIdLoaded(getHeader().optString("device_id"), "", "");
    }
}
