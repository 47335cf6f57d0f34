/*
 * Stand-in for the content feed SDK's banner (com.bytedance.sdk.dp.host.core.view.DPBanner, not
 * served): the type of its entries.
 */
package com.bytedance.sdk.dp.host.core.view;

public class DPBanner {
    /** One banner entry: the text it shows. */
    public interface BannerItem {
        String getTitle();
    }
}
