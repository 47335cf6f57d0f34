/*
 * Keeps its own copy of the item list and inflates the row layout only when the list view offers
 * no recycled row. It stores a BaseAdapterHelper in each new row's tag, so a recycled row keeps
 * its cached views. getView binds every row by passing that helper, the item and its position to
 * the subclass's onUpdate.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter (for a GridView or ListView) whose rows are one layout, filled by onUpdate. */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    /**
     * This is a private copy, so later changes to the caller's list do not reach the adapter;
     * replaceAll swaps the items and refreshes the view.
     */
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when replaceAll reorders the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            // With attachToRoot false, the list view adds the row itself, but the parent still
            // supplies layout params for the row's root.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            helper = new BaseAdapterHelper(convertView);
            convertView.setTag(helper);
        } else {
            // Each recycled row was made by the branch above, so its tag holds the helper that was
            // created with it.
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        onUpdate(helper, getItem(position), position);
        return convertView;
    }
}
