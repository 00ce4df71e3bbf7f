// Stand-in for the app's backend: a JDK HTTP server on 127.0.0.1 (free port) in the test JVM,
// answering every endpoint with the envelope {"code","message","data"} from an in-memory store.
package com.ixvera.blackrabbit.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start with {@link #start()}; it also points the app at this server (system property
 * "blackrabbit.server.url"). Endpoints are added by one class per area (AccountApi, ConfigApi...).
 */
public class BackendServer {

    /** One endpoint: returns the envelope's data (or a {@link Reply}), or throws ApiException. */
    public interface Handler {
        Object handle(Req req);
    }

    /** Data plus the envelope's message, for endpoints whose message the app shows. */
    public static class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    static Reply reply(Object data, String message) {
        return new Reply(data, message);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    /** Handles requests signed for OSS ("Authorization: OSS ..."), whose target is "//<key>". */
    HttpHandler oss;

    private BackendServer() throws IOException {
        // No executor: requests are served one at a time on the server's own thread.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::serve);
        store = new Store(url());
        ConfigApi.install(this);
        AccountApi.install(this);
        ProfileApi.install(this);
        GiftApi.install(this);
        UploadApi.install(this);
        PostApi.install(this);
        VerifyApi.install(this);
        SearchApi.install(this);
        MessageApi.install(this);
        CourseApi.install(this);
        LiveApi.install(this);
        WalletApi.install(this);
        DynamicApi.install(this);
        FollowApi.install(this);
        ReportApi.install(this);
    }

    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            System.setProperty("blackrabbit.server.url", server.url());
            System.out.println("[server] backend replacement at " + server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base address, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return store.lastSms.get(phone);
    }

    /** Runs the reviewer at once on every post and verification request in review (Store.review). */
    public synchronized void reviewNow() {
        store.review(true);
    }

    /**
     * The payment provider's notice, for tests only (with the billing stand-in set to paid): the
     * newest pay order is paid and applied (WalletApi.pay).
     */
    public synchronized void payLastOrder() {
        WalletApi.pay(store, store.orders.get(store.orders.size() - 1));
    }

    /** Copies of the stored posts, oldest first (Store.posts). */
    public synchronized List<JsonObject> posts() {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject p : store.posts) {
            copies.add(p.deepCopy());
        }
        return copies;
    }

    /** Registers a user directly (test data); returns its id. */
    public synchronized String addUser(String mobile, String password) {
        return store.addUser(mobile, password, null, null).id();
    }

    /** Adds an unread message (test data): type 1 system, 3 a comment by fromUserId on post foreignId. */
    public synchronized void addMessage(String userId, int type, String title, String content, String foreignId, String fromUserId) {
        MessageApi.add(store, userId, type, title, content, foreignId, store.users.get(fromUserId));
    }

    /** The last report sent (its JSON: userId, tagIds, description, imgs, reportUserId), or null. */
    public synchronized String lastReport() {
        return store.reports.isEmpty() ? null : store.reports.get(store.reports.size() - 1).toString();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves every request under path with handler h (plain files, not the JSON envelope). */
    void context(String path, HttpHandler h) {
        http.createContext(path, h);
    }

    void page(String path, String html) {
        pages.put(path, html);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (oss != null && auth != null && auth.startsWith("OSS ")) {
                synchronized (this) {
                    oss.handle(ex);
                }
                return;
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String html = pages.get(path);
            if (html != null) {
                send(ex, "text/html; charset=utf-8", html);
                return;
            }
            JsonObject env = new JsonObject();
            synchronized (this) {
                Handler handler = routes.get(path);
                try {
                    if (handler == null) {
                        System.err.println("[server] no endpoint: " + path);
                        throw new ApiException(404, "接口不存在: " + path);
                    }
                    Object data = handler.handle(new Req(ex, store));
                    Reply r = data instanceof Reply ? (Reply) data : reply(data, "操作成功");
                    env.addProperty("code", 200);
                    env.addProperty("message", r.message);
                    env.add("data", GSON.toJsonTree(r.data));
                } catch (ApiException e) {
                    env.addProperty("code", e.code);
                    env.addProperty("message", e.getMessage());
                    env.add("data", null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.addProperty("code", 500);
                    env.addProperty("message", "服务器错误: " + e);
                    env.add("data", null);
                }
            }
            send(ex, "application/json; charset=utf-8", GSON.toJson(env));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
