/*
 * Gson target for the feed settings: each JSON section maps to one typed field by its
 * @SerializedName key, and the getters return it as parsed. A section missing from the JSON stays
 * null, so callers check each getter for null before use.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The feed settings from the feed server, in sections; an absent section is null. */
public class SettingsResponse {
    @SerializedName("global_config")
    private GlobalConfig globalConfig;
    @SerializedName("block_config")
    private BlockConfig blockConfig;
    @SerializedName("channel_config")
    private ConfigResponse configResponse;
    @SerializedName("feed_config")
    private FeedConfig feedConfig;
    /**
     * The ad_config section is read into PlaybackState; the JSON key, not the field name, decides
     * what lands here.
     */
    @SerializedName("ad_config")
    private PlaybackState playbackState;
    @SerializedName("prefetch_config")
    private PrefetchConfig prefetchConfig;

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public BlockConfig getBlockConfig() {
        return blockConfig;
    }

    public ConfigResponse getConfigResponse() {
        return configResponse;
    }

    public FeedConfig getFeedConfig() {
        return feedConfig;
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    public PrefetchConfig getPrefetchConfig() {
        return prefetchConfig;
    }
}
