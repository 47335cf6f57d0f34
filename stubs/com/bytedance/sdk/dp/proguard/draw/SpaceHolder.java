/*
 * Stand-in for the content feed SDK's draw-feed spacer page (com.bytedance.sdk.dp.proguard.draw.SpaceHolder,
 * not served): an empty page.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.AdListener;

class SpaceHolder extends DrawHolder<Object> {
    SpaceHolder(int tabType, AdListener ad, DrawAdapter.DrawItemCallback callback, DPWidgetDrawParams params) {
    }

    @Override
    protected Object getLayoutId() {
        return new View(InnerManager.getContext());
    }
}
