/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: the network,
 * ad unit, price and request id of a loaded or shown ad.
 */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String platformName;
    private final int platformId;
    private final String ritId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String platformName, int platformId, String ritId, String preEcpm, String requestId) {
        this.platformName = platformName;
        this.platformId = platformId;
        this.ritId = ritId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return platformName;
    }

    /** The name of a network that the app added itself: none in the stand-in. */
    public String getCustomAdNetworkPlatformName() {
        return "";
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getRequestId() {
        return requestId;
    }

    /** 1: a waterfall price level (the stand-in does no bidding). */
    public int getReqBiddingType() {
        return 1;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }

    @Override
    public String toString() {
        return platformName + "/" + ritId + " ecpm " + preEcpm + " request " + requestId;
    }
}
