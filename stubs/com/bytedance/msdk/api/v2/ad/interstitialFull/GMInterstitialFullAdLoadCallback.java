/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullCached();

    void onInterstitialFullLoadFail(AdError adError);
}
