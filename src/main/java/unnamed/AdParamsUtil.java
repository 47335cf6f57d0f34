/*
 * Writes ad and feed-entry values into a map the caller owns, under fixed keys. putAdParams always
 * sets ad_id, request_id and category, and sets ad_name or group_id only when host or item is
 * non-null.
 */
package unnamed;

import java.util.Map;

/** Fills the values that the host's ad listener hears about a draw-feed ad. */
public class AdParamsUtil {

    public static void putAdParams(Map<String, Object> params, AdListener ad, DrawHolderHost host, DrawItem item) {
        params.put("ad_id", ad.getAdId());
        params.put("request_id", ad.getRequestId());
        params.put("category", ad.getCategoryId());
        // A null host or item leaves any earlier value under that key as it was.
        if (host != null) {
            params.put("ad_name", host.getName());
        }
        if (item != null) {
            params.put("group_id", item.getGroupId());
        }
    }

    public static void putDuration(long duration, Map<String, Object> params) {
        params.put("duration", duration);
    }

    public static void putProgress(long progress, Map<String, Object> params) {
        params.put("progress", progress);
    }
}
