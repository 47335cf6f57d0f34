/*
 * Stand-in for the content feed SDK's news row base (com.bytedance.sdk.dp.proguard.news.ItemHolder,
 * not served): a row of the news list with its context and its adapter's click listener; its
 * margins are set before each bind.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.proguard.adapter.BaseItemHolder;
import com.bytedance.sdk.dp.proguard.adapter.BaseViewHolder2;

import unnamed.DrawItem;

abstract class ItemHolder<T> extends BaseItemHolder<T> {
    interface OnItemClickListener {
        /** A null view asks for the entry to be taken out of the list. */
        void onItemClick(View view, DrawItem item);
    }

    protected Context context;
    protected OnItemClickListener listener;

    ItemHolder(T item) {
        super(item);
    }

    public void adjustItemMargins(View itemView) {
    }

    @Override
    public void bindViewHolder(BaseViewHolder2 holder) {
        adjustItemMargins(holder.itemView);
        super.bindViewHolder(holder);
    }
}
