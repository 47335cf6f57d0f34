/*
 * Stand-in for the content feed SDK's list scroll listener
 * (com.bytedance.sdk.dp.host.core.view.rv.RecyclerScrollListener, not served): tells when a
 * vertical list nears its end (load more), reaches its end or its top, and stops scrolling.
 */
package com.bytedance.sdk.dp.host.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    /** Load more once no more than this many items are left below the last visible one. */
    protected int getLoadThreshold() {
        return 1;
    }

    protected void onLoadMore() {
    }

    protected void onScrolledToBottom() {
    }

    protected void onScrollTop() {
    }

    protected void onScrollEnd() {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollEnd();
            if (!recyclerView.canScrollVertically(-1)) {
                onScrollTop();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1 - getLoadThreshold()) {
            onLoadMore();
        }
        if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        }
    }
}
