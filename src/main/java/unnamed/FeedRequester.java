/*
 * Sends the feed's requests on one OkHttp client, and every answer goes through send. send
 * enqueues the call, reads the body on OkHttp's thread and posts the outcome to the main thread.
 * Each caller passes a Parser that turns the body, or its data element, into the callback's
 * result. onFailed carries isCodeError true only when the server answered with a status other than
 * 200. Network, HTTP and parse failures carry false.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The content feed's client for its server (the host that ApiUrls names): the news pages, the
 * feed settings, dislikes and the feed's event log. Answers come as {"status", "msg", "data"}
 * and reach the callbacks on the main thread.
 */
public class FeedRequester {
    private static final FeedRequester INSTANCE = new FeedRequester();
    private static final Gson GSON = new Gson();

    /**
     * Allows 10 s to connect and 15 s to read, shared by every request.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FeedRequester getInstance() {
        return INSTANCE;
    }

    /** One page of a channel's news. */
    public void requestFeed(ApiCallback<NewsResponse> callback, RequestParams params, Map<String, Object> extraParams) {
        HttpUrl.Builder url = HttpUrl.get(ApiUrls.getStreamUrl()).newBuilder();
        for (Map.Entry<String, String> param : params.toMap().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        if (extraParams != null) {
            for (Map.Entry<String, Object> param : extraParams.entrySet()) {
                // Values become text with String.valueOf, so null becomes "null", and a key
                // already in params is added a second time, not replaced.
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        // NewsResponse.parse gets the whole body, not just its data element.
        send(new Request.Builder().url(url.build()).build(), (body, data) -> NewsResponse.parse(body), callback);
    }

    /** The feed settings, applied to SettingsManager when they arrive. */
    public void requestSettings() {
        send(new Request.Builder().url(ApiUrls.getSettingsUrl()).build(),
                (body, data) -> GSON.fromJson(data, SettingsResponse.class),
                new HttpRequestManager.ResultCallback<SettingsResponse>() {
                    @Override
                    public void onSuccess(SettingsResponse result, int status, String msg) {
                        // Settings change only when data parsed to an object; a failed request is
                        // ignored and SettingsManager is left untouched.
                        if (result != null) {
                            SettingsManager.getInstance().update(result);
                        }
                    }

                    @Override
                    public void onFailed(boolean isCodeError, int code, String msg) {
                    }
                });
    }

    /** Posts a form; the answer's data goes to the callback as parsed JSON (maps, lists). */
    public void post(String url, Map<String, String> form, HttpRequestManager.ResultCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // A null field value is sent as an empty string.
            body.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        send(new Request.Builder().url(url).post(body.build()).build(),
                (text, data) -> data == null ? null : GSON.fromJson(data, Object.class), callback);
    }

    private interface Parser {
        Object parse(String body, JsonElement data);
    }

    @SuppressWarnings("unchecked")
    private void send(Request request, final Parser parser, final HttpRequestManager.ResultCallback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures report code -1, which ErrorMessages shows as its network-error
                // text.
                main.post(() -> callback.onFailed(false, -1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() blocks and can be read only once, so the body is read here on OkHttp's
                // thread before any branch uses it.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // An HTTP error passes the HTTP code, with the raw body as msg.
                    main.post(() -> callback.onFailed(false, response.code(), body));
                    return;
                }
                try {
                    JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                    // A non-JSON or non-object body, a missing status or a non-numeric status each
                    // throws, and the catch below turns it into onFailed.
                    int status = answer.get("status").getAsInt();
                    String msg = answer.has("msg") ? answer.get("msg").getAsString() : "";
                    if (status != 200) {
                        // A status of 404 in an HTTP 200 answer becomes onFailed(true, 404, msg).
                        main.post(() -> callback.onFailed(true, status, msg));
                        return;
                    }
                    // A parser throwing on data of the wrong shape lands in the same catch, with
                    // isCodeError false and the HTTP code.
                    Object result = parser.parse(body, answer.get("data"));
                    main.post(() -> callback.onSuccess(result, status, msg));
                } catch (RuntimeException e) {
                    main.post(() -> callback.onFailed(false, response.code(), String.valueOf(e)));
                }
            }
        });
    }
}
