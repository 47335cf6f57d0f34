/*
 * Turns a list of items into RecyclerView rows that all inflate the same layout. Each row's holder
 * wraps its view in a BaseAdapterHelper, and binding passes that helper, the item and the position
 * to the subclass's onUpdate. The items live in the adapter's own ArrayList, filled by addAll, so
 * changing the caller's list later does not change the rows. replaceAll swaps the whole content.
 * The click handler is set once when a holder is created and reads the row's position only at the
 * moment of the tap.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter whose rows are one layout, filled by onUpdate; taps go to one listener. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View view, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * The helper is built once per holder, so every rebind of a recycled row reuses it instead
         * of making a new one.
         */
        final BaseAdapterHelper helper;

        Holder(View itemView) {
            super(itemView);
            helper = new BaseAdapterHelper(itemView);
        }
    }

    private final Context context;
    private final int layoutId;
    /**
     * A null list, given to the constructor or to replaceAll, leaves this empty rather than null,
     * so getItemCount returns 0.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /** Shows or hides a row's view; subclasses may also resize it. */
    public void setVisibility(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // The whole data set is reported as changed because the new list may share nothing with
        // the old one, so no per-item animations run.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> {
            // The position is read at tap time because the holder is recycled for other rows. It
            // is NO_POSITION while the row is being removed or an update is pending, and such taps
            // are dropped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(holder, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        onUpdate(holder.helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
