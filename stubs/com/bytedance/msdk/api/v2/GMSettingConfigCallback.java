/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served.
 */
package com.bytedance.msdk.api.v2;

/** Told when the mediation config has loaded, so that ads can be requested. */
public interface GMSettingConfigCallback {
    void configLoad();
}
