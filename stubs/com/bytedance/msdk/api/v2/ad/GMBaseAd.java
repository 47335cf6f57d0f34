/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served. What every
 * stand-in ad does: a load answers on the main looper after a moment with one ad from one network
 * (an empty ad unit id fails, as with the real service); a show puts a plain placeholder on
 * screen, "plays" for a while and then ends by itself, unless the user closes it first with its
 * button.
 */
package com.bytedance.msdk.api.v2.ad;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class GMBaseAd {
    /** How long a load takes, and how long a shown ad plays before it ends by itself. */
    public static final long LOAD_MS = 300, PLAY_MS = 2000, END_MS = 500;
    /** The one network that the stand-in serves, by its mediation id and name. */
    static final int PLATFORM_ID = 1;
    static final String PLATFORM = "pangle";

    protected final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMAdEcpmInfo loaded;
    private GMAdEcpmInfo shown;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** What a show reports as it goes. */
    protected interface Playback {
        void started();

        /** It played to its end (a video to its reward, a splash to the end of its countdown). */
        void completed();

        /** The user closed it before its end. */
        void skipped();

        void closed();
    }

    /** Loads one ad: {@code loaded} runs when it is ready, {@code failed} when there is none. */
    protected final void load(Runnable loaded, java.util.function.Consumer<AdError> failed) {
        main.postDelayed(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new AdError(40006, "ad unit id is empty"));
                return;
            }
            this.loaded = new GMAdEcpmInfo(PLATFORM, PLATFORM_ID, adUnitId, "100.00", UUID.randomUUID().toString());
            loaded.run();
        }, LOAD_MS);
    }

    public boolean isReady() {
        return loaded != null;
    }

    /** The loaded ad is used up by its show. */
    protected final void markShown() {
        shown = loaded;
        loaded = null;
    }

    private GMAdEcpmInfo current() {
        return loaded != null ? loaded : shown;
    }

    public int getAdNetworkPlatformId() {
        return current() == null ? 0 : current().getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return current() == null ? "" : current().getAdNetworkRitId();
    }

    public String getPreEcpm() {
        return current() == null ? "" : current().getPreEcpm();
    }

    /** The ad that was shown; null before a show. */
    public GMAdEcpmInfo getShowEcpm() {
        return shown;
    }

    /** The bids of the last load: the stand-in's one ad. */
    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return current() == null ? Collections.emptyList() : Collections.singletonList(current());
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return new ArrayList<>(getMultiBiddingEcpm());
    }

    /** Drops the ad: nothing more is loaded or reported for it. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        loaded = null;
    }

    /**
     * Shows a placeholder of {@code label} in {@code parent}, with a button {@code closeText} that
     * the user may press. The ad ends by itself after {@link #PLAY_MS}, and closes {@link #END_MS}
     * later; {@code removeOnClose} takes the placeholder away again then.
     */
    protected final void play(ViewGroup parent, String label, int color, String closeText, boolean removeOnClose,
                              Playback playback) {
        FrameLayout view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(color);
        view.setClickable(true);
        TextView title = new TextView(parent.getContext());
        title.setText(label);
        title.setTextSize(22);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        view.addView(title, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(parent.getContext());
        close.setText(closeText);
        close.setTextSize(16);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x66000000);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
        at.setMargins(pad, pad * 3, pad, pad);
        view.addView(close, at);
        parent.addView(view, new ViewGroup.LayoutParams(-1, -1));

        boolean[] ended = {false, false};
        Runnable closing = () -> {
            if (ended[1]) return;
            ended[1] = true;
            if (removeOnClose) parent.removeView(view);
            playback.closed();
        };
        Runnable completing = () -> {
            ended[0] = true;
            playback.completed();
            main.postDelayed(closing, END_MS);
        };
        close.setOnClickListener(v -> {
            if (!ended[0]) {
                main.removeCallbacks(completing);
                ended[0] = true;
                playback.skipped();
            }
            main.removeCallbacks(closing);
            closing.run();
        });
        main.post(playback::started);
        main.postDelayed(completing, PLAY_MS);
    }

    protected static ViewGroup screenOf(android.app.Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
