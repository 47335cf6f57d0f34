/*
 * Stand-in for the content feed SDK's news statistics (com.bytedance.sdk.dp.proguard.news.NewsReporter,
 * not served): entries shown, entries the host filtered out and each page request, sent to the
 * feed server's event log.
 */
package com.bytedance.sdk.dp.proguard.news;

import java.util.Map;

import unnamed.DrawItem;
import unnamed.EventBuilder;

class NewsReporter implements NewsCallback {
    private final String category;
    private final Map<String, Object> extra;

    NewsReporter(String category, Map<String, Object> extra) {
        this.category = category;
        this.extra = extra;
    }

    void reportItemShow(DrawItem item, long requestTimeMs, long showDuration, String scene, boolean hasBanner,
                        long bannerFromGroupId) {
        EventBuilder.create(category, "client_show", scene, extra).put("group_id", item.getGroupId())
                .put("duration", showDuration).put("has_banner", hasBanner ? 1 : 0).put("from_gid", bannerFromGroupId).send();
    }

    void reportFiltered(long groupId, String scene) {
        EventBuilder.create(category, "host_filter", scene, extra).put("group_id", groupId).send();
    }

    @Override
    public void onRequestDone(long elapsed, int type, int preferCache, int code, String scene) {
        EventBuilder.create(category, "feed_request", scene, extra).put("duration", elapsed).put("type", type)
                .put("cache", preferCache).put("code", code).send();
    }
}
