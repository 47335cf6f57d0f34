/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: a splash ad.
 * Its show renders a plain placeholder with a "跳过" (skip) button into the given container; the
 * countdown ends it by itself.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        if (!isReady()) {
            main.post(() -> listener.onAdShowFail(new AdError(40020, "splash ad not ready")));
            return;
        }
        markShown();
        play(container, "开屏广告", 0xFFEF6C00, "跳过", false, new Playback() {
            @Override
            public void started() {
                listener.onAdShow();
            }

            @Override
            public void completed() {
                listener.onAdDismiss();
            }

            @Override
            public void skipped() {
                listener.onAdSkip();
            }

            @Override
            public void closed() {
            }
        });
    }
}
