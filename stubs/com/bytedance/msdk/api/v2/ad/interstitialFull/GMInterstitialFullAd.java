/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: an
 * interstitial or full-screen video ad. Its show covers the activity with a placeholder that the
 * user may close with its "关闭" button; it closes by itself after it has played.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        load(callback::onInterstitialFullCached, callback::onInterstitialFullLoadFail);
    }

    public void showAd(Activity activity) {
        if (!isReady()) {
            main.post(() -> listener.onInterstitialFullShowFail(new AdError(40020, "interstitial ad not ready")));
            return;
        }
        markShown();
        GMInterstitialFullAdListener listener = this.listener;
        play(screenOf(activity), "插屏广告", 0xFF5D4037, "关闭", true, new Playback() {
            @Override
            public void started() {
                listener.onInterstitialFullShow();
            }

            @Override
            public void completed() {
            }

            @Override
            public void skipped() {
            }

            @Override
            public void closed() {
                listener.onInterstitialFullClosed();
            }
        });
    }
}
