package unnamed;

import com.google.gson.Gson;

import org.json.JSONObject;

/** Reads one feed entry of the server's (or the cache's) JSON; a video entry becomes a VideoItem. */
public class ItemParser {
    private static final Gson GSON = new Gson();

    public static DrawItem parseItem(JSONObject json) {
        Class<? extends DrawItem> type = "video".equals(json.optString("content_type")) ? VideoItem.class : DrawItem.class;
        return GSON.fromJson(json.toString(), type);
    }
}
