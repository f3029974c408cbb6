/*
 * Replacement for the app's REST leaderboard server (app/data/network/api/LeaderboardApi.kt), not the
 * real service: a small HTTP server on localhost (JDK com.sun.net.httpserver), data in memory, Gson JSON.
 *   GET api/leaderboard/v1/leaderboard/         filters user_id (exact), daily_score__gte and
 *                                               weekly_score__gte (string >=)
 *   PUT api/leaderboard/v1/leaderboard/item/    upserts a Score by user_id and returns it
 *   GET api/leaderboard/v1/head-to-heads/       filter user_id; created_date (stamped on the first
 *                                               insert, not in the JSON) can be used in ordering
 *   PUT api/leaderboard/v1/head-to-heads/item/  upserts a Challenges by id and returns it
 * Lists take ordering (fields, "-" for descending; numbers compare as numbers, the rest as strings),
 * page_size (100 when missing or not positive) and page; the body is {count, next, previous, results}.
 * Use: String baseUrl = LeaderboardServer.start(0) (0 = a free port); stop(); clear() empties the store.
 */
package leaderboard.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LeaderboardServer {

    private static final String API = "/api/leaderboard/v1/";
    private static final int DEFAULT_PAGE_SIZE = 100;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A stored record and the time it was first stored. */
    private static final class Item {
        final JsonObject json;
        final long created;

        Item(JsonObject json, long created) {
            this.json = json;
            this.created = created;
        }
    }

    private static final Map<String, Item> scores = new LinkedHashMap<>(); // by user_id
    private static final Map<String, Item> headToHeads = new LinkedHashMap<>(); // by id
    private static long clock;
    private static HttpServer server;

    private LeaderboardServer() {
    }

    /** Starts the server (if not running) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", LeaderboardServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized void clear() {
        scores.clear();
        headToHeads.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean board = path.equals(API + "leaderboard/") || path.equals(API + "leaderboard/item/");
        boolean item = path.endsWith("/item/");
        int status = 200;
        JsonElement body;
        if (!board && !path.equals(API + "head-to-heads/") && !path.equals(API + "head-to-heads/item/")) {
            status = 404;
            body = detail("Not found.");
        } else if (!exchange.getRequestMethod().equals(item ? "PUT" : "GET")) {
            status = 405;
            body = detail("Method \"" + exchange.getRequestMethod() + "\" not allowed.");
        } else if (item) {
            String key = board ? "user_id" : "id";
            JsonElement json;
            try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(in);
            } catch (JsonParseException e) {
                json = null;
            }
            String id = json != null && json.isJsonObject() ? text(json.getAsJsonObject().get(key)) : null;
            if (id == null || id.isEmpty()) {
                status = 400;
                body = detail("A JSON object with \"" + key + "\" is required.");
            } else {
                synchronized (LeaderboardServer.class) {
                    Map<String, Item> store = board ? scores : headToHeads;
                    Item old = store.get(id);
                    clock = Math.max(clock + 1, System.currentTimeMillis());
                    store.put(id, new Item(json.getAsJsonObject(), old != null ? old.created : clock));
                }
                body = json;
            }
        } else {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            List<Item> hits = new ArrayList<>();
            synchronized (LeaderboardServer.class) {
                for (Item it : (board ? scores : headToHeads).values()) {
                    if (matches(it, query, "user_id", false) && (!board
                            || matches(it, query, "daily_score", true) && matches(it, query, "weekly_score", true))) {
                        hits.add(it);
                    }
                }
            }
            String ordering = query.get("ordering");
            if (ordering != null) {
                List<String> fields = Arrays.asList(ordering.split(","));
                for (int i = fields.size() - 1; i >= 0; i--) {
                    String field = fields.get(i).trim();
                    boolean descending = field.startsWith("-");
                    String name = descending ? field.substring(1) : field;
                    hits.sort((a, b) -> (descending ? -1 : 1) * compare(a, b, name));
                }
            }
            int size = number(query.get("page_size"), 0);
            size = size > 0 ? size : DEFAULT_PAGE_SIZE;
            int page = number(query.get("page"), 1);
            int pages = Math.max(1, (hits.size() + size - 1) / size);
            if (page < 1 || page > pages) {
                status = 404;
                body = detail("Invalid page.");
            } else {
                JsonArray results = new JsonArray();
                for (Item it : hits.subList((page - 1) * size, Math.min(hits.size(), page * size))) {
                    results.add(it.json);
                }
                JsonObject list = new JsonObject();
                list.addProperty("count", hits.size());
                list.addProperty("next", page < pages ? pageUrl(exchange, query, page + 1) : null);
                list.addProperty("previous", page > 1 ? pageUrl(exchange, query, page - 1) : null);
                list.add("results", results);
                body = list;
            }
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The filter on field: exact for "field", string >= for "field__gte"; true when not asked. */
    private static boolean matches(Item it, Map<String, String> query, String field, boolean gte) {
        String wanted = query.get(gte ? field + "__gte" : field);
        if (wanted == null) {
            return true;
        }
        String value = text(it.json.get(field));
        return value != null && (gte ? value.compareTo(wanted) >= 0 : value.equals(wanted));
    }

    private static int compare(Item a, Item b, String field) {
        if (field.equals("created_date")) {
            return Long.compare(a.created, b.created);
        }
        JsonElement x = a.json.get(field);
        JsonElement y = b.json.get(field);
        String sx = text(x);
        String sy = text(y);
        if (sx == null || sy == null) {
            return sx == null ? (sy == null ? 0 : -1) : 1;
        }
        if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber()
                && y.isJsonPrimitive() && y.getAsJsonPrimitive().isNumber()) {
            return Double.compare(x.getAsDouble(), y.getAsDouble());
        }
        return sx.compareTo(sy);
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject detail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", message);
        return o;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    String[] kv = pair.split("=", 2);
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }
        return params;
    }

    /** The URL of another page of the same list; page 1 goes without a page parameter. */
    private static String pageUrl(HttpExchange exchange, Map<String, String> query, int page)
            throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>(query);
        params.remove("page");
        if (page > 1) {
            params.put("page", String.valueOf(page));
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        StringBuilder url = new StringBuilder("http://")
                .append(host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort())
                .append(exchange.getRequestURI().getPath());
        char sep = '?';
        for (Map.Entry<String, String> p : params.entrySet()) {
            url.append(sep).append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue(), "UTF-8"));
            sep = '&';
        }
        return url.toString();
    }
}
