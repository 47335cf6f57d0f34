/*
 * Stand-in for the content feed SDK's banner entry of host data (com.bytedance.sdk.dp.proguard.news.NativeBannerItem,
 * not served).
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;

class NativeBannerItem implements DPBanner.BannerItem {
    private final BaseNativeData data;

    NativeBannerItem(BaseNativeData data) {
        this.data = data;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }
}
