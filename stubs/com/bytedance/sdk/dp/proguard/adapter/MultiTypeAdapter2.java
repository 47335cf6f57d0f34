/*
 * Stand-in for the content feed SDK's multi-type list adapter
 * (com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2, not served): each entry gets a holder
 * from the factory (entries without one are left out), whose layout makes the row; setItems adds
 * to the end. Taps on a row go to both listeners; insertions and removals to the change listener.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.holder.BaseItemHolder;
import com.bytedance.sdk.dp.proguard.holder.ItemFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter2 extends RecyclerView.Adapter<com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2> {
    public interface ItemListener {
        void onItemClick(View view, Object item, com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 holder, int position);

        boolean onItemLongClick(View view, Object item, com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 holder, int position);
    }

    public interface ItemClickListener extends ItemListener {
    }

    public interface DataChangeListener {
        void onRangeInserted(int positionStart, int itemCount);

        void onRangeRemoved(int positionStart, int itemCount);
    }

    private final ItemFactory factory;
    private final List<Object> items = new ArrayList<>();
    private final List<BaseItemHolder> holders = new ArrayList<>();
    private final Map<RecyclerView.ViewHolder, BaseItemHolder> bound = new HashMap<>();
    private ItemListener itemListener;
    private ItemListener itemClickListener;
    private DataChangeListener dataChangeListener;

    public MultiTypeAdapter2(ItemFactory factory) {
        this.factory = factory;
    }

    /** Adds the entries at the end. */
    public void setItems(List list) {
        insertItems(items.size(), list);
    }

    public void addItem(Object item) {
        List<Object> one = new ArrayList<>();
        one.add(item);
        insertItems(items.size(), one);
    }

    public void insertItems(int position, List list) {
        if (list == null) {
            return;
        }
        int at = Math.max(0, Math.min(position, items.size()));
        int count = 0;
        for (Object item : list) {
            BaseItemHolder holder = factory.createItemHolder(item);
            if (holder != null) {
                items.add(at + count, item);
                holders.add(at + count, holder);
                count++;
            }
        }
        if (count > 0) {
            notifyItemRangeInserted(at, count);
            if (dataChangeListener != null) {
                dataChangeListener.onRangeInserted(at, count);
            }
        }
    }

    public void removeItem(Object item) {
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        items.remove(index);
        holders.remove(index);
        notifyItemRemoved(index);
        if (dataChangeListener != null) {
            dataChangeListener.onRangeRemoved(index, 1);
        }
    }

    public void clearItems() {
        int count = items.size();
        items.clear();
        holders.clear();
        notifyDataSetChanged();
        if (count > 0 && dataChangeListener != null) {
            dataChangeListener.onRangeRemoved(0, count);
        }
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public List<Object> getItems() {
        return items;
    }

    /** Each entry's holder, at the entry's position. */
    public List<BaseItemHolder> getHolders() {
        return holders;
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        dataChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        return new BaseViewHolder2(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 viewHolder, int position) {
        BaseItemHolder holder = holders.get(position);
        bound.put(viewHolder, holder);
        holder.bindViewHolder(viewHolder);
        viewHolder.itemView.setOnClickListener(v -> {
            int at = viewHolder.getBindingAdapterPosition();
            if (at >= 0 && at < items.size()) {
                for (ItemListener listener : listeners()) {
                    listener.onItemClick(v, items.get(at), viewHolder, at);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(v -> {
            int at = viewHolder.getBindingAdapterPosition();
            boolean handled = false;
            if (at >= 0 && at < items.size()) {
                for (ItemListener listener : listeners()) {
                    handled |= listener.onItemLongClick(v, items.get(at), viewHolder, at);
                }
            }
            return handled;
        });
    }

    @Override
    public void onViewRecycled(@NonNull com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 viewHolder) {
        BaseItemHolder holder = bound.remove(viewHolder);
        if (holder != null) {
            holder.onViewRecycled(viewHolder);
        }
    }

    private List<ItemListener> listeners() {
        List<ItemListener> listeners = new ArrayList<>();
        if (itemListener != null) {
            listeners.add(itemListener);
        }
        if (itemClickListener != null) {
            listeners.add(itemClickListener);
        }
        return listeners;
    }
}
