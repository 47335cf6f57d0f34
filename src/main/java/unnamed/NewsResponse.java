package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A page of news from the feed server: its entries, its request id and the answer as sent. */
public class NewsResponse {
    private List<DrawItem> items = new ArrayList<>();
    private String rawJson;
    private String requestId;

    /** Reads the server's answer: {"req_id": .., "data": [entries]}. */
    static NewsResponse parse(String json) {
        NewsResponse response = new NewsResponse();
        response.rawJson = json;
        JSONObject answer = JSON.build(json);
        response.requestId = answer == null ? null : answer.optString("req_id", null);
        JSONArray data = JSON.getJsonArray(answer, "data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            if (entry != null) {
                response.items.add(ItemParser.parseItem(entry));
            }
        }
        return response;
    }

    public List<DrawItem> getItems() {
        return items;
    }

    public void setItems(List<DrawItem> items) {
        this.items = items;
    }

    public String getRawJson() {
        return rawJson;
    }

    public String getRequestId() {
        return requestId;
    }
}
