/*
 * Keeps app-wide display, layout and feature settings in one lazily created singleton. It starts
 * from hard-coded defaults and a built-in channel list, then update copies a server settings
 * response into the fields one section at a time. A null section is skipped, so the defaults or
 * earlier values stay in place. The getters turn 0/1 integer flags into booleans, pass colour
 * strings through DisplayUtils with fallbacks, and convert KB sizes into bytes. The
 * personalised-recommendation flag is the only value read from and written to shared preferences,
 * and changing it also posts an event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bytedance.sdk.dp.proguard.event.PersonalRecEvent;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.SpUtils;
import org.json.JSONObject;

public class SettingsManager {
    /**
     * Volatile is required by the double-checked locking in getInstance, so a thread that skips
     * the lock never sees a reference to a half-built instance.
     */
    private static volatile SettingsManager instance;
    /**
     * Columns, rows and spacing come in groups of three per layout kind (thumb, video, gallery,
     * small, large), and applyGlobalConfig replaces a group only when that layout entry is
     * present.
     */
    private int thumbColumns = 4;
    private int thumbRows = 5;
    private int thumbSpacing = 5;
    private int videoColumns = 4;
    private int videoRows = 5;
    private int videoSpacing = 5;
    private int galleryColumns = 4;
    private int galleryRows = 5;
    private int gallerySpacing = 5;
    private int smallColumns = 3;
    private int smallRows = 3;
    private int smallSpacing = 3;
    private int largeColumns = 4;
    private int largeRows = 5;
    private int largeSpacing = 5;
    /**
     * The title and author fields are filled from the Title and Author layout entries' getColumns,
     * getRows and getSpacing, in that order.
     */
    private int titleLines = 1;
    private int titleMaxLines = 3;
    private int titleMargin = 3;
    private int authorLines = 3;
    private int authorMaxLines = 3;
    private int authorMargin = 3;
    /**
     * Sizes are in KB. imageCacheKb starts at -1, so getImageCacheBytes returns the 524288000-byte
     * fallback until applyAdConfig sets it; the 800 KB defaults give 819200 bytes.
     */
    private int imageCacheKb = -1;
    private int feedCacheKb = 800;
    private int videoCacheKb = 800;
    private int audioCacheKb = 800;
    private int diskCacheKb = 800;
    /**
     * getMaxHeightPx replaces a negative value with 1440.
     */
    private int maxHeightPx = 1440;
    /**
     * isSplitLayout is true only for 2, so the default of 1 reads as false.
     */
    private int layoutType = 1;
    /**
     * pageSize and maxItemCount are only ever assigned positive values, so they stay at least 1.
     */
    private int pageSize = 25;
    private int maxItemCount = 400;
    /**
     * Assigned only from the validated branch in applyAdConfig, so it always lies in (0, 1].
     */
    private double ratio = 0.4;
    private long timeoutMs = 3000L;
    /**
     * Each colour string is passed through DisplayUtils.getColorOrDefault by its getter, with the
     * same literal as its fallback.
     */
    private String mainColor = "#f04142";
    private String accentColor = "#f04142";
    private String highlightColor = "#f04142";
    private String backgroundColor = "#fff2f2";
    private String titleColor = "#f04142";
    private String textColor = "#222222";
    private String shadowColor = "#0a202225";
    private String iconColor = "#ffffff";
    private String tagColor = "#ec494c";
    private String subtextColor = "#222222";
    private String hintColor = "#999999";
    private String captionColor = "#999999";
    private String alertColor = "#FA3E40";
    private String borderColor = "#000000";
    private int cornerRadius = 24;
    /**
     * Integer flags are read as on only when equal to 1, except enableCache, which is on for any
     * nonzero value.
     */
    private int autoPlay = 0;
    private int showTopBar = 0;
    private int refreshInterval = 60;
    /**
     * isGridLayout is true only for 2, which is also the default.
     */
    private int layoutMode = 2;
    private int enableAd = 1;
    private int sliceIndex = 0;
    /**
     * Stored in seconds; getRetryGapMs multiplies by 1000.
     */
    private int retryGapSec = 2;
    private int startTabIndex = -1;
    private int lastChannelIndex = -1;
    private int activeTabIndex = -1;
    private int lastPlayPos = -1;
    private int autoRefresh = 1;
    private int refreshPeriodSec = 60;
    private int cacheVersion = 0;
    private int lastChannelId = -1;
    private int cacheWindowSec = 60;
    private int pageFlipSec = 30;
    /**
     * The tab style values are replaced together from the TabStyle section in applyChannelConfig.
     */
    private int headerHeight = 17;
    private int tabTextSize = 12;
    private int tabIconSize = 15;
    private int tabPaddingDp = 15;
    private int tabSpacing = 13;
    private int tabHeight = 14;
    private int tabSelectedSize = 17;
    private int tabUnselectedSize = 12;
    private int tabIndicatorHeight = 12;
    /**
     * Filled only by putChannelTitle; no apply method touches this map, so update never clears it.
     */
    private Map<String, String> channelTitles = new HashMap<>();
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Read from shared preferences under "personalRec" with default 1 when the singleton is built;
     * setPersonalRec writes the same key.
     */
    private int personalRec = SpUtils.getSp().getInt("personalRec", 1);
    private int showOnboarding = 0;
    private int sessionCount = 0;
    private int enableFeed = 1;
    private int enableVideo = 1;
    private int enableLike = 1;
    private int enableComment = 1;
    private int enableShare = 1;
    private int enableDownload = 1;
    private int enableFollow = 1;
    private int enableCollect = 0;
    private int enableRecommend = 1;
    private int showBanner = 0;
    private int enableSearch = 0;
    private int showTopAd = 0;
    private int showAdBanner = 1;
    private int enableLoadMore = 1;
    private int onlineFlag = 1;
    private int showWelcome = 0;
    private int showSplash = 0;
    private int gridSpan = 4;
    private int listSpan = 4;
    private int cardSpan = 8;
    private int thumbQuality = 70;
    private int imageQuality = 70;
    private int videoQuality = 50;
    private int preloadCount = 1;
    private int dedupeMode = 1;
    private int enableCache = 1;
    private int enableTopTab = 1;
    private int enableAutoScroll = 1;
    private int launchCount = 1;
    private int preloadAhead = 1;
    /**
     * These start as immutable empty lists and are later replaced by whatever lists FeedConfig
     * returns.
     */
    private List<String> pinnedChannels = Collections.emptyList();
    private List<String> preloadChannels = Collections.emptyList();
    /**
     * Mutable list seeded by initChannels. applyChannelConfig refills it in place, so the list
     * object handed out by getChannelList stays the same object.
     */
    private List<ConfigResponse.ChannelTab> channelTabs = new ArrayList<>();
    /**
     * Keyed by channel key. Only JSONObject values are used by getChannelList. applyAdConfig
     * replaces the whole map on every update.
     */
    private java.util.Map<String, Object> channelConfigs = new HashMap<>();
    private List<String> blockedTags = new ArrayList<>();
    private List<String> blockedChannels = new ArrayList<>();
    private boolean enableRefresh = true;
    private boolean enableTrack = true;
    private boolean enableSafeMode = true;
    private int showDebug = 0;
    private int showPoster = 0;

    /**
     * Seeds the default tabs so getChannelList has a list before any update arrives.
     */
    private SettingsManager() {
        initChannels();
    }

    /**
     * Double-checked locking: the unsynchronised check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null response changes nothing. The colour, tab-list, tab-style and layout sub-sections are
     * each applied only when present, and each replaces all of its fields at once. showOnboarding
     * and sessionCount are copied whenever the response itself is non-null.
     */
    private void applyChannelConfig(ConfigResponse response) {
        if (response == null) {
            return;
        }
        if (response.getColors() != null) {
            mainColor = response.getColors().getMainColor();
            accentColor = response.getColors().getAccentColor();
            highlightColor = response.getColors().getHighlightColor();
            backgroundColor = response.getColors().getBackgroundColor();
            titleColor = response.getColors().getTitleColor();
            textColor = response.getColors().getTextColor();
            shadowColor = response.getColors().getShadowColor();
            iconColor = response.getColors().getIconColor();
            tagColor = response.getColors().getTagColor();
            subtextColor = response.getColors().getSubtextColor();
            hintColor = response.getColors().getHintColor();
            captionColor = response.getColors().getCaptionColor();
            alertColor = response.getColors().getAlertColor();
        }
        if (response.getChannelTabs() != null) {
            // Clearing and refilling instead of assigning a new list keeps earlier references from
            // getChannelList in step. An empty incoming list leaves no tabs.
            channelTabs.clear();
            channelTabs.addAll(response.getChannelTabs());
        }
        if (response.getTabStyle() != null) {
            headerHeight = response.getTabStyle().getHeaderHeight();
            tabTextSize = response.getTabStyle().getTabTextSize();
            tabIconSize = response.getTabStyle().getTabIconSize();
            tabSpacing = response.getTabStyle().getTabSpacing();
            tabHeight = response.getTabStyle().getTabHeight();
            tabPaddingDp = response.getTabStyle().getTabPaddingDp();
            tabSelectedSize = response.getTabStyle().getTabSelectedSize();
            tabUnselectedSize = response.getTabStyle().getTabUnselectedSize();
            tabIndicatorHeight = response.getTabStyle().getTabIndicatorHeight();
        }
        if (response.getLayout() != null) {
            gridSpan = response.getLayout().getGridSpan();
            listSpan = response.getLayout().getListSpan();
            showBanner = response.getLayout().getShowBanner();
            borderColor = response.getLayout().getBorderColor();
        }
        showOnboarding = response.getShowOnboarding();
        sessionCount = response.getSessionCount();
    }

    /**
     * Once the response is non-null, every field is overwritten without checks. Lists are taken by
     * reference, so a null list from the response becomes a null return from the matching getter.
     */
    private void applyFeedConfig(FeedConfig response) {
        if (response == null) {
            return;
        }
        enableFeed = response.getEnableFeed();
        enableVideo = response.getEnableVideo();
        enableLike = response.getEnableLike();
        enableComment = response.getEnableComment();
        enableShare = response.getEnableShare();
        enableFollow = response.getEnableFollow();
        enableDownload = response.getEnableDownload();
        enableCollect = response.getEnableCollect();
        enableRecommend = response.getEnableRecommend();
        enableSearch = response.getEnableSearch();
        showTopAd = response.getShowTopAd();
        showAdBanner = response.getShowAdBanner();
        enableLoadMore = response.getEnableLoadMore();
        onlineFlag = response.getOnlineFlag();
        showWelcome = response.getShowWelcome();
        blockedTags = response.getBlockedTags();
        blockedChannels = response.getBlockedChannels();
        preloadCount = response.getPreloadCount();
        dedupeMode = response.getDedupeMode();
        timeoutMs = response.getTimeoutMs();
        cornerRadius = response.getCornerRadius();
        pinnedChannels = response.getPinnedChannels();
        preloadChannels = response.getPreloadChannels();
        enableTopTab = response.getEnableTopTab();
        enableCache = response.getEnableCache();
        enableAutoScroll = response.getEnableAutoScroll();
        enableRefresh = response.isEnableRefresh();
        enableTrack = response.isEnableTrack();
        showDebug = response.getShowDebug();
        enableSafeMode = response.isEnableSafeMode();
        showPoster = response.getShowPoster();
    }

    /**
     * Values are read from PlaybackState getters whose names differ from the fields they fill.
     * Only pageSize, maxItemCount and ratio are validated.
     */
    private void applyAdConfig(PlaybackState response) {
        if (response == null) {
            return;
        }
        response.getTotal();
        response.getSpeed();
        cardSpan = response.getDelay();
        response.getSize();
        imageCacheKb = response.getRank();
        feedCacheKb = response.getIndex();
        videoCacheKb = response.getLimit();
        audioCacheKb = response.getCount();
        diskCacheKb = response.getMode();
        maxHeightPx = response.getStep();
        showSplash = response.getFlag();
        // A non-positive offset keeps the default: offset 0 gives 25, offset 30 gives 30.
        pageSize = response.getOffset() > 0 ? response.getOffset() : 25;
        maxItemCount = response.getPosition() > 0 ? response.getPosition() : 400;
        // The ratio must be in (0, 1]: 0.7 is kept, while 0 or 1.5 gives 0.4.
        ratio = response.getRatio() > 0 && response.getRatio() <= 1 ? response.getRatio() : 0.4;
        // Without a data section, the map becomes empty, so getChannelList falls back to the
        // default tabs for every key.
        if (response.getData() != null) {
            channelConfigs = response.getData().getParams();
        } else {
            channelConfigs = new HashMap<>();
        }
    }

    /**
     * Only the three quality values change, and only when the quality section is present.
     */
    private void applyPrefetchConfig(PrefetchConfig response) {
        if (response == null) {
            return;
        }
        if (response.getQuality() != null) {
            thumbQuality = response.getQuality().getThumbQuality();
            imageQuality = response.getQuality().getImageQuality();
            videoQuality = response.getQuality().getVideoQuality();
        }
    }

    private void applyBlockConfig(BlockConfig response) {
        if (response == null) {
            return;
        }
        response.getBlocked();
    }

    /**
     * Appends 30 default tabs, each made from a display title and a channel key, with "__all__"
     * first. The list is not cleared here, so a second call would duplicate every tab.
     */
    private void initChannels() {
        channelTabs.add(new ConfigResponse.ChannelTab("推荐", "__all__"));
        channelTabs.add(new ConfigResponse.ChannelTab("视频", "video"));
        channelTabs.add(new ConfigResponse.ChannelTab("热点", "news_hot"));
        channelTabs.add(new ConfigResponse.ChannelTab("社会", "news_society"));
        channelTabs.add(new ConfigResponse.ChannelTab("娱乐", "news_entertainment"));
        channelTabs.add(new ConfigResponse.ChannelTab("科技", "news_tech"));
        channelTabs.add(new ConfigResponse.ChannelTab("懂车帝", "news_car"));
        channelTabs.add(new ConfigResponse.ChannelTab("财经", "news_finance"));
        channelTabs.add(new ConfigResponse.ChannelTab("军事", "news_military"));
        channelTabs.add(new ConfigResponse.ChannelTab("体育", "news_sports"));
        channelTabs.add(new ConfigResponse.ChannelTab("宠物", "news_pet"));
        channelTabs.add(new ConfigResponse.ChannelTab("人文", "news_culture"));
        channelTabs.add(new ConfigResponse.ChannelTab("国际", "news_world"));
        channelTabs.add(new ConfigResponse.ChannelTab("时尚", "news_fashion"));
        channelTabs.add(new ConfigResponse.ChannelTab("游戏", "news_game"));
        channelTabs.add(new ConfigResponse.ChannelTab("旅游", "news_travel"));
        channelTabs.add(new ConfigResponse.ChannelTab("历史", "news_history"));
        channelTabs.add(new ConfigResponse.ChannelTab("探索", "news_discovery"));
        channelTabs.add(new ConfigResponse.ChannelTab("美食", "news_food"));
        channelTabs.add(new ConfigResponse.ChannelTab("养生", "news_regimen"));
        channelTabs.add(new ConfigResponse.ChannelTab("健康", "news_health"));
        channelTabs.add(new ConfigResponse.ChannelTab("育儿", "news_baby"));
        channelTabs.add(new ConfigResponse.ChannelTab("故事", "news_story"));
        channelTabs.add(new ConfigResponse.ChannelTab("美文", "news_essay"));
        channelTabs.add(new ConfigResponse.ChannelTab("教育", "news_edu"));
        channelTabs.add(new ConfigResponse.ChannelTab("房产", "news_house"));
        channelTabs.add(new ConfigResponse.ChannelTab("职场", "news_career"));
        channelTabs.add(new ConfigResponse.ChannelTab("摄影", "news_photography"));
        channelTabs.add(new ConfigResponse.ChannelTab("动漫", "news_comic"));
        channelTabs.add(new ConfigResponse.ChannelTab("星座", "news_astrology"));
    }

    /**
     * Each layout entry maps its columns, rows and spacing onto one field group; the title and
     * author entries reuse those same three getters for lines, max lines and margin. The scalar
     * settings after the layout block are copied without checks whenever the response is non-null.
     */
    private void applyGlobalConfig(GlobalConfig response) {
        if (response == null) {
            return;
        }
        if (response.getLayout() != null) {
            if (response.getLayout().getThumb() != null) {
                thumbColumns = response.getLayout().getThumb().getColumns();
                thumbRows = response.getLayout().getThumb().getRows();
                thumbSpacing = response.getLayout().getThumb().getSpacing();
            }
            if (response.getLayout().getVideo() != null) {
                videoColumns = response.getLayout().getVideo().getColumns();
                videoRows = response.getLayout().getVideo().getRows();
                videoSpacing = response.getLayout().getVideo().getSpacing();
            }
            if (response.getLayout().getGallery() != null) {
                galleryColumns = response.getLayout().getGallery().getColumns();
                galleryRows = response.getLayout().getGallery().getRows();
                gallerySpacing = response.getLayout().getGallery().getSpacing();
            }
            if (response.getLayout().getSmall() != null) {
                smallColumns = response.getLayout().getSmall().getColumns();
                smallRows = response.getLayout().getSmall().getRows();
                smallSpacing = response.getLayout().getSmall().getSpacing();
            }
            if (response.getLayout().getLarge() != null) {
                largeColumns = response.getLayout().getLarge().getColumns();
                largeRows = response.getLayout().getLarge().getRows();
                largeSpacing = response.getLayout().getLarge().getSpacing();
            }
            if (response.getLayout().getTitle() != null) {
                titleLines = response.getLayout().getTitle().getColumns();
                titleMaxLines = response.getLayout().getTitle().getRows();
                titleMargin = response.getLayout().getTitle().getSpacing();
            }
            if (response.getLayout().getAuthor() != null) {
                authorLines = response.getLayout().getAuthor().getColumns();
                authorMaxLines = response.getLayout().getAuthor().getRows();
                authorMargin = response.getLayout().getAuthor().getSpacing();
            }
        }
        refreshInterval = response.getRefreshInterval();
        autoPlay = response.getAutoPlay();
        showTopBar = response.getShowTopBar();
        layoutMode = response.getLayoutMode();
        layoutType = response.getLayoutType();
        response.getTabCount();
        activeTabIndex = response.getActiveTabIndex();
        lastPlayPos = response.getLastPlayPos();
        autoRefresh = response.getAutoRefresh();
        refreshPeriodSec = response.getRefreshPeriodSec();
        startTabIndex = response.getStartTabIndex();
        lastChannelIndex = response.getLastChannelIndex();
        cacheVersion = response.getCacheVersion();
        lastChannelId = response.getLastChannelId();
        cacheWindowSec = response.getCacheWindowSec();
        pageFlipSec = response.getPageFlipSec();
        launchCount = response.getLaunchCount();
        preloadAhead = response.getPreloadAhead();
        enableAd = response.getEnableAd();
        sliceIndex = response.getSliceIndex();
        retryGapSec = response.getRetryGapSec();
    }

    /**
     * The response itself must be non-null, since getGlobalConfig is called on it directly. The
     * six sections write to separate fields, so no section overwrites another's values.
     */
    public void update(SettingsResponse response) {
        applyGlobalConfig(response.getGlobalConfig());
        applyBlockConfig(response.getBlockConfig());
        applyChannelConfig(response.getConfigResponse());
        applyFeedConfig(response.getFeedConfig());
        applyAdConfig(response.getPlaybackState());
        applyPrefetchConfig(response.getPrefetchConfig());
    }

    public int getGalleryRows() {
        return galleryRows;
    }

    public boolean isEnableAutoScroll() {
        return enableAutoScroll == 1;
    }

    // Cache sizes are configured in KB; a negative value falls back to 500 MB.
    public int getDiskCacheBytes() {
        // Example: diskCacheKb 800 gives 819200 bytes, and -1 gives the 524288000 fallback; 0
        // gives 0.
        return diskCacheKb <= -1 ? 524288000 : diskCacheKb * 1024;
    }

    public int getThumbSpacing() {
        return thumbSpacing;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore == 1;
    }

    public void setAutoPlay(int autoPlay) {
        // Negative values are ignored, and an equal value leaves the field untouched.
        if (autoPlay > -1) {
            if (this.autoPlay != autoPlay) {
                this.autoPlay = autoPlay;
            }
        }
    }

    public int getTabUnselectedSize() {
        return tabUnselectedSize;
    }

    public int getStartTabIndex() {
        return startTabIndex;
    }

    public String getTitleColor() {
        // Falls back to the same colour the field starts with.
        return DisplayUtils.getColorOrDefault(titleColor, "#f04142");
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public String getMainColor() {
        return DisplayUtils.getColorOrDefault(mainColor, "#f04142");
    }

    public int getTabIconSize() {
        return tabIconSize;
    }

    public int getAudioCacheBytes() {
        return audioCacheKb <= -1 ? 524288000 : audioCacheKb * 1024;
    }

    public boolean isEnableFeed() {
        return enableFeed == 1;
    }

    public int getThumbRows() {
        return thumbRows;
    }

    public boolean isShowBanner() {
        return showBanner == 1;
    }

    public String getHighlightColor() {
        return DisplayUtils.getColorOrDefault(highlightColor, "#f04142");
    }

    /** The refresh toast's text: the icon colour. */
    public String getToastTextColor() {
        return DisplayUtils.getColorOrDefault(iconColor, "#ffffff");
    }

    /** The refresh toast's background: the main colour. */
    public String getToastBgColor() {
        return DisplayUtils.getColorOrDefault(mainColor, "#f04142");
    }

    public int getDedupeMode() {
        return dedupeMode;
    }

    public void setPreloadCount(int preloadCount) {
        // No validation is done, and the next FeedConfig in update overwrites this value.
        this.preloadCount = preloadCount;
    }

    public boolean isShowSplash() {
        return showSplash == 1;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * True only for 2; layoutMode is set by applyGlobalConfig.
     */
    public boolean isGridLayout() {
        return layoutMode == 2;
    }

    public int getAuthorMargin() {
        return authorMargin;
    }

    public int getLastChannelIndex() {
        return lastChannelIndex;
    }

    // Uses the per-key channel config when present, otherwise the default tabs.
    public List<ConfigResponse.ChannelTab> getChannelList(String channelKey) {
        JSONObject config = null;
        // instanceof is false for a missing key or a null value, so both cases return the default
        // tabs.
        if (channelConfigs.get(channelKey) instanceof JSONObject) {
            config = (JSONObject) channelConfigs.get(channelKey);
        }
        if (config == null) {
            // Returns the live channelTabs list, not a copy.
            return channelTabs;
        }
        // A per-key config builds a new list on each call through ChannelParser.
        return ChannelParser.parseChannels(config);
    }

    public boolean isEnableVideo() {
        return enableVideo == 1;
    }

    public int getLastChannelId() {
        return lastChannelId;
    }

    public boolean isEnableCache() {
        // Any nonzero value counts: 2 gives true here, while enableFeed 2 would give false.
        return enableCache != 0;
    }

    public int getVideoColumns() {
        return videoColumns;
    }

    public boolean isEnableSearch() {
        return enableSearch == 1;
    }

    public int getLargeSpacing() {
        return largeSpacing;
    }

    public String getHintColor() {
        return DisplayUtils.getColorOrDefault(hintColor, "#999999");
    }

    public boolean isShowTopBar() {
        return showTopBar == 1;
    }

    public String getCaptionColor() {
        return DisplayUtils.getColorOrDefault(captionColor, "#999999");
    }

    public String getSubtextColor() {
        return DisplayUtils.getColorOrDefault(subtextColor, "#222222");
    }

    public boolean isEnableTrack() {
        return enableTrack;
    }

    public String getIconColor() {
        return DisplayUtils.getColorOrDefault(iconColor, "#ffffff");
    }

    public int getCacheWindowSec() {
        return cacheWindowSec;
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public boolean isEnableDownload() {
        return enableDownload == 1;
    }

    public int getTabIndicatorHeight() {
        return tabIndicatorHeight;
    }

    public boolean isEnableShare() {
        return enableShare == 1;
    }

    public List<String> getPreloadChannels() {
        return preloadChannels;
    }

    public boolean isShowPoster() {
        return showPoster == 1;
    }

    public int getGallerySpacing() {
        return gallerySpacing;
    }

    public int getImageCacheBytes() {
        // Stays at the fallback until applyAdConfig reads a value of 0 or more from getRank.
        return imageCacheKb <= -1 ? 524288000 : imageCacheKb * 1024;
    }

    public int getLargeRows() {
        return largeRows;
    }

    public boolean isShowAdBanner() {
        return showAdBanner == 1;
    }

    public int getVideoSpacing() {
        return videoSpacing;
    }

    public int getVideoCacheBytes() {
        return videoCacheKb <= -1 ? 524288000 : videoCacheKb * 1024;
    }

    public int getLastPlayPos() {
        return lastPlayPos;
    }

    public boolean isShowWelcome() {
        return showWelcome == 1;
    }

    public int getPageFlipSec() {
        return pageFlipSec;
    }

    public int getTitleMargin() {
        return titleMargin;
    }

    public int getTabSelectedSize() {
        return tabSelectedSize;
    }

    public String getTagColor() {
        return DisplayUtils.getColorOrDefault(tagColor, "#ec494c");
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public int getMaxHeightPx() {
        // Only negatives fall back: -5 gives 1440, while 0 is returned as 0.
        return maxHeightPx < 0 ? 1440 : maxHeightPx;
    }

    public boolean isEnableFollow() {
        return enableFollow == 1;
    }

    public int getThumbQuality() {
        return thumbQuality;
    }

    public int getPageSize() {
        // Always positive, because applyAdConfig substitutes 25 for any non-positive offset.
        return pageSize;
    }

    public boolean isShowOnboarding() {
        return showOnboarding == 1;
    }

    public boolean isEnableSafeMode() {
        return enableSafeMode;
    }

    public int getVideoRows() {
        return videoRows;
    }

    public String getChannelTitle(String channel) {
        // Returns null for a channel that was never put.
        return channelTitles.get(channel);
    }

    public String getAccentColor() {
        return DisplayUtils.getColorOrDefault(accentColor, "#f04142");
    }

    public double getRatio() {
        // Always in (0, 1]; the default is 0.4.
        return ratio;
    }

    public int getPersonalRec() {
        return personalRec;
    }

    public boolean isSplitLayout() {
        return layoutType == 2;
    }

    public int getPreloadAhead() {
        return preloadAhead;
    }

    public int getSmallSpacing() {
        return smallSpacing;
    }

    public boolean isShowTopAd() {
        return showTopAd == 1;
    }

    public int getFeedCacheBytes() {
        // Example: feedCacheKb 800 gives 800 * 1024 = 819200 bytes.
        return feedCacheKb <= -1 ? 524288000 : feedCacheKb * 1024;
    }

    public List<String> getBlockedTags() {
        return blockedTags;
    }

    public boolean isAutoRefresh() {
        return autoRefresh == 1;
    }

    public int getThumbColumns() {
        return thumbColumns;
    }

    public boolean isEnableComment() {
        return enableComment == 1;
    }

    public void putChannelTitle(String key, String value) {
        // Overwrites any earlier title for the same key.
        channelTitles.put(key, value);
    }

    public int getGalleryColumns() {
        return galleryColumns;
    }

    public void setShowTopBar(int showTopBar) {
        // A negative value is ignored; otherwise the value is stored only if it differs.
        if (showTopBar > -1) {
            if (this.showTopBar != showTopBar) {
                this.showTopBar = showTopBar;
            }
        }
    }

    public int getTabPaddingDp() {
        return tabPaddingDp;
    }

    public boolean isEnableTopTab() {
        return enableTopTab == 1;
    }

    public boolean isEnableLike() {
        return enableLike == 1;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getTitleMaxLines() {
        return titleMaxLines;
    }

    public int getCardSpan() {
        return cardSpan;
    }

    public int getRefreshPeriodSec() {
        return refreshPeriodSec;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public boolean isOnlineMode() {
        return onlineFlag == 1;
    }

    public int getTabHeight() {
        return tabHeight;
    }

    public void putExtraParam(String key, String value) {
        // Overwrites any earlier value for the key.
        extraParams.put(key, value);
    }

    public boolean isEnableRecommend() {
        return enableRecommend == 1;
    }

    public boolean isEnableCollect() {
        return enableCollect == 1;
    }

    public int getTabSpacing() {
        return tabSpacing;
    }

    public int getRetryGapMs() {
        // The default of 2 seconds gives 2000.
        return retryGapSec * 1000;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setTopBarEnabled(int topBarEnabled) {
        // The same non-negative guard is also inside setShowTopBar, so this call only forwards the
        // value.
        if (topBarEnabled > -1) {
            setShowTopBar(topBarEnabled);
        }
    }

    public boolean isAutoPlay() {
        return autoPlay == 1;
    }

    public long getTimeoutMs() {
        // Defaults to 3000 until FeedConfig supplies a value, which is stored without checks.
        return timeoutMs;
    }

    public int getAuthorLines() {
        return authorLines;
    }

    public List<String> getBlockedChannels() {
        return blockedChannels;
    }

    public int getSmallColumns() {
        return smallColumns;
    }

    public void setAutoPlayFlag(int autoPlay) {
        // Forwards to setAutoPlay, which repeats the non-negative check.
        if (autoPlay > -1) {
            setAutoPlay(autoPlay);
        }
    }

    public int getActiveTabIndex() {
        return activeTabIndex;
    }

    public String getAlertColor() {
        return DisplayUtils.getColorOrDefault(alertColor, "#FA3E40");
    }

    public int getListSpan() {
        return listSpan;
    }

    public int getGridSpan() {
        return gridSpan;
    }

    public boolean isShowDebug() {
        return showDebug == 1;
    }

    public boolean isAdVisible() {
        // Reads enableAd, which applyGlobalConfig sets.
        return enableAd == 1;
    }

    public String getBackgroundColor() {
        return DisplayUtils.getColorOrDefault(backgroundColor, "#fff2f2");
    }

    /**
     * Updates memory first, then persists the value for the next launch, then notifies listeners.
     * There is no range or equality check, so every call writes and posts an event even when the
     * value is unchanged.
     */
    public void setPersonalRec(int personalRec) {
        this.personalRec = personalRec;
        SpUtils.getSp().put("personalRec", personalRec);
        EventBus.getInstance().post(new PersonalRecEvent(personalRec));
    }

    public String getBorderColor() {
        return DisplayUtils.getColorOrDefault(borderColor, "#000000");
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public int getLargeColumns() {
        return largeColumns;
    }

    public int getSmallRows() {
        return smallRows;
    }

    public int getAuthorMaxLines() {
        return authorMaxLines;
    }

    public String getShadowColor() {
        return DisplayUtils.getColorOrDefault(shadowColor, "#0a202225");
    }

    public int getTabTextSize() {
        return tabTextSize;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }

    public String getTextColor() {
        return DisplayUtils.getColorOrDefault(textColor, "#222222");
    }

    public int getTitleLines() {
        return titleLines;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

}
