/*
 * Stand-in for the content feed SDK's list entry holder (com.bytedance.sdk.dp.proguard.holder.BaseItemHolder,
 * not served): one entry's data, the layout of its row and how it binds the row.
 */
package com.bytedance.sdk.dp.proguard.holder;

public abstract class BaseItemHolder<T> {
    protected T item;

    public BaseItemHolder(T item) {
        this.item = item;
    }

    public Object getData() {
        return item;
    }

    public abstract int getLayoutId();

    public abstract void bindViewHolder(BaseViewHolder2 holder);

    /** The row is given to another entry. */
    public void onViewRecycled(BaseViewHolder2 holder) {
    }
}
