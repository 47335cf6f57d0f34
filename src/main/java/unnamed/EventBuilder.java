/*
 * Collects one event's values in insertion order. send then posts a form holding the event name
 * and those values as one JSON string, through FeedRequester to the event-log URL. A failure is
 * only logged and is not retried.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One event of the content feed's statistics, sent to the feed server's event log
 * (ApiUrls.getUserActionLogUrl): its name, the screen it came from and its values.
 */
public class EventBuilder {
    private static final Gson GSON = new Gson();
    private final String event;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private EventBuilder(String event) {
        this.event = event;
    }

    /**
     * extra goes in first, so category_name and enter_from overwrite keys of the same name in it.
     * A null tag or from is skipped by put, which leaves extra's own value for that key.
     */
    public static EventBuilder create(String tag, String event, String from, Map<String, Object> extra) {
        EventBuilder builder = new EventBuilder(event);
        if (extra != null) {
            builder.params.putAll(extra);
        }
        builder.put("category_name", tag);
        builder.put("enter_from", from);
        return builder;
    }

    public EventBuilder put(String key, Object value) {
        // A null value is dropped, so any earlier value under that key stays.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public void send() {
        Map<String, String> form = new HashMap<>();
        form.put("event", event);
        form.put("params", GSON.toJson(params));
        FeedRequester.getInstance().post(ApiUrls.getUserActionLogUrl(), form, new HttpRequestManager.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int status, String msg) {
            }

            @Override
            public void onFailed(boolean isCodeError, int code, String msg) {
                com.bytedance.sdk.dp.utils.LG.d("EventBuilder", "event " + event + " not sent: " + msg);
            }
        });
    }
}
