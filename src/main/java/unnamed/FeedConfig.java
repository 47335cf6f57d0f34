/*
 * Holds the feed settings that Gson fills from the server's JSON, each field under its
 * @SerializedName key. Most switches are ints and come back as the raw number, so callers compare
 * them to 1 themselves. Refresh, tracking and safe mode are JSON booleans instead. A key missing
 * from the JSON leaves an int at 0, a boolean false and a list null, so an absent switch reads as
 * off and the lists need null checks. The class has only getters, so nothing here changes a field
 * after parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The settings section of feed features (each 1 on, 0 off), timeouts and channel lists. */
public class FeedConfig {
    @SerializedName("enable_feed")
    private int enableFeed;
    @SerializedName("enable_video")
    private int enableVideo;
    @SerializedName("enable_like")
    private int enableLike;
    @SerializedName("enable_comment")
    private int enableComment;
    @SerializedName("enable_share")
    private int enableShare;
    @SerializedName("enable_follow")
    private int enableFollow;
    @SerializedName("enable_download")
    private int enableDownload;
    @SerializedName("enable_collect")
    private int enableCollect;
    @SerializedName("enable_recommend")
    private int enableRecommend;
    @SerializedName("enable_search")
    private int enableSearch;
    @SerializedName("show_top_ad")
    private int showTopAd;
    @SerializedName("show_ad_banner")
    private int showAdBanner;
    @SerializedName("enable_load_more")
    private int enableLoadMore;
    @SerializedName("online_flag")
    private int onlineFlag;
    @SerializedName("show_welcome")
    private int showWelcome;
    /**
     * A count rather than a switch; 0 when absent.
     */
    @SerializedName("preload_count")
    private int preloadCount;
    /**
     * A mode number taken as given; no value is checked here.
     */
    @SerializedName("dedupe_mode")
    private int dedupeMode;
    /**
     * A size kept as the raw number the server sent.
     */
    @SerializedName("corner_radius")
    private int cornerRadius;
    @SerializedName("enable_top_tab")
    private int enableTopTab;
    @SerializedName("enable_cache")
    private int enableCache;
    @SerializedName("enable_auto_scroll")
    private int enableAutoScroll;
    @SerializedName("show_debug")
    private int showDebug;
    @SerializedName("show_poster")
    private int showPoster;
    /**
     * Read as a long; a missing key leaves 0.
     */
    @SerializedName("timeout_ms")
    private long timeoutMs;
    /**
     * An absent or null array leaves this list null rather than empty.
     */
    @SerializedName("blocked_tags")
    private List<String> blockedTags;
    @SerializedName("blocked_channels")
    private List<String> blockedChannels;
    @SerializedName("pinned_channels")
    private List<String> pinnedChannels;
    @SerializedName("preload_channels")
    private List<String> preloadChannels;
    /**
     * These three expect true or false in the JSON, not 1 or 0 like the int switches.
     */
    @SerializedName("enable_refresh")
    private boolean enableRefresh;
    @SerializedName("enable_track")
    private boolean enableTrack;
    @SerializedName("enable_safe_mode")
    private boolean enableSafeMode;

    /**
     * The raw int, so a server value such as 2 comes back unchanged rather than as on or off.
     */
    public int getEnableFeed() {
        return enableFeed;
    }

    public int getEnableVideo() {
        return enableVideo;
    }

    public int getEnableLike() {
        return enableLike;
    }

    public int getEnableComment() {
        return enableComment;
    }

    public int getEnableShare() {
        return enableShare;
    }

    public int getEnableFollow() {
        return enableFollow;
    }

    public int getEnableDownload() {
        return enableDownload;
    }

    public int getEnableCollect() {
        return enableCollect;
    }

    public int getEnableRecommend() {
        return enableRecommend;
    }

    public int getEnableSearch() {
        return enableSearch;
    }

    public int getShowTopAd() {
        return showTopAd;
    }

    public int getShowAdBanner() {
        return showAdBanner;
    }

    public int getEnableLoadMore() {
        return enableLoadMore;
    }

    public int getOnlineFlag() {
        return onlineFlag;
    }

    public int getShowWelcome() {
        return showWelcome;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public int getDedupeMode() {
        return dedupeMode;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getEnableTopTab() {
        return enableTopTab;
    }

    public int getEnableCache() {
        return enableCache;
    }

    public int getEnableAutoScroll() {
        return enableAutoScroll;
    }

    public int getShowDebug() {
        return showDebug;
    }

    public int getShowPoster() {
        return showPoster;
    }

    /**
     * 0 when the settings carried no timeout_ms.
     */
    public long getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Returns the parsed list itself, so a caller's change alters this config.
     */
    public List<String> getBlockedTags() {
        return blockedTags;
    }

    public List<String> getBlockedChannels() {
        return blockedChannels;
    }

    public List<String> getPinnedChannels() {
        return pinnedChannels;
    }

    public List<String> getPreloadChannels() {
        return preloadChannels;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableTrack() {
        return enableTrack;
    }

    public boolean isEnableSafeMode() {
        return enableSafeMode;
    }
}
