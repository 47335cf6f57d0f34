/*
 * Stand-in for the content feed SDK's news banner entry (com.bytedance.sdk.dp.proguard.news.BannerGroupItem,
 * not served): the banner's entries at the head of the news list.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.view.DPBanner;

import java.util.List;

class BannerGroupItem {
    final List<DPBanner.BannerItem> banners;

    BannerGroupItem(List<DPBanner.BannerItem> banners) {
        this.banners = banners;
    }
}
