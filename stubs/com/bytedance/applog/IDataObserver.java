/*
 * Stand-in for ByteDance's AppLog analytics SDK (com.bytedance.applog), which no registry serves:
 * an observer of the device ids and remote configuration it loads.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String deviceId, String ssid, String userId);

    void onAbVidsChange(String vids, String extraVids);

    void onRemoteIdGet(boolean isChanged, String oldDeviceId, String newDeviceId, String oldSsid, String newSsid,
            String oldUserId, String newUserId);

    void onRemoteConfigGet(boolean isChanged, JSONObject config);

    void onRemoteAbConfigGet(boolean isChanged, JSONObject abConfig);
}
