/*
 * Stand-in for the content feed SDK's list row holder as its newer rows name it
 * (com.bytedance.sdk.dp.proguard.adapter.BaseViewHolder2, not served): the row holder that
 * MultiTypeAdapter2 makes.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.view.View;

public class BaseViewHolder2 extends com.bytedance.sdk.dp.proguard.holder.BaseViewHolder2 {
    public BaseViewHolder2(View itemView) {
        super(itemView);
    }
}
