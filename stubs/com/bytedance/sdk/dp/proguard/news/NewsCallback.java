/*
 * Stand-in for the content feed SDK's news request report (com.bytedance.sdk.dp.proguard.news.NewsCallback,
 * not served).
 */
package com.bytedance.sdk.dp.proguard.news;

interface NewsCallback {
    void onRequestDone(long elapsed, int type, int preferCache, int code, String scene);
}
