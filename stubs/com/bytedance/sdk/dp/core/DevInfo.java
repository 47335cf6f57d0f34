/*
 * Stand-in for the content feed SDK's device/config info (com.bytedance.sdk.dp.core.DevInfo, not
 * served): the article list text style the host chose.
 */
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DevInfo {
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle =
            DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
}
