/*
 * Stand-in for the content feed SDK's draw (full-screen video) feed screen
 * (com.bytedance.sdk.dp.proguard.draw.DrawFragment, not served): a vertical pager of DrawAdapter's
 * pages that starts on the given videos (or the feed server's first page), has its ad pages report
 * to the host's ad listener, selects the page that comes fully into view, loads more from the feed server near
 * the end, tells the feed's bus which video shows, and opens a video's series (DrawMixDialog) from
 * its series bar.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.BaseHolderAdapter;
import com.bytedance.sdk.dp.proguard.bo.u1e86;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.ApiCallback;
import unnamed.DrawItem;
import unnamed.DrawVideoData;
import unnamed.EventBus;
import unnamed.FeedRequester;
import unnamed.NewsResponse;
import unnamed.RequestParams;
import unnamed.VideoEventListener;
import unnamed.VideoItem;

public class DrawFragment extends BaseFragment implements DrawFragmentView, DrawAdapter.DrawItemCallback {
    private static final String TAG = "DrawFragment";
    private final DPWidgetDrawParams params;
    private final IDPAdListener adListener;
    private AdListener ad;
    private final List<? extends DrawItem> startItems;
    private final int startPosition;
    private final String category;
    private final long startTime = SystemClock.elapsedRealtime();
    private RecyclerView pager;
    private DrawAdapter adapter;
    private int current = -1;
    private boolean loading;
    private long loadTime;
    private final VideoEventDispatcher dispatcher = new VideoEventDispatcher(new VideoEventListener() {
        @Override
        public boolean isBlocked() {
            return !isVisibleNow();
        }

        @Override
        public void sendEvent(String event) {
            LG.d(TAG, event);
        }

        @Override
        public void sendEventNow(String event) {
            LG.d(TAG, event);
        }
    });

    public DrawFragment(DPWidgetDrawParams params, IDPAdListener adListener, List<? extends DrawItem> items,
                        int startPosition, String category) {
        this.params = params;
        this.adListener = adListener;
        this.startItems = items;
        this.startPosition = startPosition;
        this.category = category;
    }

    @Override
    protected Object getLayoutId() {
        pager = new RecyclerView(context);
        pager.setBackgroundColor(0xFF000000);
        pager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        return pager;
    }

    @Override
    protected void onViewCreated(View view) {
        adapter = new DrawAdapter(context, new HashMap<>());
        adapter.setListener(this);
        adapter.setDrawParams(params);
        adapter.setCategory(category);
        ad = AdListener.create(category);
        ad.setCodeId(params.mAdCodeId);
        ad.setRequestId(hashCode());
        ad.setCategoryId(category);
        AdManager.getInstance().registerAd(3, ad, adListener);
        adapter.setAdListeners(ad, null, null, null);
        pager.setAdapter(adapter.getAdapter());
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                select(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
            }
        });
        if (startItems == null || startItems.isEmpty()) {
            load(true);
        } else {
            appendItems(0, true, true, new ArrayList<Object>(startItems));
            int at = Math.max(0, Math.min(startPosition, startItems.size() - 1));
            pager.scrollToPosition(at);
            pager.post(() -> select(at));
        }
    }

    @Override
    protected void onResume() {
        adapter.resumeHolder();
    }

    @Override
    protected void onPause() {
        adapter.onUserInvisible();
    }

    @Override
    public void destroy() {
        super.destroy();
        AdManager.getInstance().unregisterAd(ad.getRequestId());
    }

    private void select(int position) {
        if (position < 0 || position == current) {
            return;
        }
        current = position;
        adapter.onPageSelected(position, (DrawHolder) BaseHolderAdapter.holderAt(pager, position), false);
        Object item = adapter.getItem(position);
        if (item instanceof VideoItem) {
            EventBus.getInstance().post(new u1e86((VideoItem) item));
        }
        if (position >= adapter.getCount() - 2) {
            load(false);
        }
    }

    /** A page of the category (or a series) from the feed server. */
    private void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        request(category, refresh, new Callback() {
            @Override
            public void onItems(List<Object> items) {
                loading = false;
                loadTime = SystemClock.elapsedRealtime();
                boolean first = adapter.getCount() == 0;
                appendItems(adapter.getCount(), true, refresh, items);
                if (first && !items.isEmpty()) {
                    pager.post(() -> select(0));
                }
            }
        });
    }

    private interface Callback {
        void onItems(List<Object> items);
    }

    private void request(String category, boolean refresh, final Callback callback) {
        RequestParams request = RequestParams.obtain();
        request.setCategory(category);
        request.setAction(refresh ? "refresh" : "loadmore");
        request.setFeedType("draw");
        FeedRequester.getInstance().requestFeed(new ApiCallback<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse data) {
                callback.onItems(new ArrayList<Object>(data.getItems()));
            }

            @Override
            public void onError(int code, String msg, NewsResponse data) {
                LG.d(TAG, "load failed: " + code + " " + msg);
                callback.onItems(new ArrayList<>());
            }
        }, request, null);
    }

    /** Opens the series of the video whose series bar was tapped. */
    @Override
    public void onItemButtonClick(View sender, final DrawItem item) {
        if (item.getEpisodeInfo() == null) {
            return;
        }
        final String mixId = item.getEpisodeInfo().getMixId();
        final List<Object> episodes = new ArrayList<>();
        for (Object entry : adapter.getData()) {
            if (entry instanceof DrawItem && ((DrawItem) entry).getEpisodeInfo() != null
                    && mixId.equals(((DrawItem) entry).getEpisodeInfo().getMixId())) {
                episodes.add(entry);
            }
        }
        final DrawMixDialog dialog = new DrawMixDialog(getActivity());
        dialog.setTitle(item.getTitle());
        dialog.setEpisodeCount(episodes.size());
        dialog.setItems(episodes);
        dialog.setSelectedIndex(episodes.indexOf(item));
        dialog.setRefreshEnabled(false);
        dialog.setListener(new DrawMixDialog.OnMixDialogListener() {
            @Override
            public void onRefresh() {
                dialog.setRefreshing(false);
            }

            @Override
            public void onLoadMore() {
                request(mixId, false, items -> {
                    episodes.addAll(items);
                    dialog.setLoading(false);
                    dialog.appendItems(items);
                    dialog.setLoadEnabled(!items.isEmpty());
                    adapter.appendData(items);
                });
            }

            @Override
            public void onItemSelected(int position) {
                int at = adapter.getData().indexOf(episodes.get(position));
                if (at >= 0) {
                    pager.scrollToPosition(at);
                    pager.post(() -> select(at));
                }
            }
        });
        dialog.show();
    }

    @Override
    public void insertItems(int offset, boolean hasMore, boolean isRefresh, List data) {
        adapter.insertData(offset, data);
    }

    @Override
    public void appendItems(int offset, boolean hasMore, boolean isRefresh, List data) {
        adapter.appendData(data);
    }

    @Override
    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    public void setLoadingMore(boolean isLoadingMore) {
        loading = isLoadingMore;
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getCount();
    }

    @Override
    public int getFirstPosition() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return current;
    }

    @Override
    public void setUserVisible(boolean isUserVisible) {
        if (isUserVisible) {
            adapter.resumeHolder();
        } else {
            adapter.onUserInvisible();
        }
    }

    @Override
    public void setPaused(boolean paused) {
        setUserVisible(!paused);
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public void onItemClick(View sender, DrawItem item) {
    }

    @Override
    public void onItemAvatarClick(View sender, DrawItem item) {
    }

    @Override
    public void onVideoInfoUpdated(DrawVideoData videoData) {
    }

    @Override
    public VideoEventDispatcher getAdReporter() {
        return dispatcher;
    }

    @Override
    public int getTabType() {
        return 0;
    }

    @Override
    public String getEnterFrom() {
        return category;
    }

    @Override
    public int getListPosition() {
        return current;
    }

    @Override
    public void onVideoPlayStateChanged(boolean isPlay) {
    }

    @Override
    public void onItemSelected(Object item) {
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void notifyPageRendered() {
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {
    }

    @Override
    public String getItemLabel(DrawItem drawItem) {
        return drawItem.getSource();
    }
}
