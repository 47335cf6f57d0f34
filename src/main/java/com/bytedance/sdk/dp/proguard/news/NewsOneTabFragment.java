/*
 * Shows one category of a news feed in a RecyclerView, either as one tab among several when
 * fragment arguments are present or as a single feed when they are not. onCreate fixes the
 * category and request type, builds banners and stats, registers the feed and interstitial ads
 * and, for tab 0, reads cached items. onViewCreated wires the list, refresh layout and adapter,
 * and sets viewCreated last. The first network request goes through loadIfNeeded from onResume,
 * gated by the presenter, the resumed flag and the requested flag. Results return through
 * showNews, which updates the toast and loading state before adding items, while bus events,
 * scroll callbacks and dislike actions edit the adapter in place.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostSession;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.RecyclerScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.decoration.SpaceDividerDecoration;
import com.bytedance.sdk.dp.proguard.event.ActivityEvent;
import com.bytedance.sdk.dp.proguard.event.AdClickEvent;
import com.bytedance.sdk.dp.proguard.event.AdShowEvent;
import com.bytedance.sdk.dp.proguard.event.ItemProgressEvent;
import com.bytedance.sdk.dp.proguard.holder.BaseItemHolder;
import com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2;
import com.bytedance.sdk.dp.utils.CacheUtils;
import com.bytedance.sdk.dp.utils.CipherUtils;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SafeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.AdMixChecker;
import unnamed.ApiCallback;
import unnamed.ApiResponse;
import unnamed.BusEvent;
import unnamed.CardScrollHelper;
import unnamed.CrossCardStat;
import unnamed.DislikeApi;
import unnamed.DislikeReason;
import unnamed.DrawHolderHost;
import unnamed.DrawItem;
import unnamed.EventBus;
import unnamed.FeedDurationStat;
import unnamed.FilterTask;
import unnamed.ItemParser;
import unnamed.ReportListenerHolder;
import unnamed.SettingsManager;
import unnamed.StickViewItem;
import unnamed.TaskExecutor;
import com.garrilix.common.utils.ToastUtils;

public class NewsOneTabFragment extends BaseFragment implements NewsListView, SafeHandler.HandlerCallback {

    /**
     * Log tag used by every LG call in this class.
     */
    private static final String TAG = "DPNewsOneTabFragment";
    /**
     * Argument key holding the category id; its presence in the arguments bundle selects tab mode
     * in onCreate.
     */
    private static final String KEY_CATEGORY = "key_category";
    /**
     * Argument key for the tab position; only tab 0 reads and shows cached items.
     */
    private static final String KEY_TABS_INDEX = "key_tabs_index";
    /**
     * Category id of the mixed feed; banners, the banner scene and header items are limited to it.
     */
    private static final String ALL_CATEGORY = "__all__";
    // one tab among several category tabs
    private static final int TYPE_REQUEST_NEWS_TAB = 1;
    // single feed without category tabs
    private static final int TYPE_REQUEST_NEWS_TAB_SINGLE = 2;

    /**
     * Passed to the duration report and cleared after the first pause that reports a duration, so
     * only the first visit is flagged.
     */
    private boolean firstLoad = true;
    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    private DPNewsErrorView errorView;
    private DPNewsRefreshView refreshView;
    private DPLoadingView loadingView;
    private DPNewsLoadMoreView loadMoreView;
    /**
     * Created in onViewCreated with the feed ad, so initFeedAd must have run before the view is
     * built.
     */
    private NewsAdapter adapter;
    /**
     * Feed ad request whose request id is params.hashCode(); it is handed to both the adapter and
     * the presenter.
     */
    private AdListener feedAd;
    /**
     * Interstitial ad request, left null when no interstitial code id is configured; bus
     * ActivityEvents are matched against its request id.
     */
    private AdListener interstitialAd;
    private RelativeLayout errorToastLayout;
    /**
     * Set only when the toast button's background is a GradientDrawable, so the toast methods
     * recolor it only in that case.
     */
    private GradientDrawable toastBackground;
    private Button toastButton;
    private View rootView;

    private String categoryId;
    private LinearLayoutManager layoutManager;
    /**
     * Tracks which cards are on screen, reports their exposure and plays or pauses video holders;
     * it is reset on every insert or removal and on pause.
     */
    private final CardScrollHelper cardScrollHelper = new CardScrollHelper();
    /**
     * Main-looper handler for the delayed toast hide and for posting filter results back to the UI
     * thread; onDetach clears all its pending callbacks.
     */
    private final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this);
    private NewsReporter reporter;
    private CrossCardStat crossCardStat;
    /**
     * True between onResume and onPause; loadIfNeeded does nothing while it is false.
     */
    private boolean resumed = false;
    /**
     * Set once loadIfNeeded issues the first refresh and reset in onDetach, so each attach issues
     * at most one automatic first request.
     */
    private boolean requested = false;
    /**
     * Set at the end of onViewCreated and reset in onDetach; loadIfNeeded touches views only when
     * it is true.
     */
    private boolean viewCreated = false;
    /**
     * Default only; onCreate overwrites it from whether arguments exist.
     */
    private int requestType = TYPE_REQUEST_NEWS_TAB;
    private int tabIndex = 0;

    /**
     * Snapshot of the personalized recommendation setting, retaken on pause; onResume refreshes
     * the feed when the live value differs from it.
     */
    private int cachedPersonalRec = SettingsManager.getInstance().getPersonalRec();
    /**
     * Start of the current visible interval from elapsedRealtime; -1 means there is no interval to
     * report.
     */
    private long resumeTimeMs = -1;
    /**
     * The open dislike dialog, dismissed before a new one is created so at most one is shown.
     */
    private DislikeDialog dislikeDialog;
    /**
     * Built once from bannerList and reused, so later calls to addHeaderItems insert the same
     * instance.
     */
    private BannerGroupItem bannerGroupItem;
    /**
     * Banners for the mixed feed, capped at six by loadBanners; null when loadBanners added
     * nothing.
     */
    private List<DPBanner.BannerItem> bannerList;

    /**
     * Holds one "end_type" entry, outside or inside; the same map is shared with both ads, the
     * reporter, the cross-card stat and the presenter.
     */
    private Map<String, Object> extraParams;

    /**
     * Callbacks the adapter uses to read lifecycle state, report shown items and remove disliked
     * items.
     */
    private NewsAdapter.NewsAdapterListener adapterListener = new NewsAdapter.NewsAdapterListener() {

        @Override
        public boolean isResumed() {
            return resumed;
        }

        @Override
        public Activity getActivity() {
            return NewsOneTabFragment.this.getActivity();
        }

        @Override
        public void onItemShown(DrawItem item, long requestTimeMs, long showDuration) {
            // reporter stays null if initStats failed, and shows are then not reported.
            if (reporter != null) {
                reporter.reportItemShow(item, requestTimeMs, showDuration,
                        params == null ? "" : params.mScene, hasBanner(), params.mBannerFromGroupId);
            }
        }

        @Override
        public void onDislike(View view, Object item) {
            // Round-corner style with a dislike-capable item uses the reason dialog and the server
            // call; every other case falls through to the local popup or to direct removal.
            if (item instanceof DrawItem && params.mRoundCornerStyle) {
                Activity activity = getActivity();
                if (activity != null && ((DrawItem) item).canShowDislikeDialog()) {
                    if (dislikeDialog != null) {
                        dislikeDialog.dismiss();
                    }
                    dislikeDialog = DislikeDialog.create(activity,
                            (DrawItem) item, null);
                    dislikeDialog.setListener(new DislikeDialog.DislikeDialogListener() {
                        @Override
                        public void onDislike(DislikeReason reason) {
                            // The item is removed only after the server accepts the dislike; on
                            // error a failure toast is shown and the item stays in the list.
                            DislikeApi.sendDislike(params.mChannelCategory,
                                    String.valueOf(((DrawItem) item).getGroupId()),
                                    String.valueOf(((DrawItem) item).getItemId()), reason,
                                    new ApiCallback<ApiResponse<Object>>() {
                                @Override
                                public void onSuccess(ApiResponse<Object> data) {
                                    adapter.removeItem(item);
                                    ToastUtils.show(activity,
                                            activity.getResources().getString(R.string.ttdp_dislike_toast));
                                }

                                @Override
                                public void onError(int code, String message,
                                        @Nullable ApiResponse<Object> data) {
                                    ToastUtils.show(activity,
                                            activity.getResources().getString(R.string.ttdp_request_fail_tip));
                                }
                            });
                        }
                    });
                    dislikeDialog.show();
                    // Returning here keeps the dialog path from also opening the popup below.
                    return;
                }
            }
            // Without an anchor view the item is removed at once with no toast; with one, removal
            // and the toast wait for the popup's callback.
            if (view == null) {
                adapter.removeItem(item);
            } else {
                DislikeManager.getInstance().show(getActivity(), view,
                        new DPDislikeRelativeLayout.DislikeCallback() {
                            @Override
                            public void call() {
                                adapter.removeItem(item);
                                ToastUtils.show(getActivity(),
                                        InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                            }
                        });
            }
        }
    };

    /**
     * Routes bus events to ad state, download state, interstitial display and download progress
     * updates on the adapter or its holders.
     */
    private final ReportListenerHolder busListener = new ReportListenerHolder() {
        @Override
        public void setListener(BusEvent event) {
            // Events received while not resumed are dropped, not queued.
            if (!isResumed()) {
                return;
            }
            if (event instanceof AdShowEvent) {
                AdShowEvent showEvent = (AdShowEvent) event;
                if (adapter != null) {
                    adapter.updateAdState(showEvent.getId(), showEvent.getStatus());
                }
            } else if (event instanceof AdClickEvent) {
                AdClickEvent clickEvent = (AdClickEvent) event;
                if (adapter != null) {
                    adapter.updateDownloadState(clickEvent.getId(), clickEvent.getValue());
                }
            } else if (event instanceof ActivityEvent) {
                ActivityEvent activityEvent = (ActivityEvent) event;
                // Only events for this fragment's interstitial are handled, matched by request id,
                // which is params.hashCode().
                if (activityEvent.getHolder() != null && interstitialAd != null
                        && activityEvent.getTargetId() == interstitialAd.getRequestId()) {
                    // Visible defaults to true, so a tab with no visibility checker binds the
                    // activity whenever the holder is a DrawHolderHost.
                    boolean visible = true;
                    // A single feed checks its own visibility; a tab defers to the checker its
                    // container set.
                    if (requestType == TYPE_REQUEST_NEWS_TAB_SINGLE) {
                        visible = isVisibleNow();
                    } else if (visibilityChecker != null) {
                        visible = visibilityChecker.isVisible();
                    }
                    if (activityEvent.getHolder() instanceof DrawHolderHost) {
                        if (visible) {
                            ((DrawHolderHost) activityEvent.getHolder()).bindActivity(getActivity());
                        } else {
                            activityEvent.skip();
                        }
                        activityEvent.clearHolder(null);
                    }
                }
            } else if (event instanceof ItemProgressEvent) {
                ItemProgressEvent progressEvent = (ItemProgressEvent) event;
                // Progress is matched by group id across bound holders; see updateItemState.
                updateItemState(progressEvent.itemId, progressEvent.progress);
            }
        }
    };

    /**
     * Filled by loadCache for tab 0 only and put into the adapter by onStart when the adapter is
     * still empty.
     */
    private List<DrawItem> cachedItems = new ArrayList<>();
    /**
     * Required; both constructors call initExtraParams, which reads it, so a null value fails at
     * construction.
     */
    private @NonNull DPWidgetNewsParams params;
    @Nullable
    private VisibilityChecker visibilityChecker;

    /**
     * Leaves standalone false, so pause and resume also toggle the host session and refresh luck
     * state.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params) {
        super();
        this.params = params;
        initExtraParams();
    }

    /**
     * standalone true makes onPause and onResume skip the host session and luck state updates.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params, boolean standalone) {
        this.params = params;
        initExtraParams();
        this.standalone = standalone;
    }

    /**
     * When the refresh animation is off, the toast layout is hidden whatever visible is.
     */
    private void setToastVisible(boolean visible) {
        if(params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
        }else {
            errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides the toast 1500 ms later through the main handler; onDetach cancels it if it is still
     * pending.
     */
    private void hideToastDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500);
    }

    private boolean hasBanner() {
        return bannerList != null && !bannerList.isEmpty();
    }

    /**
     * Exact, case-sensitive match against the mixed-feed id; null returns false.
     */
    public static boolean isAllCategory(String category) {
        return ALL_CATEGORY.equals(category);
    }

    /**
     * Configures and registers the interstitial only when a code id is set; the request id
     * params.hashCode() ties it to ActivityEvent matching and to the unregister in destroy.
     */
    private void loadInterstitialAd() {
        if (params == null || TextUtils.isEmpty(params.mNewsInterstitialAdCodeId)) {
            LG.d(TAG, "mNewsInterstitialAdCodeId is null");
            return;
        }
        interstitialAd = AdListener.create(params.mScene);
        interstitialAd.setCodeId(params.mNewsInterstitialAdCodeId);
        interstitialAd.setExtras(extraParams);
        interstitialAd.setRequestId(params.hashCode());
        interstitialAd.setCategoryId(categoryId);
        // Luck is enabled only when the host has not disabled the luck view and a luck callback
        // exists; refreshLuckState recomputes the same value later.
        interstitialAd.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostSession.getInstance().getSessionId());
        interstitialAd.setRequestType(1);
        AdManager.getInstance().registerAd(7, interstitialAd, params.mAdListener);
        // The ad is requested right away only when already resumed and AdMixChecker does not claim
        // the category; otherwise no request is made here.
        if (resumed && !AdMixChecker.isAdSupported(categoryId)) {
            AdManager.getInstance().requestAd(interstitialAd, 0);
        }
        // In single mode onResume and onPause later call setActive on InterstitialManager with
        // params.hashCode().
        InterstitialManager.getInstance().register(interstitialAd);
    }

    /**
     * The cache is keyed by category id and decoded with the category's stored salt. Items parsed
     * before a failure are kept.
     */
    private void loadCache() {
        String cacheStr = CacheUtils.getInstance().getString(categoryId);
        // The salt is stored under "key_salt" plus the category id, beside the cached string
        // stored under the bare category id.
        String saltKey = CacheUtils.getInstance().getString("key_salt" + categoryId);
        JSONArray jsonArr = JSON.buildArr(CipherUtils.decrypt(cacheStr, saltKey));
        if (jsonArr == null || jsonArr.length() <= 0) {
            LG.d(TAG, "parse json is null");
        }
        try {
            // Each non-null object in the array is parsed and appended to cachedItems in array
            // order.
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject json = jsonArr.optJSONObject(i);
                if (json != null) {
                    cachedItems.add(ItemParser.parseItem(json));
                }
            }

        }catch (Exception e) {
            LG.d(TAG,"params news cache data error: ",e);
        }
    }

    /**
     * Clears both the pull-to-refresh and the load-more indicators, so it serves both refresh and
     * load-more results.
     */
    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * With the extra-large font style the button wraps its text; otherwise it takes fixed width
     * and height dimensions.
     */
    private void showNoUpdateToast() {
        toastButton.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources()
                    .getDimension(R.dimen.ttdp_news_no_update_toast_width),
                    (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        // Color.parseColor throws IllegalArgumentException if the setting is not a color string it
        // accepts.
        toastButton.setTextColor(Color.parseColor(SettingsManager.getInstance().getToastTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getToastBgColor()));
        }
        setToastVisible(true);
    }

    @Override
    public void handleMessage(Message msg) {

    }

    private void resetCardScroll() {
        cardScrollHelper.reset();
    }

    /**
     * Prepends one header item, mutating and returning the given list, only when the adapter is
     * empty and the category is the mixed feed; a banner group wins over a host stick view.
     * Example: empty adapter, mixed feed, two banners and items [a, b] give [banner group, a, b];
     * a non-empty adapter returns [a, b] unchanged.
     */
    private List addHeaderItems(List items) {
        if (adapter.getItemCount() > 0) {
            return items;
        }
        if (!NewsOneTabFragment.isAllCategory(categoryId)) {
            return items;
        }

        if (hasBanner()) {
            if (bannerGroupItem == null) {
                bannerGroupItem = new BannerGroupItem(
                        new ArrayList<DPBanner.BannerItem>(bannerList));
            }
            items.add(0, bannerGroupItem);
        } else if (SettingsManager.getInstance().isShowPoster()) {
            if (params.mListener != null) {
                View view = params.mListener.onDPStickView(getActivity(), recyclerView);
                if (view != null) {
                    items.add(0, new StickViewItem(view));
                }
            }
        }
        return items;
    }

    /**
     * A null list shows the error toast and stops there.
     */
    private void showUpdateToast(List list) {
        if (list == null) {
            showErrorToast();
            return;
        }
        if (list.isEmpty()) {
            showNoUpdateToast();
        }
        String text = "";
        // A personal-rec value of 1 picks the recommendation wording; either string is formatted
        // with the list size, so 8 new items put 8 in the text.
        if (SettingsManager.getInstance().getPersonalRec() == 1) {
            text = String.format(getResources().getString(R.string.ttdp_news_update_toast_text_for_recommendation), list.size());
        } else {
            text = String.format(getResources().getString(R.string.ttdp_news_update_toast_text), list.size());
        }
        toastButton.setText(text);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources()
                    .getDimension(R.dimen.ttdp_news_update_toast_width),
                    (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(SettingsManager.getInstance().getToastTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getToastBgColor()));
        }
        setToastVisible(true);
    }

    /**
     * Runs on each adapter data change through adapterObserver; skipped while the activity is
     * missing or finishing.
     */
    private void updateEmptyView() {
        if (adapter == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The no-data tip with a retry button needs an empty adapter and an active network; in
        // every other case the no-network tip without retry is set.
        if (adapter.getItemCount() == 0 && NetworkUtils.isActive(getContext())) {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_data));
            errorView.setShowRetry(true);
        } else {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_network_tip));
            errorView.setShowRetry(false);
        }
    }

    /**
     * Uses the highlight and background colors from settings instead of the toast colors used by
     * the update and no-update toasts.
     */
    private void showErrorToast() {
        toastButton.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            toastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources()
                    .getDimension(R.dimen.ttdp_news_error_toast_width),
                    (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        toastButton.setTextColor(Color.parseColor(SettingsManager.getInstance().getHighlightColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getBackgroundColor()));
        }
        setToastVisible(true);
    }

    /**
     * Called from both constructors, so params must be non-null before this runs.
     */
    private void initExtraParams() {
        extraParams = new HashMap<>();
        extraParams.put("end_type", params.mIsOutside ? "outside" : "inside");
    }

    /**
     * Builds the feed ad request, requests it at once when already resumed and the category is not
     * claimed by AdMixChecker, binds it, then sets up the interstitial.
     */
    private void initFeedAd() {
        final String codeId = params == null ? "" : params.mNewsListAdCodeId;
        int requestId = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        // Width in dp. With a 1080 px screen at density 3 and padding 8, round-corner style gives
        // 360 - 24 - 16 = 320; otherwise px2dp(1080 - 16) gives roughly 354 or 355 depending on
        // px2dp's rounding.
        int width =  params.mRoundCornerStyle ?
                DisplayUtils.px2dp(DisplayUtils.getScreenWidth(InnerManager.getContext())) - 24 - 2 * padding :
                DisplayUtils.px2dp(DisplayUtils.getScreenWidth(InnerManager.getContext()) - 2 * padding);
        feedAd = AdListener.create(params != null ? params.mScene : "");
        feedAd.setCodeId(codeId);
        feedAd.setExtras(extraParams);
        feedAd.setRequestId(requestId);
        feedAd.setCategoryId(categoryId);
        feedAd.setWidth(width);
        feedAd.setIndex(0);
        feedAd.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostSession.getInstance().getSessionId());
        feedAd.setRequestType(2);
        AdManager.getInstance().registerAd(2, feedAd, params == null ? null : params.mAdListener);
        if (resumed && !AdMixChecker.isAdSupported(categoryId)) {
            AdManager.getInstance().requestAd(feedAd, 0);
        }
        AdManager.getInstance().bindAd(2, feedAd, params == null ? null : params.mAdListener);
        // The interstitial is set up after the feed ad and receives the same extras map, request
        // id and category.
        loadInterstitialAd();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Sends the group id, source, title and category of each non-ad item to the host listener on a
     * worker thread; any group ids it returns are removed on the main thread. Nothing is sent
     * without a listener or when caching is disabled in settings.
     */
    private void reportItemsToListener(List items) {
        if (params.mListener == null) {
            return;
        }

        if (!SettingsManager.getInstance().isEnableCache()) {
            return;
        }

        final List filtered = new ArrayList<>();
        for (Object obj: items) {
            if (obj instanceof DrawItem) {
                DrawItem item = (DrawItem) obj;
                if (!item.isAd()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("group_id", item.getGroupId());
                    map.put("source", item.getSource());
                    map.put("title", item.getTitle());
                    map.put("category_name", categoryId);
                    filtered.add(map);
                }
            }
        }

        TaskExecutor.getInstance().execute(new FilterTask() {
            @Override
            public void run() {
                // Runs on the executor thread, not the main thread; a null or empty answer removes
                // nothing.
                List ids = params.mListener.onDPNewsFilter(filtered);
                if (ids != null && !ids.isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main handler so the adapter is changed on the UI
                            // thread.
                            removeFilteredItems(ids);
                        }
                    });
                }
            }
        });
    }

    /**
     * For each id, removes the first item with that group id and reports it as filtered; the break
     * ends the inner loop right after the removal, so at most one item is removed per id.
     */
    private void removeFilteredItems(@NonNull List<Long> ids) {
        List<Object> items = adapter.getItems();
        for (Long id : ids) {
            for (Object obj : items) {
                if (obj instanceof DrawItem) {
                    DrawItem item = (DrawItem) obj;
                    if (item.getGroupId() == id) {
                        adapter.removeItem(obj);
                        // report filtered here
                        reporter.reportFiltered(item.getGroupId(),params.mScene);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets the new state on every bound item with the given group id and forwards progress to
     * holders that are ProgressHolders; items not currently bound to a holder are not touched.
     */
    private void updateItemState(long itemId, int progress) {
        if (adapter == null) {
            return;
        }
        for (BaseItemHolder holder : adapter.getHolders()) {
            if (holder.getData() instanceof DrawItem) {
                DrawItem item = (DrawItem) holder.getData();
                if (item.getGroupId() == itemId) {
                    item.setState(progress);
                    if (holder instanceof ProgressHolder) {
                        ((ProgressHolder) holder).setProgress(progress);
                    }
                }
            }
        }
    }

    /**
     * Issues the first refresh of this attach; it needs a presenter, the resumed flag and no
     * earlier request.
     */
    private void loadIfNeeded() {
        if (presenter == null || requested || !resumed) {
            return;
        }

        // The feed ad is requested here unless AdMixChecker claims the category.
        if (!AdMixChecker.isAdSupported(categoryId)) {
            AdManager.getInstance().requestAd(feedAd, 0);
        }

        // Offline with the view built: shows the error view only if the list is empty, hides the
        // spinner and returns without setting requested, so the next resume tries again.
        if (!NetworkUtils.isActive(getContext()) && viewCreated) {
            if (adapter.getItemCount() == 0) {
                errorView.setVisibility(View.VISIBLE);
            }
            hideLoading();
            return;
        }

        errorView.setVisibility(View.GONE);
        ((NewsPresenter) presenter).refreshNews(categoryId, requestType);
        // Set right after the hand-off to the presenter; no result is awaited.
        requested = true;
    }

    /**
     * Creates the reporter on every call but the cross-card stat only once; any exception is
     * logged and leaves later fields unset.
     */
    private void initStats() {
        try {
            reporter = new NewsReporter(categoryId, extraParams);
            if (crossCardStat == null) {
                // Scene choice: banners in the mixed feed give "banner", otherwise single mode
                // gives "information_flow_single", otherwise "information_flow".
                String scene = "information_flow";
                if (hasBanner() && isAllCategory(categoryId)) {
                    scene = "banner";
                } else if (requestType == TYPE_REQUEST_NEWS_TAB_SINGLE) {
                    scene = "information_flow_single";
                }
                crossCardStat = new CrossCardStat(context, categoryId, scene, extraParams);
            }
        } catch (Throwable t) {
            LG.d(TAG, "news log error: category");
        }
    }

    /**
     * Unregisters ads by params.hashCode(), the request id set on both the feed and interstitial
     * ads.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            AdManager.getInstance().unregisterAd(params.hashCode());
        }
    }

    /**
     * Undoes attach-time setup: bus registration, pending handler posts, the cross-card stat, the
     * adapter observer and, in single mode, the interstitial.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(busListener);
        // Clearing these lets loadIfNeeded issue a fresh first request after the next attach and
        // resume.
        requested = false;
        viewCreated = false;
        handler.removeCallbacksAndMessages(null);
        if (crossCardStat != null) {
            crossCardStat.onDetach();
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (requestType == TYPE_REQUEST_NEWS_TAB_SINGLE) {
            releaseInterstitialAd();
        }

    }

    /**
     * Manual refresh entry; skipped once the activity is gone or finishing.
     */
    @Override
    public void refresh() {
        if (getActivity() == null || getActivity().isFinishing())
            return ;
        ((NewsPresenter) presenter).refreshNews(categoryId, requestType);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * onDetach calls this only in single mode.
     */
    public void releaseInterstitialAd() {
        InterstitialManager.getInstance().unregister(interstitialAd);
    }

    /**
     * Package-private setter; its checker decides interstitial visibility in tab mode.
     */
    void setVisibilityChecker(VisibilityChecker checker) {
        this.visibilityChecker = checker;
    }

    /**
     * Keeps the error view text in step with the adapter; registered in onViewCreated and removed
     * in onDetach.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * Passes the current category, reporter, single-mode flag, extras, tab index and feed ad to
     * the presenter; onStart repeats this setup with the values current at that time.
     */
    protected NewsPresenter newPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        presenter.setParams(params, categoryId, reporter, requestType == TYPE_REQUEST_NEWS_TAB_SINGLE, extraParams, tabIndex);
        presenter.setAdRequest(feedAd);
        return presenter;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    /**
     * Read in onPause and onResume; false unless the two-argument constructor sets it.
     */
    private boolean standalone = false;

    /**
     * Recomputes luck enablement for both ads from the disable flag, the luck callback and the
     * current session id.
     */
    @Override
    public void refreshLuckState() {
        if (feedAd != null && params != null) {
            feedAd.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostSession.getInstance().getSessionId());
        }
        if (interstitialAd != null && params != null) {
            interstitialAd.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null, HostSession.getInstance().getSessionId());
        }
    }

    /**
     * Only the mixed feed with host banner data gets banners; only BaseNativeData entries are
     * kept, at most six. Example: eight entries with one of another type yield six banners, the
     * loop stopping once six are collected.
     */
    public void loadBanners() {
        if (ALL_CATEGORY.equals(categoryId)
                && params.mBannerDatas != null
                && params.mBannerDatas.size() > 0) {
            bannerList = new ArrayList<>();
            for (IDPNativeData data : params.mBannerDatas) {
                if (bannerList.size() >= 6) {
                    break;
                }
                if (data instanceof BaseNativeData) {
                    bannerList.add(new NativeBannerItem((BaseNativeData) data));
                }
            }
        }
    }

    /**
     * Registers the bus listener that onDetach removes, and re-applies presenter parameters before
     * any refresh below.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getInstance().register(busListener);

        if (presenter != null) {
            ((NewsPresenter) presenter).setParams(params, categoryId,
                    reporter, requestType == TYPE_REQUEST_NEWS_TAB_SINGLE, extraParams,
                    tabIndex);
            ((NewsPresenter) presenter).setAdRequest(feedAd);
        }
        // Cached items fill an empty adapter, with header items added in front.
        if (tabIndex == 0 && adapter.getItemCount() == 0 && cachedItems != null && !cachedItems.isEmpty()) {
            adapter.clearItems();
            adapter.setItems(addHeaderItems(new ArrayList<>(cachedItems)));
        }

        // Refreshes only when both the resumed and viewCreated flags are already set when onStart
        // runs.
        if (resumed && viewCreated && presenter != null) {
            ((NewsPresenter) presenter).refreshNews(categoryId, requestType);
        }
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onViewCreated(View view) {
        // The luck view is added only in single mode and when the host has not disabled it.
        if (!params.mDisableLuckView && requestType == TYPE_REQUEST_NEWS_TAB_SINGLE) {
            View luckView = LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB);
            addLuckView(luckView);
        }
        rootView = findView(R.id.ttdp_root_view);
        recyclerView = (RecyclerView) findView(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_news_refresh_layout);
        // Lets the refresh layout ask its parents not to intercept touches when the host set
        // mInterceptEvent.
        if (params.mInterceptEvent) {
            refreshLayout.setNeedRequestDisallowIntercept(true);
        }
        errorView = (DPNewsErrorView) findView(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_news_error_toast_layout);
        toastButton = (Button) findView(R.id.ttdp_news_error_toast_text);
        float textSizeRawValue;
        // The same pixel size goes to the toast and the loading text; COMPLEX_UNIT_PX keeps
        // getDimension's pixel value from being scaled again.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            textSizeRawValue = toastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size_xl);
        } else {
            textSizeRawValue = toastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size);
        }
        toastButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRawValue);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRawValue);
        if (params.mRoundCornerStyle) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            rootView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        }
        // Keeping the drawable lets the toast methods recolor the rounded background without
        // replacing it.
        Drawable drawable = toastButton.getBackground();
        if (drawable instanceof GradientDrawable) {
            toastBackground = (GradientDrawable) drawable;
        }

        // Pull-to-refresh and its header view are set up only when the refresh animation is
        // enabled; otherwise refreshView stays null.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((NewsPresenter) presenter).refreshNews(categoryId, requestType);
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }


        if (params.mRoundCornerStyle) {
            errorToastLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            // The cast assumes a LinearLayout parent; the 10 dp top margin applies only in
            // round-corner style.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)refreshLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = DisplayUtils.dp2px(10);
            }
            // Checked for null because refreshView exists only with the refresh animation.
            if (refreshView != null) {
                refreshView.setBgColor(R.color.ttdp_meiyou_bg_color);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        }
        // Inflated with refreshLayout as parent for layout params but not attached; setLoadView
        // takes it afterwards.
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext())
                .inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            TextView tv = loadMoreView.findViewById(R.id.ttdp_load_more_text);
            float dimension = tv.getContext().getResources().getDimension(R.dimen.ttdp_refresh_load_more_text_size_xl);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        }
        refreshLayout.setLoadView(loadMoreView);
        // Pull-up loading here and onLoadMore in the scroll listener below both call loadMore on
        // the presenter.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((NewsPresenter) presenter).loadMore(categoryId, requestType);
            }
        });

        layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);

        // Needs feedAd, so onCreate's initFeedAd must run before the view is created.
        adapter = new NewsAdapter(getContext(), adapterListener, feedAd, params, categoryId);
        // Any insert or removal resets card scroll tracking, since item positions shift.
        adapter.setDataChangeListener(new MultiTypeAdapter2.DataChangeListener() {
            @Override
            public void onRangeInserted(int positionStart, int itemCount) {
                resetCardScroll();
            }

            @Override
            public void onRangeRemoved(int positionStart, int itemCount) {
                resetCardScroll();
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        SpaceDividerDecoration itemDecoration;
        // Flat style draws dividers inset 16 dp on both sides; round-corner style uses a spacing
        // decoration built with 8 dp and no top or bottom drawing.
        if (!params.mRoundCornerStyle) {
            itemDecoration = new SpaceDividerDecoration(RecyclerView.VERTICAL);
            itemDecoration.setLeftSpacing(DisplayUtils.dp2px(16));
            itemDecoration.setRightSpacing(DisplayUtils.dp2px(16));
            itemDecoration.setDividerColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        } else {
            itemDecoration = new SpaceDividerDecoration(RecyclerView.VERTICAL, DisplayUtils.dp2px(8), 0);
            itemDecoration.setDrawTop(false);
            itemDecoration.setDrawBottom(false);
        }

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        cardScrollHelper.setDelay(1000);
        cardScrollHelper.attach(recyclerView, new CardScrollHelper.CardScrollListener() {
            @Override
            public void onItemShown(@Nullable DrawItem item, long requestTimeMs, long showDuration) {
                // Video items are skipped here; only non-video items are reported, and only when a
                // reporter exists.
                if (item != null && !item.isVideo() && reporter != null) {
                    reporter.reportItemShow(item, requestTimeMs, showDuration,
                            params == null ? "" : params.mScene, hasBanner(), params.mBannerFromGroupId);
                }

            }

            @Override
            public void onItemInvisible(@Nullable Object item, int position) {
                // Only video items react: leaving view pauses a VideoHolder and entering view
                // plays it.
                if (!(item instanceof DrawItem) || !((DrawItem) item).isVideo()) {
                    return;
                }
                // The adapter position is used as an index into getHolders.
                BaseItemHolder holder = adapter.getHolders().get(position);
                if (holder instanceof VideoHolder) {
                    ((VideoHolder) holder).pause();
                }
            }

            @Override
            public void onItemVisible(@Nullable Object item, int position) {
                if (!(item instanceof DrawItem) || !((DrawItem) item).isVideo()) {
                    return;
                }
                BaseItemHolder holder = adapter.getHolders().get(position);
                if (holder instanceof VideoHolder) {
                    ((VideoHolder) holder).play();
                }
            }
        });
        // Scroll callbacks drive load-more, cross-card exposure on scroll end, and host scroll
        // events.
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((NewsPresenter) presenter).loadMore(categoryId, requestType);
            }

            @Override
            protected void onScrollEnd() {
                super.onScrollEnd();
                if (crossCardStat != null) {
                    crossCardStat.onExposure(params.mScene);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change and each scroll delta is forwarded to the host listener
                // as a map that includes the category.
                if (params.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("scroll_state", newState);
                    map.put("category_name", categoryId);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (params.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("scroll_state", recyclerView.getScrollState());
                    map.put("category_name", categoryId);
                    map.put("dx", dx);
                    map.put("dy", dy);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

            @Override
            protected void onScrollTop() {
                super.onScrollTop();
                if(params != null && params.mListener != null) {
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            // Passed to the base listener as its load-more threshold.
            @Override
            protected int getLoadThreshold() {
                return 3;
            }
        });

        // Clicks and long clicks are only logged; returning false leaves long clicks unconsumed.
        adapter.setItemClickListener(new MultiTypeAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, BaseViewHolder2 holder, int position) {
                LG.d(TAG, "onItemClick position = " + position);
            }

            @Override
            public boolean onItemLongClick(View view, Object item, BaseViewHolder2 holder, int position) {
                LG.d(TAG, "onItemLongClick position = " + position);
                return false;
            }
        });

        adapter.registerAdapterDataObserver(adapterObserver);

        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry refreshes only when online and a presenter exists; offline it shows the
                // error toast for 1500 ms.
                if (NetworkUtils.isActive(getContext())) {
                    if (presenter != null) {
                        ((NewsPresenter) presenter).refreshNews(categoryId, requestType);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    hideToastDelayed();
                }
            }
        });

        // Set last, so loadIfNeeded's offline branch touches views only after all of them are
        // found.
        viewCreated = true;
    }

    /**
     * Ends the visible interval: reports its duration, snapshots the personal-rec setting, and
     * marks the host session and the single-mode interstitial inactive.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resetCardScroll();
        resumed = false;
        if (crossCardStat != null) {
            crossCardStat.onDetach();
        }
        cachedPersonalRec = SettingsManager.getInstance().getPersonalRec();
        if (categoryId != null && resumeTimeMs > 0) {
            // Example: resumed at 10000 ms and paused at 25000 ms elapsed reports 15000 ms;
            // resumeTimeMs then returns to -1, so a second pause reports nothing.
            long duration = SystemClock.elapsedRealtime() - resumeTimeMs;
            // The banner flag and banner group id are sent only for the mixed feed; other
            // categories send false and 0.
            FeedDurationStat.reportDuration(categoryId, params.mScene, duration, extraParams, firstLoad,
                    isAllCategory(categoryId) && hasBanner(),
                    isAllCategory(categoryId) ? params.mBannerFromGroupId : 0);
            resumeTimeMs = -1;
            firstLoad = false;
        }
        // Skipped for standalone fragments.
        if (!standalone) {
            HostSession.getInstance().setActive(false);
            refreshLuckState();
        }
        if (requestType == TYPE_REQUEST_NEWS_TAB_SINGLE && params != null) {
            InterstitialManager.getInstance().setActive(params.hashCode(), false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Presenter result for a refresh (refresh true) or a load-more page. A refresh notifies the
     * host and picks a toast, while a load-more page shows the error toast only when offline.
     */
    @Override
    public void showNews(boolean refresh, List items) {
        if (refresh) {
            if (this.params != null && this.params.mListener != null) {
                try {
                    this.params.mListener.onDPRefreshFinish();
                    LG.d(TAG, "onDPRefreshFinish");
                } catch (Throwable e) {
                    LG.e(TAG, "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
                }
            }
            // 展示 toast
            if (items == null) {
                if (!NetworkUtils.isActive(getContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else if (items.isEmpty()) {
                showNoUpdateToast();
            } else {
                showUpdateToast(items);
            }
        } else {
            if (!NetworkUtils.isActive(getContext())) {
                showErrorToast();
            }
        }
        // Indicators, the toast timer and the spinner are handled before the empty check, so a
        // failed or empty result still ends them.
        stopRefreshing();
        hideToastDelayed();
        hideLoading();

        if (items == null || items.isEmpty()) {
            return;
        }
        reportItemsToListener(items);

        // A refresh clears the adapter first, so addHeaderItems sees it empty. Example: 20 items
        // shown, a refresh in the mixed feed with banners returns 10, and the adapter receives the
        // banner group plus those 10.
        if (refresh && adapter.getItemCount() > 0) {
            adapter.clearItems();
        }

        adapter.setItems(addHeaderItems(items));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Arguments mean a tab with its category and index; no arguments means a single feed
            // on the params channel, or the mixed feed when params is null.
            categoryId = getArguments().getString(KEY_CATEGORY);
            tabIndex = getArguments().getInt(KEY_TABS_INDEX, 0);
            requestType = TYPE_REQUEST_NEWS_TAB;
        } else {
            categoryId = params == null ? ALL_CATEGORY : params.mChannelCategory;
            requestType = TYPE_REQUEST_NEWS_TAB_SINGLE;
        }
        // Banners load before initStats so the banner scene can be chosen, and the ads are set up
        // here before the adapter needs feedAd.
        loadBanners();
        initStats();
        initFeedAd();
        if (tabIndex == 0) {
            // Only tab 0 reads the cache, matching the tab-0 check in onStart.
            loadCache();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cardScrollHelper.resume();
        resumeTimeMs = SystemClock.elapsedRealtime();
        // resumed is set before loadIfNeeded, which returns early without it.
        resumed = true;
        loadIfNeeded();
        if (crossCardStat != null) {
            crossCardStat.onResume(params.mScene);
        }

        // A personal recommendation setting changed since the last pause forces a refresh; the
        // snapshot is then updated.
        if (cachedPersonalRec != SettingsManager.getInstance().getPersonalRec()) {
            if (presenter != null) {
                ((NewsPresenter) presenter).refreshNews(categoryId, requestType);
            }
            cachedPersonalRec = SettingsManager.getInstance().getPersonalRec();
        }
        if (!standalone) {
            refreshLuckState();
        }
        if (requestType == TYPE_REQUEST_NEWS_TAB_SINGLE && params != null) {
            InterstitialManager.getInstance().setActive(params.hashCode(), true);
        }
    }
}
