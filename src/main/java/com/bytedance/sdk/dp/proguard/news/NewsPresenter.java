/*
 * Loads pages of news items for one category, decides where ad placeholders go in the shown list,
 * and reports results to the host's listeners. A refresh or load-more goes through requestNews,
 * which drops overlapping calls, picks the action and page, and sends the request. Its callback
 * caches or filters the response, then either shows it at once or parks it in pendingResult until
 * the first ad loads or a delay passes. Both paths end in buildItemList, whose counters and ad
 * flags persist across pages and reset on a successful refresh. setParams must run before
 * requestNews, which reads the widget params' scene; attachView registers for ad-load events and
 * onDestroy undoes that.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.IPresenter;
import com.bytedance.sdk.dp.proguard.event.AdLoadEvent;
import com.bytedance.sdk.dp.utils.CacheUtils;
import com.bytedance.sdk.dp.utils.CipherUtils;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.AdMixChecker;
import unnamed.AdReporter;
import unnamed.ApiCallback;
import unnamed.AppConfig;
import unnamed.BusEvent;
import unnamed.DrawItem;
import unnamed.ErrorMessages;
import unnamed.EventBus;
import unnamed.FeedRequester;
import unnamed.NewsResponse;
import unnamed.ReportListenerHolder;
import unnamed.RequestParams;
import unnamed.SettingsManager;

class NewsPresenter extends BasePresenter<NewsListView> implements IPresenter, WeakHandler.Callback {

    private DPWidgetNewsParams params;
    private NewsCallback callback;
    private Map<String, Object> extraParams;
    private String categoryId;
    private boolean isLoading = false;
    /**
     * 首帧广告是否未展示
     */
    private boolean needFirstAd = true;
    /**
     * 后面的广告是否未展示
     */
    private boolean needFollowAd = true;
    private AdListener adRequest; // 广告信息
    /**
     * Cached from the stored ad request in setAdRequest and compared with the ad id of incoming
     * load events.
     */
    private String adId;
    /**
     * Items counted since the last placeholder, or since the start or last refresh;
     * addAdPlaceholder resets it to 0.
     */
    private int feedCount = 0;
    /**
     * 已加入列表的条目位置
     */
    private int itemPosition = -1;
    /**
     * 请求的视频新闻页卡
     */
    private int page = 1;
    /**
     * 视频新闻 loadmore 的次数
     */
    private int loadMoreCount = 0;
    private int requestType;
    /**
     * Bound to the main looper with this presenter as callback, so message 1 is handled by
     * handleMessage on the main thread whether it was sent delayed or on an ad-load event.
     */
    private WeakHandler mainHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Cleared only after a successful response, so a failed first request is retried with the open
     * action and page 1.
     */
    private boolean isFirstLoad = true;
    private boolean preferCache = false;
    /**
     * Holds at most one response waiting for the first ad; a newer one replaces it and a
     * successful refresh clears it.
     */
    private PendingResult pendingResult;
    /**
     * Timing per request, keyed by the hash code of that request's callback.
     */
    private Map<Integer, RequestState> requestStates = new ConcurrentHashMap<>();

    private static class PendingResult {
        boolean isRefresh; // 是否为刷新
        NewsResponse result; // 新闻数据

        PendingResult(boolean isRefresh, NewsResponse result) {
            this.isRefresh = isRefresh;
            this.result = result;
        }
    }

    /**
     * 广告加载完成事件的监听
     */
    private ReportListenerHolder adEventListener = new ReportListenerHolder() {
        @Override
        public void setListener(BusEvent be) {
            if (be instanceof AdLoadEvent) {
                AdLoadEvent adLoadEvent = (AdLoadEvent) be;
                // adId 相同时
                if (adId != null && adId.equals(adLoadEvent.getAdId())) {
                    // 取消总线事件的总线注册，移除handler上的第一个广告的事件
                    mainHandler.removeMessages(1);
                    // After one matching event the listener unregisters itself, so later waits end
                    // on the delayed message unless attachView registers it again.
                    EventBus.getInstance().unregister(this);
                    // 使用handle展示加载完成的广告视图数据
                    mainHandler.sendEmptyMessage(1);
                }
            }
        }
    };

    /**
     * Rebuilds the item list without blocked items, keeping their order, and sets it back on the
     * same response.
     */
    private void removeBlockedItems(NewsResponse response) {
        List<DrawItem> its = new ArrayList<>();
        for (DrawItem it : response.getItems()) {
            if (it.isBlocked()) {
                continue;
            }
            its.add(it);
        }
        response.setItems(its);
    }

    private void notifyDpListener(NewsResponse response) {

        if (params != null && params.mListener != null) {
            // A null response or one with no items is reported as failure code -3 with its message
            // and no data map.
            if (response == null) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
				LG.d("NewsPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
                return;
            }
            List<DrawItem> items = response.getItems();
            if (items == null || items.isEmpty()) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
				LG.d("NewsPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
                return;
            }

            List<Map<String, Object>> mapList = new ArrayList<>();
            // A fresh map is made for each item; every map carries the same req_id, and
            // author_name is present only when the item has an author.
            Map<String, Object> itemMap = new HashMap<>();
            for (DrawItem item : items) {
                itemMap.put("req_id", response.getRequestId());
                itemMap.put("group_id", item.getGroupId());
                itemMap.put("title", item.getTitle());
                itemMap.put("video_duration", item.getVideoDuration());
                itemMap.put("video_size", item.getVideoSize());
                itemMap.put("category", item.getCategory());
                if (item.getAuthor() != null) {
                    itemMap.put("author_name", item.getAuthor().getName());
                }
                itemMap.put("content_type", item.getContentType());
                itemMap.put("is_stick", item.isStick());
                itemMap.put("cover_list", item.getCoverList());
                mapList.add(itemMap);
                itemMap = new HashMap<>();
            }
            params.mListener.onDPRequestSuccess(mapList);
            for (int i = 0; i < mapList.size(); i++) {
                LG.d("NewsPresenter", "onDPRequestSuccess i = " + i + ", map = " + mapList.get(i).toString());
            }

        }
    }

    /**
     * 构建列表数据，按配置的位置插入广告占位
     *
     * @param items 接口返回的数据
     * @return 视图数据集合
     */
    private List<Object> buildItemList(List<DrawItem> items) {
        if (items == null) {
            return null;
        }

        // Ad-mix categories pass through unchanged, with no placeholders and no change to the
        // counters.
        if (AdMixChecker.isAdMix(categoryId)) {
            List<Object> list = new ArrayList<>();
            for (DrawItem item : items) {
                list.add(item);
            }
            return list;
        }

        // 展示第一张广告的位置，及展示第一帧广告后， 展示第二张广告的帧位置
        int smallColumns = SettingsManager.getInstance().getSmallColumns();
        int smallRows = SettingsManager.getInstance().getSmallRows();
        int smallSpacing = SettingsManager.getInstance().getSmallSpacing();
        // 第一帧未展示广告
        if (needFirstAd) {
            // 首个广告位至少排在开头的置顶、广告条目之后
            int maxPosCount = items.size();
            // maxPosCount becomes the index of the first item that is neither stuck nor an ad,
            // plus one, or the list size plus one if there is none. Example: two stuck items then
            // a normal one give 3, so a configured first position of 2 is raised to 3.
            for (int i = 0; i < items.size(); i++) {
                DrawItem it = items.get(i);
                if (!it.isStick() && !it.isAdItem()) {
                    maxPosCount = i;
                    break;
                }
            }
            maxPosCount++;

            smallColumns = Math.max(smallColumns, maxPosCount);
        }
        List<Object> itemList = new ArrayList<>();
        int adIndex = 0; // 广告索引
        // Counters carry over between pages, so a threshold reached on a later page still inserts
        // there. A placeholder always goes before the current item, and since feedCount is reset
        // before that item is added, the item itself is not counted.
        for (DrawItem item : items) {
            feedCount++;
            itemPosition++;
            // Example with a first position of 3: feedCount reaches 3 on the third item, so the
            // placeholder lands after the first two items. itemPosition is bumped once more to
            // count the placeholder.
            if (needFirstAd && feedCount >= smallColumns) {
                needFirstAd = false; // 首帧广告展示状态改为false，后面不再展示
                if (AdManager.getInstance().hasAdAt(adRequest, adIndex)) {
                    // 添加广告占位
                    addAdPlaceholder(itemList);
                    adIndex++;
                    itemPosition++;
                } else {
                    notifyAdFillFail(smallColumns, smallRows, smallSpacing);
                }
            } else if (!needFirstAd && needFollowAd && feedCount >= smallSpacing - 1) {
                needFollowAd = false;
                if (AdManager.getInstance().hasAdAt(adRequest, adIndex)) {
                    addAdPlaceholder(itemList);
                    adIndex++;
                    itemPosition++;
                } else {
                    notifyAdFillFail(smallColumns, smallRows, smallSpacing);
                }
            } else if (!needFirstAd && !needFollowAd && feedCount >= smallRows - 1) {
                if (AdManager.getInstance().hasAdAt(adRequest, adIndex)) {
                    addAdPlaceholder(itemList);
                    adIndex++;
                    itemPosition++;
                } else {
                    notifyAdFillFail(smallColumns, smallRows, smallSpacing);
                }
            }

            // 将DrawItem信息视图数据组装到集合中，最后展示
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * Reports the missed slot with the three thresholds and the current itemPosition, then tells
     * the host's ad listener when both it and an ad request exist.
     */
    private void notifyAdFillFail(int smallColumns, int smallRows, int smallSpacing) {
        AdReporter.getInstance().reportAdFill(adRequest, smallColumns, smallRows, smallSpacing, itemPosition);
        // 片段回调接口，广告填充失败，调用给使用者
        if (params != null && params.mAdListener != null && adRequest != null) {
            Map<String, Object> adFillFail = new HashMap<>();
            adFillFail.put("ad_id", adRequest.getAdId());
            adFillFail.put("ad_first_pos", smallColumns);
            adFillFail.put("ad_follow_sep", smallRows);
            adFillFail.put("ad_follow_pos", smallSpacing);
            params.mAdListener.onDPAdFillFail(adFillFail);
        }
    }

    @NonNull
    private RequestState getRequestState(int hashCode) {
        RequestState state = requestStates.get(hashCode);
        if (state == null) {
            state = new RequestState();
            requestStates.put(hashCode, state);
        }
        return state;
    }

    /**
     * 根据channel获取视频流列表
     *
     * @param refresh     是否需要刷新
     * @param channel     栏目
     * @param requestType 请求的接口类型
     */
    private void requestNews(boolean refresh, String channel, int requestType) {
        // 说明在请求中，直接返回
        if (isLoading) {
            return;
        }
        // Stays true until a callback or handleMessage clears it; any request made in between is
        // dropped.
        isLoading = true;
        if (refresh) {
            LG.d("NewsPresenter", "onDPRefreshStart");
            if (params != null && params.mListener != null) {
                params.mListener.onDPRefreshStart();
            }
        }
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d("NewsPresenter", "onDPRequestStart");
        }
        String action;
        // 确定行为类型，默认第一次启动程序
        int shownCount = 0;
        // Open resets to page 1. Refresh advances the page and resets the load-more count, while
        // load-more only counts. The shown count of 0, 1 or 2 is recorded as the request type for
        // the timing report.
        if (isFirstLoad) {
            page = 1;
            loadMoreCount = 0;
            action = "open";
        } else if (refresh) { // 刷新操作
            page++;
            loadMoreCount = 0;
            action = "refresh";
            shownCount = 1;
        } else { // 上滑操作
            loadMoreCount++;
            action = "loadmore";
            shownCount = 2;
        }

        String from = null;
        // 设置from参数
        if (SettingsManager.getInstance().getPersonalRec() == 1 && channel != null && channel.equals("__all__")) {
            from = AdManager.getInstance().getAdKey(adRequest);
        }
        // 构建请求获取视频新闻
        ApiCallback<NewsResponse> callback = new ApiCallback<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse data) {
                isFirstLoad = false;
                LG.d("NewsPresenter", "news response: " + data.getItems().size());
                isLoading = false;
                if (refresh) { // 下拉刷新，重置第一帧广告的展示状态为true 、feedCount
                    needFirstAd = true;
                    needFollowAd = true;
                    feedCount = 0;
                    pendingResult = null;
                }
                // kpi 上报reportRequestDone参数
                if (NewsPresenter.this.callback != null) {
                    // Inside the callback, hashCode() is the callback's own, matching the key
                    // stored before sending, so the state recorded there is read and then dropped.
                    RequestState state = getRequestState(hashCode());
                    removeRequestState(hashCode());
                    NewsPresenter.this.callback.onRequestDone(state.elapsed(), state.type, preferCache ? 1 : 0, 0, NewsPresenter.this.params.mScene);
                }
                // 缓存非广告的数据 local
                if (NewsPresenter.this.requestType == 0) {
                    cacheNewsList(data.getRawJson());
                } else {
                    // 过滤掉黑名单
                    removeBlockedItems(data);
                }

                // 需要广告的情况
                // 当不是信息流广告，并且需要帧广告，并且需要展示帧广告的帧位置没有广告
                if (!AdMixChecker.isAdMix(channel) && needFirstAd && !AdManager.getInstance().hasAdAt(adRequest, 0)) {
                    // 生成待展示的视频列表，使用mainHandler延迟发送，或等待广告加载完成的事件
                    pendingResult = new PendingResult(refresh, data);
                    // The wait ends after the configured ad delay plus 500 ms, or sooner when
                    // adEventListener sees the matching load event; both reach handleMessage. The
                    // host's listener is still notified right away below, before the list appears.
                    mainHandler.sendEmptyMessageDelayed(1, AppConfig.getInstance().getAdDelayMs() + 500L);
                } else {
                    // With no wait needed, the ad-event listener is unregistered and the list is
                    // built and shown at once.
                    EventBus.getInstance().unregister(adEventListener);
                    isLoading = false;
                    // 界面展示刷新之后的新闻数据
                    if (view != null) {
                        view.showNews(refresh, buildItemList(data.getItems()));
                    }
                }
                // 上报返回流给接入方
                notifyDpListener(data);
            }

            @Override
            public void onError(int code, String msg, @Nullable NewsResponse data) {
                LG.d("NewsPresenter", "news error: " + code + ", " + msg);
                // A failure clears the loading flag but leaves isFirstLoad and the ad counters as
                // they were, and the view receives null for this action.
                isLoading = false;

                if (NewsPresenter.this.callback != null) {
                    RequestState state = getRequestState(hashCode());
                    removeRequestState(hashCode());
                    NewsPresenter.this.callback.onRequestDone(state.elapsed(), state.type, preferCache ? 1 : 0, code, NewsPresenter.this.params.mScene);
                }

                if (view != null) {
                    view.showNews(refresh, null);
                }
                // 上报返回流给接入方
                notifyRequestFail(code, msg, data);
            }
        };
        // 从构建的请求中获取请求状态，用于上报kpi参数
        RequestState state = getRequestState(callback.hashCode());
        // The timer starts before sending, so the reported time covers everything up to the
        // callback.
        state.start();
        state.setType(shownCount);
        // This local params shadows the widget params field, which is why the scene is read
        // through this.params below.
        RequestParams params = RequestParams.obtain();
        params.setChannel(from);
        params.setCategory(channel);
        params.setAction(action);
        params.setRefreshType(page);
        // Only types 2 and 1 send a request; type 2 also asks for the single feed type.
        if (requestType == 2) {
            FeedRequester requester = FeedRequester.getInstance();
            params.setFeedType("single_feed");
            params.setScene(this.params.mScene);
            requester.requestFeed(callback, params, extraParams);
        } else if (requestType == 1) {
            FeedRequester requester = FeedRequester.getInstance();
            params.setScene(this.params.mScene);
            requester.requestFeed(callback, params, extraParams);
        }
    }

    /**
     * 缓存接口返回的 data 字段中的非广告数据
     *
     * @param json
     */
    private void cacheNewsList(String json) {
        // 从接口解析的数据中的data中获取新闻列表
        JSONObject jsonObject = JSON.build(json);
        JSONArray dataArray = JSON.getJsonArray(jsonObject, "data");
        // 缓存非广告的JsonArray数据
        JSONArray cacheArray = JSON.buildArr();
        if (dataArray != null) {
            int length = dataArray.length();
            // Entries whose cell_type equals the value below are dropped; a missing cell_type
            // reads as -1 and is kept.
            for (int i = 0; i < length; i++) {
                JSONObject obj = dataArray.optJSONObject(i);
                // 过滤掉广告的数据
                if (JSON.getInt(obj, "cell_type", -1) != 1871) {
                    cacheArray.put(obj);
                }
            }
        }
        // A first page or refresh replaces the cached list under a new salt, kept per category.
        // Nothing is written when every entry was filtered out.
        if (loadMoreCount == 0) {
            if (cacheArray.length() > 0) {
                // 加密缓存接口解析的视频数据
                String salt = CipherUtils.generateSalt();
                CacheUtils.getInstance()
                        .put(categoryId, CipherUtils.encrypt(cacheArray.toString(), salt));
                // 缓存加密用的 salt
                CacheUtils.getInstance().put("key_salt" + categoryId, salt);
            }
        } else {
            // 上滑更多的情况，在原有缓存数据上补充
            String temp = CacheUtils.getInstance().getString(categoryId);
            String salt = CacheUtils.getInstance().getString("key_salt" + categoryId);
            // Load-more appends only to an existing cache; with none stored, nothing is written.
            if (TextUtils.isEmpty(temp)) {
                return;
            }
            //  从缓存中获取数据，解密
            JSONArray cache = JSON.buildArr(CipherUtils.decrypt(temp, salt));
            if (cache != null) {
                try {
                    // Appending stops once the cache holds 20 entries: with 15 cached and 10 new,
                    // only the first 5 are added. The stored salt is reused, so the data and salt
                    // keys stay consistent.
                    for (int i = 0; i < cacheArray.length() && cache.length() < 20; i++) {
                        cache.put(cacheArray.get(i));
                    }
                    CacheUtils.getInstance()
                            .put(categoryId, CipherUtils.encrypt(cache.toString(), salt));
                } catch (JSONException e) {
                    // ignore
                }
            }
        }
    }

    private void removeRequestState(int hashCode) {
        requestStates.remove(hashCode);
    }

    private void addAdPlaceholder(List<Object> items) {
        // 重置计数并添加广告占位
        feedCount = 0;
        // An empty AdItem marks the slot, and feedCount starts over from it.
        items.add(new AdItem());
    }

    /**
     * A failure without response data passes a null map; with data, the map carries only its
     * request id.
     */
    private void notifyRequestFail(int code, String msg, NewsResponse data) {
        if (params != null && params.mListener != null) {
            if (data == null) {
                params.mListener.onDPRequestFail(code, msg, null);
                LG.d("NewsPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
                return;
            }
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put("req_id", data.getRequestId());
            params.mListener.onDPRequestFail(code, msg, itemMap);
            LG.d("NewsPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + itemMap.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除广告视图到来的事件
        EventBus.getInstance().unregister(adEventListener);
        // Clearing all messages stops a pending delayed show from reaching the view after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void loadMore(String channel, int requestType) {
        requestNews(false, channel, requestType);
    }

    public void setAdRequest(AdListener adRequest) {
        // A default request is built only when none is given and params are set. Its width is the
        // screen width minus twice the padding, in dp: 1080 px with 24 px padding gives 1032 px
        // before conversion.
        if (adRequest == null && params != null) {
            adRequest = AdListener.create(this.params.mScene);
            adRequest.setCodeId(this.params.mNewsListAdCodeId);
            adRequest.setExtras(this.extraParams);
            adRequest.setRequestId(this.params.hashCode());
            adRequest.setCategoryId(categoryId);
            adRequest.setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(InnerManager.getContext()) - (this.params.mPadding * 2)));
            adRequest.setRequestType(0);
            this.adRequest = adRequest;
            // 请求新闻列表的广告
            AdManager.getInstance().requestAd(2, adRequest,
                    params == null ? null : params.mAdListener);
        } else {
            this.adRequest = adRequest;
        }
        // adId follows whichever request was stored, and stays unchanged when none was.
        if (this.adRequest != null) {
            adId = this.adRequest.getAdId();
        }
    }

    @Override
    public void attachView(NewsListView view) {
        // Registering here lets load events after attach end the wait for the first ad.
        super.attachView(view);
        // 注册广告加载完成的事件，会由接收消息逻辑执行相关的view展示
        EventBus.getInstance().register(adEventListener);
    }

    public void refreshNews(String channel, int requestType) {
        requestNews(true, channel, requestType);
    }

    // 设置相关请求参数
    public void setParams(DPWidgetNewsParams params, String categoryId, NewsCallback callback, boolean preferCache, Map<String, Object> extraParams, int requestType) {
        this.preferCache = preferCache;
        this.callback = callback;
        this.categoryId = categoryId;
        this.params = params;
        this.extraParams = extraParams;
        this.requestType = requestType;
    }

    @Override
    public void handleMessage(Message msg) {
        // Removes any other queued message 1, so an event-triggered show is not repeated by the
        // timeout. With no pending result, nothing is shown.
        if (msg.what == 1) {
            mainHandler.removeMessages(1);
            isLoading = false;
            // 展示请求回来的视频列表视图数据
            if (view != null && pendingResult != null) {
                LG.d("NewsPresenter", "news msg: first ad come");
                view.showNews(pendingResult.isRefresh, buildItemList(pendingResult.result.getItems()));
                pendingResult = null;
            }
        }
    }

    /**
     * 请求的计时和类型
     */
    private static class RequestState {
        int type; // 请求类型
        long startTime; // 请求的开始时间

        RequestState start() {
            this.startTime = SystemClock.elapsedRealtime();
            return this;
        }

        long elapsed() {
            // elapsedRealtime is monotonic, so the measured time is unaffected by changes to the
            // wall clock.
            return SystemClock.elapsedRealtime() - startTime;
        }

        RequestState setType(int type) {
            this.type = type;
            return this;
        }
    }

}
