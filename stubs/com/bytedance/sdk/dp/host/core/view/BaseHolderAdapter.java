/*
 * Stand-in for the content feed SDK's page adapter (com.bytedance.sdk.dp.host.core.view.BaseHolderAdapter,
 * not served): a list of entries, each shown by a holder of its view type that makes its page from
 * its layout and binds it (once made, then on each bind) until the page is recycled. getAdapter()
 * gives the RecyclerView adapter for a vertical pager.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHolderAdapter {
    protected final Context context;
    protected final List<Object> dataList = new ArrayList<>();
    private final Pages pages = new Pages();

    public BaseHolderAdapter(Context context) {
        this.context = context;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pages;
    }

    protected abstract ViewHolder onCreateHolder(ViewGroup parent, int viewType, int pos);

    protected abstract void onBindHolder(ViewHolder holder, Object data, int pos, boolean isMultiPayloads);

    protected int getItemViewType(int position) {
        return 0;
    }

    public void setData(List items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        pages.notifyDataSetChanged();
    }

    public void appendData(List items) {
        insertData(dataList.size(), items);
    }

    public void insertData(int position, List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        dataList.addAll(position, items);
        pages.notifyItemRangeInserted(position, items.size());
    }

    public Object removeItem(int position) {
        if (position < 0 || position >= dataList.size()) {
            return null;
        }
        Object removed = dataList.remove(position);
        pages.notifyItemRemoved(position);
        return removed;
    }

    public List<Object> getData() {
        return dataList;
    }

    public Object getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public int getCount() {
        return dataList.size();
    }

    protected void notifyRangeRemoved(int positionStart, int itemCount) {
        pages.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /** The holder of the page a RecyclerView holds at a position, if that page is made. */
    public static ViewHolder holderAt(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder page = recyclerView.findViewHolderForAdapterPosition(position);
        return page instanceof Page ? ((Page) page).holder : null;
    }

    /** Makes one entry's page and binds it. */
    public abstract static class ViewHolder {
        public View itemView;
        private boolean made;

        /** A layout resource id, or the View itself. */
        protected abstract Object getLayoutId();

        /** Binds the entry; first is true on the first bind after the page was made. */
        protected void onBindData(Object data, int position, boolean first) {
        }

        protected void onRecycled() {
        }
    }

    static class Page extends RecyclerView.ViewHolder {
        final ViewHolder holder;

        Page(View view, ViewHolder holder) {
            super(view);
            this.holder = holder;
        }
    }

    private class Pages extends RecyclerView.Adapter<Page> {
        @Override
        public int getItemViewType(int position) {
            return BaseHolderAdapter.this.getItemViewType(position);
        }

        @NonNull
        @Override
        public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = onCreateHolder(parent, viewType, RecyclerView.NO_POSITION);
            Object layout = holder.getLayoutId();
            holder.itemView = layout instanceof View ? (View) layout
                    : LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
            return new Page(holder.itemView, holder);
        }

        @Override
        public void onBindViewHolder(@NonNull Page page, int position) {
            Object data = dataList.get(position);
            page.holder.onBindData(data, position, !page.holder.made);
            page.holder.made = true;
            onBindHolder(page.holder, data, position, false);
        }

        @Override
        public void onViewRecycled(@NonNull Page page) {
            page.holder.onRecycled();
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
