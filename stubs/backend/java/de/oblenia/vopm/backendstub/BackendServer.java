/*
 * A stand-in for the CMS / forum / OAuth back end the app talks to through BackendClient, which
 * can't be had here. A small HTTP server on 127.0.0.1:18080 answering the calls BackendClient
 * declares from an in-memory store (BackendStore) seeded from backend/seed.json; it also serves the
 * CMS files (backend/files/). Tests and the start command run it in-process.
 */
package de.oblenia.vopm.backendstub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {

    public static final int PORT = 18080;
    /**
     * Robolectric may load this class once per sandbox, so the running server's reset is kept where
     * every copy of this class finds it.
     */
    private static final String RESET_PROPERTY = "de.oblenia.vopm.backendstub.reset";
    private static final Pattern REPLIES = Pattern.compile("/api/posts/(\\d+)/replies");

    private final BackendStore store = new BackendStore();

    /** An answer with status 201. */
    private static class Created {
        final Object entity;

        Created(Object entity) {
            this.entity = entity;
        }
    }

    /** Starts the server on 127.0.0.1:18080 with the seed data, unless it runs already. */
    public static synchronized void ensureStarted() {
        if (System.getProperties().get(RESET_PROPERTY) != null) {
            return;
        }
        final BackendServer backend = new BackendServer();
        backend.store.seed();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", backend);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stub");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("back-end stand-in can't listen on port " + PORT, e);
        }
        System.getProperties().put(RESET_PROPERTY, (Runnable) backend.store::seed);
    }

    /** Puts the seed data back, dropping all users, posts, replies and tokens added since. */
    public static void reset() {
        ensureStarted();
        ((Runnable) System.getProperties().get(RESET_PROPERTY)).run();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Object answer = route(exchange, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            if (answer instanceof byte[]) {
                send(exchange, 200, (byte[]) answer);
            } else if (answer == null) {
                send(exchange, 204, null);
            } else {
                boolean created = answer instanceof Created;
                Object entity = created ? ((Created) answer).entity : answer;
                send(exchange, created ? 201 : 200, BackendStore.GSON.toJson(entity).getBytes(StandardCharsets.UTF_8));
            }
        } catch (BackendStore.Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            // A 401 from authenticate goes out here with only a JSON body and no WWW-Authenticate
            // header, which the OAuth bearer-token standard requires a real resource server to
            // send.
            send(exchange, refusal.status, error.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, ("{\"error\":\"bad_request\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(HttpExchange exchange, String method, String path) throws IOException {
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        if (get && path.startsWith("/cms/files/")) {
            return file(path.substring("/cms/files/".length()));
        }
        if (get && path.startsWith("/cms/")) {
            return store.rows(path.substring("/cms/".length()));
        }
        if (post && path.equals("/oauth/token")) {
            Map<String, String> form = parseForm(new String(body(exchange), StandardCharsets.UTF_8));
            // The token answer leaves with only the Content-Type header that send sets, whereas
            // the OAuth 2.0 standard asks for Cache-Control: no-store on any response that holds
            // tokens.
            return store.grantTokens(form.get("grant_type"), form.get("username"), form.get("password"));
        }
        if (post && path.equals("/api/users")) {
            return new Created(BackendStore.describe(store.register(json(exchange, BackendStore.User.class))));
        }
        if (post && path.equals("/api/users/password")) {
            JsonObject request = json(exchange, JsonObject.class);
            store.setNewPassword(request.get("email").getAsString(), request.get("newPassword").getAsString());
            return null;
        }
        if (!path.startsWith("/api/")) {
            throw new BackendStore.Refusal(404, "not_found");
        }
        // everything below is the forum, only for logged-in users
        BackendStore.User user = store.authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
        Matcher replies = REPLIES.matcher(path);
        if (get && path.equals("/api/users/me")) {
            return BackendStore.describe(user);
        }
        if (get && path.equals("/api/posts")) {
            return store.posts(Integer.parseInt(query.get("page")), Integer.parseInt(query.get("pageSize")));
        }
        if (post && path.equals("/api/posts")) {
            return new Created(store.createPost(json(exchange, BackendStore.Post.class)));
        }
        if (get && path.equals("/api/livechats/active")) {
            return store.activeLiveChat();
        }
        if (get && replies.matches()) {
            String lastId = query.get("lastId");
            return store.replies(Long.parseLong(replies.group(1)), Integer.parseInt(query.get("page")),
                    Integer.parseInt(query.get("pageSize")), lastId == null ? null : Long.valueOf(lastId));
        }
        if (post && replies.matches()) {
            return new Created(store.reply(Long.parseLong(replies.group(1)), json(exchange, BackendStore.Reply.class), user));
        }
        throw new BackendStore.Refusal(404, "not_found");
    }

    private static byte[] file(String name) throws IOException {
        if (name.contains("/") || name.contains("..")) {
            throw new BackendStore.Refusal(404, "not_found");
        }
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/files/" + name)) {
            if (in == null) {
                throw new BackendStore.Refusal(404, "not_found");
            }
            return readAll(in);
        }
    }

    private static <T> T json(HttpExchange exchange, Class<T> type) throws IOException {
        T value = BackendStore.GSON.fromJson(new String(body(exchange), StandardCharsets.UTF_8), type);
        if (value == null) {
            throw new BackendStore.Refusal(400, "body_required");
        }
        return value;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        if (body != null) {
            String path = exchange.getRequestURI().getPath();
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                    : path.endsWith(".pdf") ? "application/pdf" : "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
