/*
 * Holds one settings section that Gson reads from JSON. Each int field takes the key named in its
 * SerializedName annotation, and the nested layout object becomes a Layout whose fields each hold
 * a Grid. Nothing in the class ever assigns a field, so the values come only from deserialization
 * and callers read them through the getters. A key missing from the JSON leaves its int at 0 and
 * its object at null, so callers must null-check getLayout() and each Grid getter before use.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The settings section of list layout (columns, rows and spacing of each cell kind) and refresh. */
public class GlobalConfig {
    /**
     * Has no SerializedName, so Gson matches it to the JSON key "layout" by the field's own name,
     * and renaming this field changes the key it reads.
     */
    private Layout layout;
    /**
     * The annotation strings are the wire keys. Renaming a Java field below is harmless, but
     * editing a string stops that value from being read and leaves it at 0. For example,
     * {"refresh_interval": 30} makes getRefreshInterval() return 30.
     */
    @SerializedName("refresh_interval")
    private int refreshInterval;
    @SerializedName("auto_play")
    private int autoPlay;
    @SerializedName("show_top_bar")
    private int showTopBar;
    @SerializedName("layout_mode")
    private int layoutMode;
    @SerializedName("layout_type")
    private int layoutType;
    @SerializedName("tab_count")
    private int tabCount;
    @SerializedName("active_tab_index")
    private int activeTabIndex;
    @SerializedName("last_play_pos")
    private int lastPlayPos;
    @SerializedName("auto_refresh")
    private int autoRefresh;
    @SerializedName("refresh_period_sec")
    private int refreshPeriodSec;
    @SerializedName("start_tab_index")
    private int startTabIndex;
    @SerializedName("last_channel_index")
    private int lastChannelIndex;
    @SerializedName("cache_version")
    private int cacheVersion;
    @SerializedName("last_channel_id")
    private int lastChannelId;
    @SerializedName("cache_window_sec")
    private int cacheWindowSec;
    @SerializedName("page_flip_sec")
    private int pageFlipSec;
    @SerializedName("launch_count")
    private int launchCount;
    @SerializedName("preload_ahead")
    private int preloadAhead;
    @SerializedName("enable_ad")
    private int enableAd;
    @SerializedName("slice_index")
    private int sliceIndex;
    @SerializedName("retry_gap_sec")
    private int retryGapSec;

    /**
     * Null when the JSON has no layout object; Gson does not build an empty Layout in its place.
     */
    public Layout getLayout() {
        return layout;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public int getShowTopBar() {
        return showTopBar;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getActiveTabIndex() {
        return activeTabIndex;
    }

    public int getLastPlayPos() {
        return lastPlayPos;
    }

    public int getAutoRefresh() {
        return autoRefresh;
    }

    public int getRefreshPeriodSec() {
        return refreshPeriodSec;
    }

    public int getStartTabIndex() {
        return startTabIndex;
    }

    public int getLastChannelIndex() {
        return lastChannelIndex;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }

    public int getLastChannelId() {
        return lastChannelId;
    }

    public int getCacheWindowSec() {
        return cacheWindowSec;
    }

    public int getPageFlipSec() {
        return pageFlipSec;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public int getPreloadAhead() {
        return preloadAhead;
    }

    public int getEnableAd() {
        return enableAd;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

    public int getRetryGapSec() {
        return retryGapSec;
    }

    /** Each cell kind's grid; an absent kind is null. */
    public static class Layout {
        /**
         * Each field reads the JSON key of the same name. For example, {"layout": {"video":
         * {...}}} fills getVideo(), and every other kind stays null.
         */
        private Grid thumb;
        private Grid video;
        private Grid gallery;
        private Grid small;
        private Grid large;
        private Grid title;
        private Grid author;

        public Grid getThumb() {
            return thumb;
        }

        public Grid getVideo() {
            return video;
        }

        public Grid getGallery() {
            return gallery;
        }

        public Grid getSmall() {
            return small;
        }

        public Grid getLarge() {
            return large;
        }

        public Grid getTitle() {
            return title;
        }

        public Grid getAuthor() {
            return author;
        }
    }

    /**
     * Read from an object such as {"columns": 2, "rows": 3, "spacing": 8}, with each field keyed
     * by its own name. A missing key gives 0, so a grid with 0 columns or rows is a possible
     * value.
     */
    public static class Grid {
        private int columns;
        private int rows;
        private int spacing;

        public int getColumns() {
            return columns;
        }

        public int getRows() {
            return rows;
        }

        public int getSpacing() {
            return spacing;
        }
    }
}
