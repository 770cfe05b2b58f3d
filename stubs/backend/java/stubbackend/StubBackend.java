// Stands in for the app's backend server (the apputil.AppApis endpoints): a small HTTP server on
// 127.0.0.1 with in-memory state seeded from stubs/backend/data/seed.json; it also serves the post media.
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubBackend {

    public static final int PAGE_SIZE = 3;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        return t;
    });
    /** App settings sent by home/initializationapplication; tests may change them (e.g. isAppMaintenance, versionCode). */
    public final JsonObject appInfo;
    private final JsonArray users;
    private final JsonArray posts;
    private final JsonArray spamReasons;
    private final JsonArray reports = new JsonArray();

    private StubBackend(File dataDir) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), StandardCharsets.UTF_8);
        JsonObject seed = new Gson().fromJson(text, JsonObject.class);
        appInfo = seed.getAsJsonObject("appInfo");
        users = seed.getAsJsonArray("users");
        posts = seed.getAsJsonArray("posts");
        spamReasons = seed.getAsJsonArray("spamReasons");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(executor);
        server.createContext("/likeapp/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath().substring("/likeapp/".length());
                if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
                Map<String, String> form = readForm(exchange);
                String auth = exchange.getRequestHeaders().getFirst("Auth");
                JsonObject reply;
                synchronized (StubBackend.this) {
                    reply = handle(path, auth, form);
                }
                if (reply == null) {
                    send(exchange, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/media/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/media/".length());
            File file = new File(new File(dataDir, "media"), name);
            if (name.contains("/") || name.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", Files.readAllBytes(file.toPath()));
            }
        });
    }

    /** Starts on 127.0.0.1 at a free port and points the app's base URL setting at it. */
    public static StubBackend start() {
        try {
            StubBackend backend = new StubBackend(new File(System.getProperty("likevideo.stub_data", "stubs/backend/data")));
            backend.server.start();
            System.setProperty("likevideo.base_url", backend.baseUrl());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/likeapp/";
    }

    /** The stored post (likeCount, visitCount, share_count, likedBy, favouriteBy...), or null. */
    public synchronized JsonObject post(int postId) {
        for (JsonElement e : posts) {
            if (e.getAsJsonObject().get("moduleDataId").getAsInt() == postId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The stored user (userID, token, name...) with this e-mail, or null. */
    public synchronized JsonObject user(String email) {
        return find(users, "email", email);
    }

    /** Every report received so far: userId, postId, reasonId, feedback. */
    public synchronized JsonArray reports() {
        return reports;
    }

    public static void main(String[] args) throws Exception {
        StubBackend backend = start();
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    private JsonObject handle(String path, String auth, Map<String, String> f) {
        String userId = v(f, "userId"), token = v(f, "accessToken");
        switch (path) {
            case "home/initializationapplication":
                if (!auth(auth, userId + token)) return headerError();
                if (!session(userId, token, true)) return code(99, "Session expired, please login again");
                JsonObject splash = code(1, "");
                splash.addProperty("type", "home");
                splash.add("appInfo", list(appInfo.deepCopy()));
                return splash;
            case "login/login": {
                String email = v(f, "mobileOrEmail"), type = v(f, "type");
                if (!auth(auth, email + type)) return headerError();
                if (!type.equals("email")) return code(0, "Login type " + type + " is not supported");
                JsonObject user = find(users, "email", email);
                JsonObject reply = code(1, user == null ? "No account for " + email : "Welcome back " + user.get("name").getAsString());
                reply.addProperty("type", user == null ? "register" : "home");
                reply.add("userProfile", user == null ? new JsonArray() : list(user.deepCopy()));
                return reply;
            }
            case "login/registeruserbyemail": {
                String name = v(f, "name"), email = v(f, "email");
                if (!auth(auth, name + email)) return headerError();
                if (email.isEmpty() || email.equals("null")) return code(0, "Email is required");
                if (find(users, "email", email) != null) return code(0, "Email " + email + " is already registered");
                int next = 100;
                for (JsonElement e : users) next = Math.max(next, Integer.parseInt(e.getAsJsonObject().get("userID").getAsString()));
                JsonObject user = new JsonObject();
                user.addProperty("userID", String.valueOf(next + 1));
                user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("userName", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
                user.addProperty("name", name);
                user.addProperty("email", email);
                user.addProperty("mobile", v(f, "mobile"));
                user.addProperty("profileImg", v(f, "image"));
                user.addProperty("birthdate", "");
                user.addProperty("short_info", "");
                user.addProperty("location", "");
                user.addProperty("isEmailVerify", 0);
                user.addProperty("isMobileVerify", 0);
                users.add(user);
                JsonObject reply = code(1, "Account created for " + email);
                reply.addProperty("type", "home");
                reply.add("userProfile", list(user.deepCopy()));
                return reply;
            }
            case "post/getalldashboarddata":
                return feed(auth, f, userId, token);
            case "post/postview": {
                if (!auth(auth, userId + token + v(f, "post_id"))) return headerError();
                if (!session(userId, token, true)) return code(99, "Session expired, please login again");
                JsonObject post = post(num(f, "post_id"));
                if (post == null) return code(0, "Post not found");
                post.addProperty("visitCount", post.get("visitCount").getAsInt() + 1);
                return code(1, "Views: " + post.get("visitCount").getAsInt());
            }
            case "post/postlike": {
                if (!auth(auth, userId + token + v(f, "post_user_id") + v(f, "post_id") + v(f, "liked"))) return headerError();
                if (!session(userId, token, false)) return code(99, "Please login to like posts");
                JsonObject post = post(num(f, "post_id"));
                if (post == null) return code(0, "Post not found");
                boolean like = num(f, "liked") == 1;
                JsonArray likedBy = post.getAsJsonArray("likedBy");
                boolean had = likedBy.contains(new JsonPrimitive(userId));
                if (like && !had) {
                    likedBy.add(userId);
                    post.addProperty("likeCount", post.get("likeCount").getAsInt() + 1);
                } else if (!like && had) {
                    likedBy.remove(new JsonPrimitive(userId));
                    post.addProperty("likeCount", post.get("likeCount").getAsInt() - 1);
                }
                JsonObject reply = code(1, like ? "Liked" : "Like removed");
                reply.addProperty("likeCount", post.get("likeCount").getAsInt());
                return reply;
            }
            case "post/postfavourite": {
                if (!auth(auth, userId + token + v(f, "post_user_id") + v(f, "post_id"))) return headerError();
                if (!session(userId, token, false)) return code(99, "Please login to save favourites");
                JsonObject post = post(num(f, "post_id"));
                if (post == null) return code(0, "Post not found");
                JsonArray favouriteBy = post.getAsJsonArray("favouriteBy");
                if (favouriteBy.remove(new JsonPrimitive(userId))) return code(1, "Removed from favourites");
                favouriteBy.add(userId);
                return code(1, "Added to favourites");
            }
            case "post/getspamreason": {
                if (!auth(auth, userId + token + v(f, "spam_type"))) return headerError();
                if (!session(userId, token, false)) return code(99, "Please login to report posts");
                if (!v(f, "spam_type").equals("feed")) return code(0, "No reasons for " + v(f, "spam_type"));
                JsonObject reply = code(1, "");
                reply.add("spamReasonList", spamReasons.deepCopy());
                return reply;
            }
            case "post/submitspam": {
                String feedback = v(f, "feedback"), dataId = v(f, "data_id"), reasonId = v(f, "spam_reason_id");
                if (!auth(auth, userId + token + feedback + dataId + reasonId)) return headerError();
                if (!session(userId, token, false)) return code(99, "Please login to report posts");
                if (post(num(f, "data_id")) == null) return code(0, "Post not found");
                if (num(f, "spam_reason_id") <= 0 || find(spamReasons, "spamReasonId", reasonId) == null) return code(0, "Select spam reason first !");
                JsonObject report = new JsonObject();
                report.addProperty("userId", userId);
                report.addProperty("postId", num(f, "data_id"));
                report.addProperty("reasonId", num(f, "spam_reason_id"));
                report.addProperty("feedback", feedback);
                reports.add(report);
                return code(1, "Thanks, your report was sent");
            }
            default:
                return null;
        }
    }

    private JsonObject feed(String auth, Map<String, String> f, String userId, String token) {
        if (!auth(auth, v(f, "other_user_id") + token + v(f, "cat_id") + userId + v(f, "lastUnixTime") + v(f, "random")))
            return headerError();
        if (!session(userId, token, true)) return code(99, "Session expired, please login again");
        int catId = num(f, "cat_id");
        long before = Long.parseLong(v(f, "lastUnixTime"));
        String keyword = v(f, "keyword").equals("null") ? "" : v(f, "keyword").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            boolean match;
            if (catId == 3565372) match = true;
            else if (catId == 2535773) match = p.getAsJsonArray("likedBy").contains(new JsonPrimitive(userId));
            else if (catId == 638921) match = p.getAsJsonArray("favouriteBy").contains(new JsonPrimitive(userId));
            else if (catId == 0) match = p.get("text").getAsString().toLowerCase().contains(keyword);
            else match = false;
            if (match && (before <= 0 || p.get("updatedUnixDate").getAsLong() < before)) found.add(p);
        }
        found.sort((a, b) -> Long.compare(b.get("updatedUnixDate").getAsLong(), a.get("updatedUnixDate").getAsLong()));
        if (found.isEmpty()) return code(0, "No more posts");
        JsonArray list = new JsonArray();
        for (JsonObject p : found.subList(0, Math.min(PAGE_SIZE, found.size()))) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"moduleDataId", "userId", "text", "likeCount", "share_count", "visitCount", "updatedUnixDate"}) {
                item.add(key, p.get(key));
            }
            item.addProperty("file", "http://127.0.0.1:" + port() + "/media/" + p.get("file").getAsString());
            item.addProperty("image", "http://127.0.0.1:" + port() + "/media/" + p.get("image").getAsString());
            item.addProperty("isYouLiked", p.getAsJsonArray("likedBy").contains(new JsonPrimitive(userId)) ? 1 : 0);
            item.addProperty("is_favuorite", p.getAsJsonArray("favouriteBy").contains(new JsonPrimitive(userId)) ? 1 : 0);
            item.addProperty("commentCount", 0);
            item.addProperty("isYouCommented", 0);
            item.addProperty("music_data_id", 0);
            item.addProperty("music_url", "");
            list.add(item);
        }
        JsonObject reply = code(1, found.size() + " posts left");
        reply.add("dashboardList", list);
        return reply;
    }

    /** Signed-out callers ("x") pass only where allowed; others need their own token. */
    private boolean session(String userId, String token, boolean signedOutAllowed) {
        if (userId.equals("x")) return signedOutAllowed;
        JsonObject user = find(users, "userID", userId);
        return user != null && user.get("token").getAsString().equals(token);
    }

    private static boolean auth(String header, String joined) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(joined.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(header);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject headerError() {
        return code(0, "Invalid Auth header");
    }

    private static JsonObject code(int msgcode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", msgcode);
        o.addProperty("message", message);
        return o;
    }

    private static JsonArray list(JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonElement got = e.getAsJsonObject().get(key);
            if (got != null && got.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A form value; a field the client left out stands for the text "null" it joined into the header. */
    private static String v(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "null" : value;
    }

    private static int num(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(v(form, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Reads a url-encoded or multipart/form-data body into name -> value. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        if (type.startsWith("multipart/")) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (split < 0 || nameAt < 0 || nameAt > split) continue;
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(data);
        }
    }
}
