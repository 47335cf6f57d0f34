/*
 * Holds one feed entry as Gson fills it from the server's JSON. Fields with @SerializedName take
 * those keys, and the others are matched by their own names. The type tests read two fields: the
 * int cell_type decides ads, and content_type decides live, card and video. The nested objects
 * (stats, author, cover, tags, episode, user) stay null when the JSON lacks them, and only
 * getLikeCount guards against that. state is transient, so Gson skips it and only setState sets
 * it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the content feed as its server sends it (see ItemParser): an article, a video, a
 * live room, a video card or an ad cell (cell_type 1871).
 */
public class DrawItem {
    /** The cell type of ad entries. */
    public static final int CELL_TYPE_AD = 1871;

    @SerializedName("group_id")
    private long groupId;
    @SerializedName("item_id")
    private long itemId;
    private String title;
    private String source;
    @SerializedName("source_tag")
    private String sourceTag;
    private String category;
    @SerializedName("cell_type")
    private int cellType;
    /** "article", "video", "live_cell" or "card". */
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("is_stick")
    private boolean stick;
    @SerializedName("is_blocked")
    private boolean blocked;
    @SerializedName("video_duration")
    private int videoDuration;
    @SerializedName("video_size")
    private long videoSize;
    @SerializedName("cover_list")
    private List<String> coverList;
    private Stats stats;
    private Author author;
    private Cover cover;
    private List<Tag> tags;
    @SerializedName("episode")
    private EpisodeInfo episodeInfo;
    private UserInfo2 user;
    private transient int state;

    public boolean isAd() {
        return cellType == CELL_TYPE_AD;
    }

    public boolean isAdItem() {
        return isAd();
    }

    public boolean isLive() {
        return "live_cell".equals(contentType);
    }

    public boolean isCard() {
        return "card".equals(contentType);
    }

    public boolean isVideo() {
        return "video".equals(contentType);
    }

    public boolean isStick() {
        return stick;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * True only for content_type video with a positive video_duration; a missing duration leaves
     * 0, so that entry is not playable.
     */
    public boolean isPlayable() {
        return isVideo() && videoDuration > 0;
    }

    /**
     * Ads never get the dislike dialog; every other entry does, blocked or stuck or not.
     */
    public boolean canShowDislikeDialog() {
        return !isAd();
    }

    public long getGroupId() {
        return groupId;
    }

    public long getItemId() {
        return itemId;
    }

    /** The key an ad request for this entry is made under. */
    public String getItemKey() {
        // The group id as decimal text, so 12345 gives "12345", and entries sharing a group id
        // share a key.
        return String.valueOf(groupId);
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * Returns content_type, not the int cell_type; ad checks go through isAd.
     */
    public String getCellType() {
        return contentType;
    }

    public String getCategory() {
        return category;
    }

    public String getContentType() {
        return contentType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    /** The video's length in seconds. */
    public long getDuration() {
        // The same value as getVideoDuration, widened to long.
        return videoDuration;
    }

    public long getLikeCount() {
        // 0 when the JSON had no stats object.
        return stats == null ? 0 : stats.likeCount;
    }

    public Stats getStats() {
        return stats;
    }

    public Author getAuthor() {
        return author;
    }

    public Cover getCover() {
        return cover;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public EpisodeInfo getEpisodeInfo() {
        return episodeInfo;
    }

    public UserInfo2 getUser() {
        return user;
    }

    public void setState(int state) {
        this.state = state;
    }

    public static class Stats {
        /**
         * Package-private so getLikeCount can read it directly.
         */
        @SerializedName("like_count")
        long likeCount;
    }

    public static class Author {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Cover {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Tag {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /** The entry's place in a series ("合集"): the series id and the episode number. */
    public static class EpisodeInfo {
        @SerializedName("mix_id")
        private String mixId;
        /**
         * 0 when the JSON has no index.
         */
        private int index;

        public String getMixId() {
            return mixId;
        }

        public int getIndex() {
            return index;
        }
    }
}
