/*
 * Turns a config JSON object into ChannelTab entries in array order; a missing channels array
 * gives an empty list, and elements that are not objects are skipped.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads a channel config's tab list: {"channels": [{"title", "key"}]}. */
public class ChannelParser {
    public static List<ConfigResponse.ChannelTab> parseChannels(JSONObject config) {
        List<ConfigResponse.ChannelTab> tabs = new ArrayList<>();
        JSONArray channels = config.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject channel = channels.optJSONObject(i);
            if (channel != null) {
                // optString gives an empty string rather than null for a missing title or key.
                tabs.add(new ConfigResponse.ChannelTab(channel.optString("title"), channel.optString("key")));
            }
        }
        return tabs;
    }
}
