/*
 * Stand-in for the content feed SDK's public reward ("luck") scenes (com.bytedance.sdk.dp.DPLuck,
 * not served).
 */
package com.bytedance.sdk.dp;

public class DPLuck {
    public static final String SCENE_NEWS_FEED_ONE_TAB = "news_feed_one_tab";
}
