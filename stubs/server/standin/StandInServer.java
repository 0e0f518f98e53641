/*
 * Stand-in for the app's own backend (the earn SDK's API: ApiService, ApiService2, ApiService3 and
 * the other Retrofit services), for runs and tests on this machine. It is a small HTTP server (the
 * JDK's com.sun.net.httpserver) on 127.0.0.1 that answers the JSON POSTs of the app from the
 * request and a small state it keeps (State: the registered devices and their users, and the
 * settings a test may change). Replies use the app's envelope
 * {"error": false, "errCode": "0000", "msg": "", "data": ...}; a handler that fails answers error
 * true with its code and message; an unknown path answers HTTP 404.
 *
 * Adding endpoints: each part has one class implementing StandInServer.Part (for example
 * StartEndpoints), whose register() calls server.post(path, handler) for its paths; add that
 * class to PARTS below. Handlers get the Request (path, JSON body, the caller's user by its
 * token or device id) and return the data of the reply, or throw Fail.
 *
 * Tests start it with StandInServer.start() and point the app at it with the system property
 * wz.api.url (ContentConfig); main() starts it for the start command and prints its address.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    /** Every part's endpoints; a part adds its class here. */
    static final List<Part> PARTS = Arrays.<Part>asList(new StartEndpoints(), new DramaEndpoints(), new WalletEndpoints(), new ScreensEndpoints(),
            new LoginEndpoints(), new LaborEndpoints(), new CoreTwoEndpoints(), new ActivitiesEndpoints(), new NodesEndpoints(),
            new NovelEndpoints(), new AdsEndpoints());

    public interface Part {
        void register(StandInServer server);
    }

    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    /** A refused request: the reply has error true, this code and message. */
    public static final class Fail extends Exception {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * A reply sent as this text itself, without the envelope: the hz ad layer's requests
     * (BaseApiClient) read the bare answer; a text starting with '<' goes as an HTML page.
     */
    public static final class Raw {
        final String text;

        public Raw(String text) {
            this.text = text;
        }
    }

    public static final class Request {
        public final String path;
        public final JsonObject body;
        public final State state;
        private final String baseUrl;

        Request(String path, JsonObject body, State state, String baseUrl) {
            this.path = path;
            this.body = body;
            this.state = state;
            this.baseUrl = baseUrl;
        }

        /** This server's address, for links it hands out. */
        public String baseUrl() {
            return baseUrl;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int integer(String key, int def) {
            try {
                return body.has(key) ? body.get(key).getAsInt() : def;
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The caller's user, found by its token (or, before it has one, its device id). */
        public State.User user() throws Fail {
            State.User u = state.byToken(str("token"));
            if (u == null) {
                u = state.users.get(str("devId"));
            }
            if (u == null) {
                throw new Fail("100001", "设备未注册");
            }
            return u;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    public final State state = new State();
    private HttpServer http;

    public StandInServer() {
        for (Part part : PARTS) {
            part.register(this);
        }
    }

    public void post(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The port of the last server started in this JVM: the app keeps its backend address once built. */
    private static int lastPort;

    /**
     * Starts on 127.0.0.1, on the port of the previous server of this JVM when it is free (so an app
     * that built its HTTP client against an earlier test class's server still reaches this one), else
     * on a free port.
     */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        try {
            server.listen(lastPort);
        } catch (java.net.BindException e) {
            server.listen(0);
        }
        lastPort = server.http.getAddress().getPort();
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                serve(ex);
            } finally {
                lastServed = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        });
        http.start();
    }

    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastServed;

    /**
     * For a test's end: runs idle (the main looper) until no request has come for 300 ms, so the
     * replies of this test reach their callbacks now and not inside a later test (5 s at most).
     */
    public void settle(Runnable idle) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle.run();
            if (busy.get() == 0 && System.currentTimeMillis() - lastServed > 300) {
                idle.run();
                return;
            }
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The file every download link (/apk/...: the app update, the products) is answered with: a
     * placeholder app of one manifest (package com.example.standin.app, made with aapt).
     */
    static final java.nio.file.Path APK = java.nio.file.Paths.get("stubs/server/standin/app.apk");
    /** When set, a download sends the first half of its bytes and the rest once this is counted down (a slow network; a minute at most). */
    public volatile java.util.concurrent.CountDownLatch apkHalfway;

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/apk/")) {
            byte[] apk = java.nio.file.Files.readAllBytes(APK);
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            // a range (bytes=from-to, as a downloader's first request asks) gets that part and the whole length
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = 0, to = apk.length - 1;
            boolean partial = range != null && range.matches("bytes=\\d+-\\d*")
                    && Integer.parseInt(range.substring(6, range.indexOf('-'))) < apk.length;
            if (partial) {
                String[] ends = range.substring(6).split("-", -1);
                from = Integer.parseInt(ends[0]);
                to = ends[1].isEmpty() ? to : Math.min(Integer.parseInt(ends[1]), to);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            }
            ex.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
            try (OutputStream out = ex.getResponseBody()) {
                java.util.concurrent.CountDownLatch halfway = apkHalfway;
                int half = halfway == null ? 0 : (to - from + 1) / 2;
                out.write(apk, from, half);
                out.flush();
                try {
                    if (half > 0) {
                        halfway.await(1, java.util.concurrent.TimeUnit.MINUTES);
                    }
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                out.write(apk, from + half, to - from + 1 - half);
            }
            return;
        }
        Handler handler = handlers.get(path);
        if (handler == null) {
            send(ex, 404, "{}");
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            String text = read(ex.getRequestBody());
            JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            if (!text.trim().isEmpty() && !text.trim().startsWith("{")) {
                body.addProperty("_raw", text);
            }
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!body.has(kv[0])) {
                    body.addProperty(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            Object data;
            synchronized (state) {
                data = handler.handle(new Request(path, body, state, url()));
            }
            if (data instanceof Raw) {
                send(ex, 200, ((Raw) data).text);
                return;
            }
            reply.addProperty("error", false);
            reply.addProperty("errCode", "0000");
            reply.addProperty("msg", "ok");
            reply.add("data", data == null ? null : gson.toJsonTree(data));
        } catch (Fail f) {
            reply.addProperty("error", true);
            reply.addProperty("errCode", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("error", true);
            reply.addProperty("errCode", "500");
            reply.addProperty("msg", String.valueOf(e));
        }
        send(ex, 200, gson.toJson(reply));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in until the process ends (port from the first argument, default 8765). */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in backend at " + server.url());
    }
}
