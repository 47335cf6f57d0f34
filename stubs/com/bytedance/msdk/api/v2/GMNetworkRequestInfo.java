/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: the network
 * and ad unit to fall back on when the mediation config has none.
 */
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
    private final String appId;
    private final String adUnitId;

    protected GMNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
