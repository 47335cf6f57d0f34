/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    /** The ad was chosen. */
    void onRewardVideoAdLoad();

    /** Its video is downloaded: it can be shown. */
    void onRewardVideoCached();

    void onRewardVideoLoadFail(AdError adError);
}
