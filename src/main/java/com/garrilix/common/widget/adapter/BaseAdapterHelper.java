/*
 * Caches a row's child views by id, so each id's view tree walk happens at most once while it
 * finds a view. setText and setVisible return the helper, so calls can be chained inside an
 * adapter's onUpdate.
 */
package com.garrilix.common.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** One row's views, found once by id and kept. */
public class BaseAdapterHelper {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        this.itemView = itemView;
    }

    /** The row's root view. */
    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The caller's assignment picks T, so a wrong type fails there with a ClassCastException
        // rather than here.
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Hidden views use INVISIBLE, so they keep their space and the row's layout does not
        // shift.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
