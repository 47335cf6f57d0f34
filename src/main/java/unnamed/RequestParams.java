/*
 * Collects a news page request's fields through setters that store strings under fixed keys, and
 * toMap hands the live map to the package's request code. Insertion order is kept, and setting a
 * key again replaces its value in place.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** One news page request: which channel and category, and why (open, refresh, loadmore). */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public static RequestParams obtain() {
        return new RequestParams();
    }

    public void setChannel(String channel) {
        put("channel", channel);
    }

    public void setCategory(String category) {
        put("category", category);
    }

    /** "open", "refresh" or "loadmore". */
    public void setAction(String action) {
        put("action", action);
    }

    /**
     * Stored as decimal text, e.g. 2 becomes "2".
     */
    public void setRefreshType(int page) {
        put("refresh_type", String.valueOf(page));
    }

    public void setFeedType(String feedType) {
        put("feed_type", feedType);
    }

    public void setScene(String scene) {
        put("scene", scene);
    }

    Map<String, String> toMap() {
        return params;
    }

    /**
     * A null value is skipped rather than removing an earlier one, so a field once set cannot be
     * cleared.
     */
    private void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
