/*
 * Bottom-sheet dialog that lists the episodes of a mix with pull-to-refresh and load-more, and
 * reports refreshes, load requests and episode picks to an OnMixDialogListener. initViews reads
 * title, episodeCount, items and selectedIndex once in onCreate, so they must be set before the
 * dialog is first shown. The refresh and load setters also update the refresh layout once it
 * exists. When refresh is disabled and the list is at its top, the intercept layout passes touches
 * to the dialog, which drags the content down and dismisses it past a quarter of its height. A
 * footer row ends the list whenever loading more is disabled.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.RecyclerScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.holder.BaseItemHolder;
import com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2;
import com.bytedance.sdk.dp.proguard.holder.ItemFactory;
import com.bytedance.sdk.dp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawItem;

public class DrawMixDialog extends Dialog {

    private DPInterceptLinearLayout interceptLayout;
    private DPRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View contentView;

    private OnMixDialogListener listener;
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter2 adapter;

    /**
     * Y of the previous move event; 0 means there is no previous point, and ACTION_UP resets it to
     * that.
     */
    private float lastTouchY;

    private String title;
    private int episodeCount;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;

    /**
     * Created lazily and reused, so indexOf and removeItem always find the same instance.
     */
    private MixFooterItem footerItem;

    public DrawMixDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * The footer is shown only when loading is disabled, and it is added only if absent, so
     * repeated calls never duplicate it. Before initViews the adapter is null and nothing happens;
     * initViews calls this at its end.
     */
    private void updateFooter() {
        if (footerItem == null) {
            footerItem = new MixFooterItem();
        }
        if (adapter != null) {
            if (loadEnabled) {
                adapter.removeItem(footerItem);
            } else {
                if (adapter.indexOf(footerItem) < 0) {
                    adapter.addItem(footerItem);
                }
            }
        }
    }

    /**
     * True only when refresh is disabled (otherwise the refresh layout owns the pull-down gesture)
     * and the list cannot scroll further up.
     */
    private boolean isAtTop() {
        return !refreshEnabled && recyclerView.getScrollY() <= 0 && !recyclerView.canScrollVertically(-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_mix_dialog_layout);
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable throwable) {
                // ignore
            }

        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isAtTop()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (lastTouchY > 0) {
                        float deltaY = event.getY() - lastTouchY;
                        contentView.scrollBy(0, - (int) deltaY);
                        if (contentView.getScrollY() > 0) {
                            contentView.scrollTo(0, 0);
                        }
                    }
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (contentView.getScrollY() < -interceptLayout.getHeight() / 4) {
                        dismiss();
                    }
                    contentView.scrollTo(0,0);
                    lastTouchY = 0;
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = -1;
                params.height = -1;
                getWindow().getDecorView().setPadding( 0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable throwable) {
                // ignore
            }
        }
    }

    /**
     * Acts only on a change. It updates both the refresh layout and the footer row.
     */
    public void setLoadEnabled(boolean enabled) {
        if (loadEnabled != enabled) {
            loadEnabled = enabled;
            if (refreshLayout != null) {
                refreshLayout.setLoadEnable(enabled);
            }
            updateFooter();
        }
    }

    /**
     * Called from onCreate; every field it reads must be set before then.
     */
    public void initViews() {
        contentView = findViewById(R.id.ttdp_dialog_layout);
        interceptLayout = findViewById(R.id.ttdp_content_layout);
        interceptLayout.setOnInterceptListener(new DPInterceptLinearLayout.OnInterceptListener() {
            @Override
            public boolean shouldIntercept() {
                return isAtTop();
            }
        });
        findViewById(R.id.ttdp_view_cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ttdp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleTv = findViewById(R.id.ttdp_draw_mix_dialog_title);
        // Formats the title and episodeCount into the header text.
        titleTv.setText(String.format("%s·更新至%d集", title, episodeCount));

        refreshLayout = findViewById(R.id.ttdp_refresh_layout);
        // Heights and offsets are given in dp and converted to pixels.
        refreshLayout.setRefreshHeight(DisplayUtils.dpToPx(50));
        refreshLayout.setPullToRefreshHeight(DisplayUtils.dpToPx(55));
        refreshLayout.setRefreshOffset(DisplayUtils.dpToPx(22));
        refreshLayout.setRefreshView(new DPDmtRefreshView(getContext()));
        refreshLayout.setOnRefreshListener(
                new DPRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                });
        refreshLayout.setLoadView(new DPDmtLoadView(getContext()));
        refreshLayout.setLoadHeight(DisplayUtils.dpToPx(60));
        refreshLayout.setLoadToRefreshHeight(DisplayUtils.dpToPx(70));
        refreshLayout.setLoadOffset(DisplayUtils.dpToPx(10));
        refreshLayout.setOnLoadListener(
                new DPRefreshLayout.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        if (listener != null) {
                            listener.onLoadMore();
                        }
                    }
                });
        refreshLayout.setRefreshEnable(refreshEnabled);
        refreshLayout.setLoadEnable(loadEnabled);

        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MultiTypeAdapter2(new ItemFactory() {
            @Nullable
            @Override
            public BaseItemHolder createItemHolder(@Nullable Object item) {
                if (item instanceof DrawItem) {
                    DrawMixDialogItem viewItem = new DrawMixDialogItem((DrawItem) item);
                    // Highlighting is decided when the holder is created, by comparing the item's
                    // index in items with selectedIndex.
                    if (selectedIndex == items.indexOf(item)) {
                        viewItem.setHighlighted(true);
                    }
                    return viewItem;
                } else if (item instanceof MixFooterItem) {
                    // The footer uses a static layout, so binding does nothing.
                    return new BaseItemHolder<MixFooterItem>((MixFooterItem) item) {
                        @Override
                        public void bindViewHolder(BaseViewHolder2 holder) {

                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.ttdp_draw_mix_dialog_footer_item_view;
                        }
                    };
                } else {
                    // Other item types get no holder.
                    return null;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            protected void onScrolledToBottom() {
                super.onScrolledToBottom();
                // Reaching the bottom also requests more, alongside the refresh layout's load
                // listener; both call onLoadMore.
                if (loadEnabled && listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Uses the list given to setItems before creation.
        adapter.setItems(items);
        adapter.setItemListener(new MultiTypeAdapter2.ItemListener() {
            @Override
            public void onItemClick(View view, Object item, BaseViewHolder2 itemHolder, int position) {
                // Only episode rows react to clicks; the footer is ignored. The listener is
                // notified before the dialog closes.
                if (item instanceof DrawItem) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object item, BaseViewHolder2 itemHolder, int position) {
                return false;
            }
        });
        // Scrolls to one row above the selection so the previous episode stays visible.
        // selectedIndex 5 gives 4, and -1 or 0 give 0.
        int position = Math.max(0, selectedIndex - 1);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
        updateFooter();
    }

    /**
     * Ignores null or empty input; otherwise hands the list to adapter.setItems. The adapter
     * exists only after initViews.
     */
    public void appendItems(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        adapter.setItems(items);
    }

    public void setLoading(boolean loading) {
        if ( refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    /**
     * Stores the reference used by initViews and by createItemHolder's indexOf; it has no effect
     * on an adapter that already exists.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void setListener(OnMixDialogListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (refreshLayout != null) {
            refreshLayout.setRefreshEnable(enabled);
        }
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * Ignores null or empty input. Needs the adapter, so it can only be called after onCreate.
     */
    public void insertItems(int position, List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        adapter.insertItems(position, items);
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Read by initViews and during holder creation; it does not re-highlight rows that are already
     * built.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface OnMixDialogListener {
        void onRefresh();
        void onLoadMore();
        void onItemSelected(int position);
    }

    /**
     * Marker type whose only use is to select the footer row's holder.
     */
    public static class MixFooterItem {

    }
}
