/*
 * Stand-in for the content feed SDK's list row holder (com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2,
 * not served): a RecyclerView holder with view lookups by id.
 */
package com.bytedance.sdk.dp.proguard.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }
}
