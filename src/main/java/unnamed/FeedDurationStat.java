/*
 * Sends one stay_category event through EventBuilder with the category, scene and duration as
 * given and the two flags as 1 or 0; from_gid is sent even without a banner.
 */
package unnamed;

import java.util.Map;

/** Reports how long a news feed stayed on screen. */
public class FeedDurationStat {
    public static void reportDuration(String category, String scene, long duration, Map<String, Object> extra,
                                      boolean firstLoad, boolean hasBanner, long bannerFromGroupId) {
        EventBuilder.create(category, "stay_category", scene, extra)
                .put("duration", duration)
                .put("is_first", firstLoad ? 1 : 0)
                .put("has_banner", hasBanner ? 1 : 0)
                .put("from_gid", bannerFromGroupId)
                .send();
    }
}
