/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: how an ad
 * is requested (the stand-in's ads are the same whatever is asked).
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    private GMAdSlotInterstitialFull() {
    }

    public static class Builder {
        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
