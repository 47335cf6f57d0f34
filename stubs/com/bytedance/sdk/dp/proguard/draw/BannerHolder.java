/*
 * Stand-in for the content feed SDK's draw-feed banner page (com.bytedance.sdk.dp.proguard.draw.BannerHolder,
 * not served).
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.AdListener;

class BannerHolder extends DrawHolder<Object> {
    BannerHolder(int tabType, AdListener ad, DrawAdapter.DrawItemCallback callback, DPWidgetDrawParams params) {
    }

    @Override
    protected Object getLayoutId() {
        TextView view = new TextView(InnerManager.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText("精彩推荐");
        return view;
    }
}
