/*
 * Stand-in for the ByteDance content SDK's build information (com.bytedance.sdk.dp.core), which no
 * registry serves: whether the SDK runs in debug mode, and the article list text style the host
 * chose.
 */
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.DPSdkConfig;

public class DevInfo {
    public static boolean sIsDebug;
    public static DPSdkConfig.ArticleDetailListTextStyle sArticleDetailListFontStyle =
            DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
}
