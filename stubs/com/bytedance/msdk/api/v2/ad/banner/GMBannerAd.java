/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: a banner or
 * feed ad drawn into the app's own layout. Its view is a plain placeholder strip.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private final Activity activity;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        load(callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    /** The loaded ad's view (used up by this call); null when none is loaded. */
    public View getBannerView() {
        if (!isReady()) {
            return null;
        }
        markShown();
        TextView view = new TextView(activity);
        view.setText("横幅广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF1565C0);
        view.setMinHeight((int) (60 * activity.getResources().getDisplayMetrics().density));
        return view;
    }
}
