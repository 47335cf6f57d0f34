/*
 * Stand-in for the content feed SDK's card row holder under its obfuscated name
 * (com.bytedance.sdk.dp.proguard.ar.a, not served).
 */
package com.bytedance.sdk.dp.proguard.ar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.ViewHolder {
    public a(View itemView) {
        super(itemView);
    }
}
