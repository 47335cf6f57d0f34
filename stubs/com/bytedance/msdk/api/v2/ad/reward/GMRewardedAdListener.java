/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardedAdShowFail(AdError adError);

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    /** The video played long enough: the reward is granted. */
    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();
}
