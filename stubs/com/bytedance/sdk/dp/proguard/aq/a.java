/*
 * Stand-in for the content feed SDK's card list adapter under its obfuscated name
 * (com.bytedance.sdk.dp.proguard.aq.a, not served): keeps its own copy of the entries (ܛ), tells
 * the change listener (u209c: a = inserted, b = removed, a() = replaced) and the click listener
 * (uf88: ڄ = tap, ℚ = long press). Subclasses make and fill the rows.
 */
package com.bytedance.sdk.dp.proguard.aq;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class a extends RecyclerView.Adapter<com.bytedance.sdk.dp.proguard.ar.a> {
    public interface u209c {
        void a(int start, int itemCount);

        void b(int start, int itemCount);

        void a();
    }

    public interface uf88 {
        void ڄ(View view, Object item, com.bytedance.sdk.dp.proguard.ar.a holder, int position);

        boolean ℚ(View view, Object item, com.bytedance.sdk.dp.proguard.ar.a holder, int position);
    }

    private final List<Object> items = new ArrayList<>();
    private u209c dataChangeListener;
    private uf88 cardClickListener;

    /** Fills a row with its entry. */
    protected abstract void onBind(com.bytedance.sdk.dp.proguard.ar.a holder, Object item, int position);

    public List<Object> ܛ() {
        return items;
    }

    public void setItems(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.a();
        }
    }

    public void insert(int position, Object item) {
        items.add(position, item);
        notifyItemInserted(position);
        if (dataChangeListener != null) {
            dataChangeListener.a(position, 1);
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        if (dataChangeListener != null) {
            dataChangeListener.b(position, 1);
        }
    }

    public void clear() {
        setItems(null);
    }

    public void setDataChangeListener(u209c listener) {
        dataChangeListener = listener;
    }

    public void setCardClickListener(uf88 listener) {
        cardClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final com.bytedance.sdk.dp.proguard.ar.a holder, int position) {
        onBind(holder, items.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (cardClickListener != null && at >= 0) {
                cardClickListener.ڄ(v, items.get(at), holder, at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            return cardClickListener != null && at >= 0 && cardClickListener.ℚ(v, items.get(at), holder, at);
        });
    }
}
