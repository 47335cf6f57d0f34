/*
 * Binds a stuck row by placing the StickItem's prepared view into a container capped at half the
 * screen height.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.view.ViewGroup;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.MaxHeightFrameLayout;
import com.bytedance.sdk.dp.proguard.adapter.BaseItemHolder;
import com.bytedance.sdk.dp.proguard.adapter.BaseViewHolder2;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.StickItem;

class NewsStickHolder extends BaseItemHolder<StickItem> {

    public NewsStickHolder(StickItem item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_news_item_stick_view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder) {
        MaxHeightFrameLayout frameLayout = (MaxHeightFrameLayout) holder.findViewById(R.id.ttdp_container);
        // The cap applies even when there is no view to show. A view can have only one parent, so
        // the item's view is detached from any former parent and the container is emptied before
        // the view is added.
        frameLayout.setMaxHeight(DisplayUtils.getScreenHeight(InnerManager.getContext()) / 2);
        if (item == null || item.view == null) {
            return;
        }
        try {
            if (item.view.getParent() != null) {
                ViewGroup parent = (ViewGroup) item.view.getParent();
                parent.removeView(item.view);
            }
            frameLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        frameLayout.addView(item.view);
    }

}
