/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on the loopback address
 * that answers the calls the app makes (form posts to "<api>/<call name>", see the Retrofit
 * interfaces AppApi and CommonApi) in the envelope QdResponse reads: {"status":200,"msg":..,
 * "data":..}. It keeps each user's values (gold, steps, sign-in, lives, draws, withdrawals…) in
 * memory, so that what a call changes shows in the next answer. Each area of the app adds its calls
 * in a Routes class of its own, registered in start().
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** One call's handling: returns the payload, or throws {@link Failure} for a refused call. */
    public interface Route {
        Object handle(Call call) throws Failure;
    }

    /** A call as the server sees it: its form fields and headers, and its user's state. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final UserState user;

        Call(String path, Map<String, String> params, Map<String, String> headers, UserState user) {
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.user = user;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int orElse) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return orElse;
            }
        }
    }

    /** A refused call: answered with this status and message instead of 200. */
    public static class Failure extends Exception {
        public final int status;

        public Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private static BackendServer running;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> rawRoutes = new ConcurrentHashMap<>();
    private final Map<String, UserState> users = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server once per process on {@code port} (0 picks a free one); returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer(port);
            AppRoutes.register(backend);
            backend.server.start();
            running = backend;
        }
        return running.baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** The running server, for tests that look at or set a user's values. */
    public static synchronized BackendServer get() {
        return running;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** Answers {@code path} (e.g. "common/requestHomeConfig") with {@code route}. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers {@code path} with {@code route}'s payload as it is, without the envelope (an outside API). */
    public void rawRoute(String path, Route route) {
        rawRoutes.put(path, route);
    }

    /** The values kept for user {@code uid} ("" is the device's guest user). */
    public UserState user(String uid) {
        return users.computeIfAbsent(uid == null ? "" : uid, UserState::new);
    }

    /** A guest's values (user "") become user uid's, unless uid has values already; the guest starts anew. */
    public void signOver(UserState guest, String uid) {
        if (guest.uid.isEmpty() && !users.containsKey(uid) && users.remove("", guest)) {
            guest.uid = uid;
            users.put(uid, guest);
        }
    }

    /** Every user's values kept so far. */
    public java.util.Collection<UserState> users() {
        return users.values();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            params.putAll(parseForm(query));
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        Route raw = rawRoutes.get(path);
        if (raw != null) {
            try {
                send(exchange, 200, GSON.toJson(raw.handle(new Call(path, params, headers, user("")))));
            } catch (Failure failure) {
                send(exchange, failure.status, GSON.toJson(failure.getMessage()));
            }
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            send(exchange, 404, "{\"status\":404,\"msg\":\"no such call: " + path + "\"}");
            return;
        }
        String uid = params.containsKey("uid") && !params.get("uid").isEmpty() ? params.get("uid") : headers.get("uid");
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            UserState user = user(uid);
            Object data;
            synchronized (user) {
                data = route.handle(new Call(path, params, headers, user));
            }
            envelope.put("status", 200);
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (Failure failure) {
            envelope.put("status", failure.status);
            envelope.put("msg", failure.getMessage());
        } catch (RuntimeException e) {
            envelope.put("status", 500);
            envelope.put("msg", String.valueOf(e));
        }
        send(exchange, 200, GSON.toJson(envelope));
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
