/*
 * Contract a draw feed screen provides on top of BaseView: inserting or appending loaded items
 * with offset, has-more and refresh flags, toggling loading states, reading items and positions,
 * and setting visibility and pause state.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.BaseView;

import java.util.List;

public interface DrawFragmentView extends BaseView {
    void insertItems(int offset, boolean hasMore, boolean isRefresh, List data);

    void appendItems(int offset, boolean hasMore, boolean isRefresh, List data);

    void setLoading(boolean isLoading);

    void setLoadingMore(boolean isLoadingMore);

    Object getItem(int position);

    int getItemCount();

    int getFirstPosition();

    int getCurrentPosition();

    void setUserVisible(boolean isUserVisible);

    void setPaused(boolean paused);

    long getLoadTime();

    @Override
    Context getContext();

}
