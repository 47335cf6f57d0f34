/*
 * Stand-in for the content feed SDK's horizontal card scroll listener under its obfuscated name
 * (com.bytedance.sdk.dp.host.core.view.rv.b, not served): a = where the list's last entry stands
 * (its left edge) while it is in view, and whether scrolling has stopped; ₜ = the first visible
 * page when a scroll settles (true) or flings (false).
 */
package com.bytedance.sdk.dp.host.core.view.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class b extends RecyclerView.OnScrollListener {

    protected void a(int distanceX, boolean stop) {
    }

    protected void ₜ(boolean isScrollEnd, int pageIndex) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        View last = lastView(recyclerView);
        if (last != null && dx != 0) {
            a(last.getLeft(), false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View last = lastView(recyclerView);
            if (last != null) {
                a(last.getLeft(), true);
            }
            ₜ(true, first);
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ₜ(false, first);
        }
    }

    private static View lastView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm == null ? null : lm.findViewByPosition(lm.getItemCount() - 1);
    }
}
