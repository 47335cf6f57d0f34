/*
 * Shows one ad inside a vertical draw feed item. onInitView finds the ad frame and the shared
 * overlay layout. onBind registers for bus events, lays out the overlay and calls loadAd, which
 * reuses the cached DrawHolderHost or requests one from AdManager; showAd then puts its view into
 * the frame. showAd also attaches a play listener that sends each playback event to the per-ad
 * IDPAdListener map, the video reporter, the callback's ad reporter and a global draw or grid
 * listener. The released flag is set by release and cleared on bind, and it stops a late load
 * result from being shown.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.event.AdEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdParamsUtil;
import unnamed.AdRequestParams;
import unnamed.AdVideoReporter;
import unnamed.BusEvent;
import unnamed.DrawHolderHost;
import unnamed.DrawItem;
import unnamed.EventBus;
import unnamed.ReportListenerHolder;

public class DrawAdItem extends DrawHolder<DrawItem> {

    /**
     * Loaded ad host. It is null until the first load succeeds and again after release; loadAd
     * uses that null to decide whether to request a new ad.
     */
    private DrawHolderHost adManager;
    private DPDrawAdCommLayout commLayout;
    private DrawAdapter.DrawItemCallback callback;

    /**
     * Ad slot model; its ad id is the key into AdManager's adListeners map.
     */
    private AdListener adModel;
    /**
     * Scene types 1 and 11 send global play events to the grid listener; every other value uses
     * the draw listener.
     */
    private int sceneType;
    private DPWidgetDrawParams drawParams;
    private FrameLayout adContainer;

    private int position;
    private DrawItem item;
    /**
     * Set by release and cleared by onBind/onInitView; the load callback checks it before touching
     * views.
     */
    private boolean released = false;
    /**
     * Set in onStart and cleared in showAd; onContinue reports to the per-ad listener only while
     * it is true.
     */
    private boolean playing;
    /**
     * adView and adParent are remembered by detachAdView so reattachAdView can put back the same
     * view under the same parent.
     */
    private View adView;
    private View adRootView;
    private ViewGroup adParent;

    DrawAdItem(int sceneType, AdListener adModel, DrawAdapter.DrawItemCallback callback, DPWidgetDrawParams drawParams) {
        this.sceneType = sceneType;
        this.adModel = adModel;
        this.callback = callback;
        this.drawParams = drawParams;
    }

    /**
     * Depth-first, pre-order search. Each child's runtime simple class name is tested before its
     * own subtree is searched. Returns the first match, or null for a non-ViewGroup or when
     * nothing matches.
     */
    private View findEmptyView(View view) {
        View emptyView = null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    emptyView = findEmptyView(child);
                    if (emptyView != null) {
                        return emptyView;
                    }
                }
            }
        }
        return emptyView;
    }

    /**
     * Clearing the container first keeps re-binds from stacking ad views, and playing is reset so
     * onContinue waits for a fresh onStart.
     */
    private void showAd() {
        adContainer.removeAllViews();
        playing = false;
        // The holder's tab (scene) type is what gets compared with callback.getTabType() inside the play callbacks.
        bindAdListener(adManager, sceneType);
        // If the host returns no view, the frame is left empty.
        adRootView = adManager.getView();
        if (adRootView != null) {
            adContainer.addView(adRootView);
        }
    }

    /**
     * A host kept across re-binds (no release in between) is shown again without a new request.
     */
    private void loadAd() {
        if (adManager == null) {
            AdRequestParams adRequestParams = AdRequestParams.getInstance();
            // The request is keyed by the bound item's key.
            adRequestParams.setKey(item.getItemKey());
            AdManager.getInstance().loadAd(adModel, adRequestParams, new AdLoader.LoadCallback() {
                @Override
                public void onAdLoaded(List<DrawHolderHost> models) {
                    // The holder may have been released while the request was in flight; showing
                    // the ad then would attach views to a recycled holder.
                    if (released) {
                        return;
                    }
                    // An empty result leaves the frame empty; only the first returned model is
                    // used.
                    if (models == null || models.isEmpty()) {
                        return;
                    }
                    adManager = models.get(0);
                    showAd();
                }

                // Failures are dropped, with no retry, so the frame stays empty until the next
                // bind.
                @Override
                public void onAdLoadFailed(int code, String message) {

                }
            });
        } else {
            showAd();
        }
    }

    /**
     * Extras are read once, when the listener is bound, and merged last into every params map, so
     * their keys overwrite any that AdParamsUtil set. The video reporter and the per-ad listener
     * fire only while the callback's current tab equals tabType. The callback's ad reporter and
     * the global listener fire regardless of tab.
     */
    private void bindAdListener(final DrawHolderHost host, final int tabType) {
        if (host == null) {
            return;
        }
        final Map extras = host.getExtras();
        host.setPlayListener(new DrawHolderHost.PlayListener() {
            @Override
            public void onStart() {
                playing = true;
                if (callback != null && callback.getTabType() == tabType) {
                    AdVideoReporter.getInstance().onPlayStart(adModel);
                }
                if (callback != null) {
                    // Starting playback also marks this item as the selected one.
                    callback.onItemSelected(item);
                }
                if (AdManager.getInstance().adListeners != null && adModel != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsUtil.putAdParams(params, adModel, host, item);
                    AdParamsUtil.putDuration(host.getAdDuration(), params);
                    if (extras != null) {
                        params.putAll(extras);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adModel.getAdId());
                    if (listener != null && callback.getTabType() == tabType) {
                        listener.onDPAdPlayStart(params);
                    }
                }
                if (callback != null && callback.getAdReporter() != null) {
                    callback.getAdReporter().onAdVideoPlay();
                }
                IDPAdListener adListener;
                // For example, sceneType 11 picks sGridAdListener and sceneType 2 picks
                // sDrawAdListener; the global listener always gets null params.
                if (sceneType != 1 && sceneType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onBufferProgress(long buf, long duration) {

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onProgress(long position, long duration) {
                AdVideoReporter.getInstance().onPlayPause(adModel);
                if (AdManager.getInstance().adListeners != null && adModel != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsUtil.putAdParams(params, adModel, host, item);
                    AdParamsUtil.putDuration(duration, params);
                    AdParamsUtil.putProgress(position, params);
                    if (extras != null) {
                        params.putAll(extras);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adModel.getAdId());
                    if (listener != null) {
                        listener.onDPAdPlayPause(params);
                    }
                }
                if (callback != null && callback.getAdReporter() != null) {
                    callback.getAdReporter().onAdVideoContinue();
                }
                IDPAdListener adListener;
                if (sceneType != 1 && sceneType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onComplete(long duration) {
                if (callback != null && callback.getTabType() == tabType) {
                    AdVideoReporter.getInstance().onPlayComplete(adModel);
                }
                if (AdManager.getInstance().adListeners != null && adModel != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsUtil.putAdParams(params, adModel, host, item);
                    AdParamsUtil.putDuration(duration, params);
                    if (extras != null) {
                        params.putAll(extras);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adModel.getAdId());
                    if (listener != null && callback.getTabType() == tabType) {
                        listener.onDPAdPlayComplete(params);
                    }
                }
                if (callback != null && callback.getAdReporter() != null) {
                    callback.getAdReporter().onAdVideoComplete();
                }
                IDPAdListener adListener;
                if (sceneType != 1 && sceneType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onPause(int percent, int currentTime) {
                if (callback != null && callback.getAdReporter() != null) {
                    callback.getAdReporter().onAdVideoPause();
                }
                IDPAdListener adListener;
                if (sceneType != 1 && sceneType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onContinue() {
                if (callback != null && callback.getTabType() == tabType) {
                    AdVideoReporter.getInstance().onPlayContinue(adModel);
                }
                // Requiring playing keeps a continue that arrives before any onStart from reaching
                // the per-ad listener.
                if (AdManager.getInstance().adListeners != null && playing && adModel != null) {
                    Map<String, Object> params = new HashMap<>();
                    AdParamsUtil.putAdParams(params, adModel, host, item);
                    if (extras != null) {
                        params.putAll(extras);
                    }
                    IDPAdListener listener = AdManager.getInstance().adListeners.get(adModel.getAdId());
                    if (listener != null && callback.getTabType() == tabType) {
                        listener.onDPAdPlayContinue(params);
                    }
                }
                if (callback != null && callback.getAdReporter() != null) {
                    callback.getAdReporter().onAdVideoContinue();
                }
                IDPAdListener adListener;
                if (sceneType != 1 && sceneType != 11) {
                    adListener = LuckInfo.sDrawAdListener;
                } else {
                    adListener = LuckInfo.sGridAdListener;
                }
                if (adListener != null) {
                    adListener.onDPAdPlayContinue(null);
                }
            }
        });
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    /**
     * Does nothing until an ad is loaded. It finds an "EmptyView" inside the ad root, remembers it
     * and its parent, and removes it. Any exception is swallowed. If the new parent is not a
     * ViewGroup, the previous adParent is kept.
     */
    public void detachAdView() {
        if (adManager == null) {
            return;
        }
        try {
            adView = findEmptyView(adRootView);
            if (adView == null) {
                return;
            }
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                adParent = (ViewGroup) parent;
            }
            if (adParent != null && adView != null) {
                adParent.removeView(adView);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void release() {
        released = true;
        EventBus.getInstance().unregister(adEventListener);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
        if (commLayout != null) {
            commLayout.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        detachAdView();
    }

    @Override
    protected void onBind(boolean isLoading, DrawItem content, int position, @NonNull View itemView) {
        this.position = position;
        this.item = content;
        released = false;

        EventBus.getInstance().register(adEventListener);

        commLayout.setClickDrawListener(callback);
        // The bottom offset depends on the scene type as well as the configured mBottomOffset.
        int bottomOffset = DrawLayoutUtils.calcBottomOffset(sceneType, drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottomOffset);
        commLayout.updateLayout();

        // An AdEvent may have hidden the frame on an earlier bind, so visibility is reset here.
        adContainer.setVisibility(View.VISIBLE);
        loadAd();
    }

    /**
     * Removing and re-adding the view re-attaches it even if it is still attached. It is a no-op
     * if detachAdView never found a view.
     */
    public void reattachAdView() {
        try {
            if (adParent != null && adView != null) {
                adParent.removeView(adView);
                adParent.addView(adView);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void showAdWithActivity(Activity activity, DrawHolderHost.ShowCallback showCallback) {
        if (adManager != null) {
            adManager.show(activity, showCallback);
        }
    }

    @Override
    protected void onInitView(DrawItem item, int position, @NonNull View itemView) {
        this.position = position;
        this.item = item;
        released = false;
        adContainer = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    /**
     * Reacts only to AdEvents whose position matches this holder. INVISIBLE hides the frame but
     * keeps its layout space.
     */
    private ReportListenerHolder adEventListener = new ReportListenerHolder() {
        @Override
        public void setListener(BusEvent event) {
            try {
                if (event instanceof AdEvent) {
                    AdEvent adEvent = (AdEvent) event;
                    if (position == adEvent.getPosition()) {
                        adContainer.setVisibility(adEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        reattachAdView();
    }
}
