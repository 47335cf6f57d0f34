/*
 * Stand-in for the content feed SDK's list entry holder as its newer rows name it
 * (com.bytedance.sdk.dp.proguard.adapter.BaseItemHolder, not served). Rows override either
 * bindViewHolder or onBindViewHolder: the first hands on to the second.
 */
package com.bytedance.sdk.dp.proguard.adapter;

public abstract class BaseItemHolder<T> extends com.bytedance.sdk.dp.proguard.holder.BaseItemHolder<T> {

    public BaseItemHolder(T item) {
        super(item);
    }

    @Override
    public final void bindViewHolder(com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 holder) {
        bindViewHolder((BaseViewHolder2) holder);
    }

    public void bindViewHolder(BaseViewHolder2 holder) {
        onBindViewHolder(holder);
    }

    public void onBindViewHolder(BaseViewHolder2 holder) {
    }

    @Override
    public final void onViewRecycled(com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 holder) {
        onViewRecycled((BaseViewHolder2) holder);
    }

    public void onViewRecycled(BaseViewHolder2 holder) {
    }
}
