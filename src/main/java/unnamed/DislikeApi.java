/*
 * Builds one dislike form from the entry's category, group id, item id and reason id, posts it
 * through FeedRequester to the item-action URL, and hands the answer unchanged to the caller's
 * callback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Tells the feed server that the reader dislikes an entry, and why. */
public class DislikeApi {
    public static void sendDislike(String category, String groupId, String itemId, DislikeReason reason,
                                   ApiCallback<ApiResponse<Object>> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("action", "dislike");
        form.put("category", category);
        form.put("group_id", groupId);
        form.put("item_id", itemId);
        // A null reason still sends the reason field, as an empty string.
        form.put("reason", reason == null ? "" : String.valueOf(reason.getId()));
        FeedRequester.getInstance().post(ApiUrls.getItemActionUrl(), form, callback);
    }
}
