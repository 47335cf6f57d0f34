/*
 * Stand-in for the content feed SDK's public configuration (com.bytedance.sdk.dp.DPSdkConfig, not
 * served): the text size of the article lists.
 */
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }
}
