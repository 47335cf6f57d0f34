/*
 * Stand-in for the content feed's server (the host ApiUrls names, pointed at this backend): news
 * and video pages, the feed settings, dislikes and the feed's event log. Every page brings new
 * entries (group ids never repeat); a video page has a live room, an ad cell and the first two
 * episodes of a series ("mix_<n>", whose own category pages go on with its episodes); an entry the
 * user disliked is never sent again. Events are kept with the user.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class FeedRoutes {
    static final int PAGE_SIZE = 6;
    private static final AtomicLong GROUP_IDS = new AtomicLong(1000);
    private static final String[] TOPICS = {"城市绿道新开放", "春季健走指南", "早睡早起的好处", "家常菜三分钟学会",
            "周末短途游推荐", "科学补水小知识", "新能源车续航实测", "一分钟读懂理财"};
    private static final String[] SOURCES = {"健康日报", "生活周刊", "科技观察", "旅行笔记"};

    static void register(BackendServer server) {
        server.route("data/stream/v3/", call -> {
            String category = call.param("category");
            List<Map<String, Object>> page = new ArrayList<>();
            String mixId = "mix_" + GROUP_IDS.get();
            while (page.size() < PAGE_SIZE) {
                Map<String, Object> entry = category.startsWith("mix_") ? episode(category)
                        : "video".equals(category) ? video(page.size(), mixId) : news(category, page.size());
                if (!call.user.dislikedGroups.contains((Long) entry.get("group_id"))) {
                    page.add(entry);
                }
            }
            return page;
        });
        server.route("data/stream/item_action/v1/", call -> {
            if (!"dislike".equals(call.param("action"))) {
                throw new BackendServer.Failure(400, "unknown action");
            }
            call.user.dislikedGroups.add(Long.parseLong(call.param("group_id")));
            return new LinkedHashMap<>();
        });
        server.route("user/action/log/sdk/v1/", call -> {
            call.user.feedEvents.add(call.param("event"));
            return new LinkedHashMap<>();
        });
        server.route("sdk/settings/v1/", call -> settings());
    }

    private static Map<String, Object> entry(String category, String contentType, String title, String source) {
        Map<String, Object> entry = new LinkedHashMap<>();
        long id = GROUP_IDS.incrementAndGet();
        entry.put("group_id", id);
        entry.put("item_id", id);
        entry.put("category", category);
        entry.put("content_type", contentType);
        entry.put("cell_type", 0);
        entry.put("title", title);
        entry.put("source", source);
        entry.put("author", Collections.singletonMap("name", source));
        entry.put("stats", Collections.singletonMap("like_count", id * 37 % 20000));
        return entry;
    }

    /** An article, every third a video. */
    private static Map<String, Object> news(String category, int index) {
        long n = GROUP_IDS.get() + 1;
        String title = TOPICS[(int) (n % TOPICS.length)] + " · " + n;
        Map<String, Object> entry = entry(category, index % 3 == 2 ? "video" : "article", title, SOURCES[(int) (n % SOURCES.length)]);
        if (index % 3 == 2) {
            entry.put("video_duration", 30 + n % 90);
        }
        return entry;
    }

    /** A short video; the page's second entry is a live room, its fourth an ad, its last two a series. */
    private static Map<String, Object> video(int index, String mixId) {
        if (index == 3) {
            Map<String, Object> ad = entry("video", "ad", "广告", "广告");
            ad.put("cell_type", 1871);
            return ad;
        }
        Map<String, Object> entry = news("video", 2);
        if (index == 1) {
            entry.put("content_type", "live_cell");
        } else if (index >= 4) {
            entry.put("episode", episodeInfo(mixId, index - 3));
        }
        return entry;
    }

    private static final Map<String, Integer> EPISODES = new LinkedHashMap<>();

    /** The next episode of a series. */
    private static Map<String, Object> episode(String mixId) {
        int index;
        synchronized (EPISODES) {
            index = EPISODES.merge(mixId, 1, Integer::sum) + 2;
        }
        Map<String, Object> entry = news(mixId, 2);
        entry.put("title", "第" + index + "集");
        entry.put("episode", episodeInfo(mixId, index));
        return entry;
    }

    private static Map<String, Object> episodeInfo(String mixId, int index) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("mix_id", mixId);
        info.put("index", index);
        return info;
    }

    private static Map<String, Object> settings() {
        Map<String, Object> grid = new LinkedHashMap<>();
        grid.put("columns", 4);
        grid.put("rows", 6);
        grid.put("spacing", 5);
        Map<String, Object> global = new LinkedHashMap<>();
        global.put("layout", Collections.singletonMap("small", grid));
        global.put("refresh_interval", 60);
        global.put("auto_refresh", 1);
        global.put("enable_ad", 1);
        Map<String, Object> feed = new LinkedHashMap<>();
        for (String on : Arrays.asList("enable_feed", "enable_video", "enable_like", "enable_comment", "enable_share",
                "enable_follow", "enable_recommend", "show_ad_banner", "enable_load_more", "online_flag",
                "enable_top_tab", "enable_cache", "enable_auto_scroll", "show_poster")) {
            feed.put(on, 1);
        }
        feed.put("timeout_ms", 3000);
        feed.put("enable_refresh", true);
        feed.put("enable_track", true);
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("offset", 20);
        ad.put("position", 400);
        ad.put("ratio", 0.4);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("global_config", global);
        settings.put("feed_config", feed);
        settings.put("ad_config", ad);
        return settings;
    }
}
