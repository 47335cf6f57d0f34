/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: a rewarded
 * video. Its show covers the activity with a placeholder that "plays" and then tells, in the order
 * a real one does: shown, video complete and reward verified, closed. Pressing its "关闭" (close)
 * button before the end skips the video: closed, with no reward.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity) {
        if (!isReady()) {
            main.post(() -> listener.onRewardedAdShowFail(new AdError(40020, "reward ad not ready")));
            return;
        }
        markShown();
        GMRewardedAdListener listener = this.listener;
        play(screenOf(activity), "激励视频广告", 0xFF37474F, "关闭", true, new Playback() {
            @Override
            public void started() {
                listener.onRewardedAdShow();
            }

            @Override
            public void completed() {
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem());
            }

            @Override
            public void skipped() {
                listener.onSkippedVideo();
            }

            @Override
            public void closed() {
                listener.onRewardedAdClosed();
            }
        });
    }
}
