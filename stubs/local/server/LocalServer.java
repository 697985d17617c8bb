// Stand-in for the app's outside hosts: one small HTTP server on 127.0.0.1 (Java's built-in server)
// that serves, from a data folder,
//  - the WordPress REST API of each site: GET /<site>/wp-json/wp/v2/posts[/<id>] over <site>/posts.json,
//    with per_page, page, categories, categories_exclude, tags, exclude, include, search, orderby
//    and _fields, filtered, ordered and paged as WordPress does; "{base}" in a post stands for this
//    server's base URL;
//  - static files, such as feeds and an HLS stream (files/live), under /files/ from the folder files/;
//  - the YouTube Data API v3 endpoints the app calls, under /youtube/v3/, over youtube.json.
// Run it with: java local.server.LocalServer <data folder> [port]; it prints its base URL.
package local.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every request goes through handle(), which picks wordpress(), youtube() or the files branch by
 * path, and each request rereads its JSON data file, so edits to the data folder take effect on
 * the next request; a JSONException becomes a 500 reply with the exception text.
 */
public class LocalServer {
    public final File dataDir;
    public final HttpServer server;

    public LocalServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer(new File(args.length > 0 ? args[0] : "stubs/local/server/data"), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            int wp = path.indexOf("/wp-json/wp/v2/posts");
            if (wp >= 0) {
                String site = path.substring(1, wp);
                String rest = path.substring(wp + "/wp-json/wp/v2/posts".length());
                wordpress(exchange, site, rest, query);
            } else if (path.startsWith("/youtube/v3/")) {
                youtube(exchange, path.substring("/youtube/v3/".length()), query);
            } else if (path.startsWith("/files/")) {
                File file = new File(new File(dataDir, "files"), URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
                if (!file.getCanonicalPath().startsWith(new File(dataDir, "files").getCanonicalPath()) || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found");
                } else {
                    String name = file.getName();
                    String type = name.endsWith(".json") ? "application/json; charset=utf-8" : name.endsWith(".html") ? "text/html; charset=utf-8"
                            : name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t" : "application/xml; charset=utf-8";
                    send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                }
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    // ---- WordPress ----

    private void wordpress(HttpExchange exchange, String site, String rest, Map<String, String> query) throws IOException, JSONException {
        File file = new File(new File(dataDir, site), "posts.json");
        if (!file.isFile()) {
            send(exchange, 404, "application/json", error("rest_no_route", "No route was found matching the URL and request method.", 404));
            return;
        }
        JSONArray all = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        List<JSONObject> posts = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) posts.add(all.getJSONObject(i));
        if (rest.startsWith("/")) {
            int id = Integer.parseInt(rest.substring(1));
            for (JSONObject post : posts) {
                if (post.getInt("id") == id) {
                    send(exchange, 200, "application/json", fields(post, query.get("_fields")).toString());
                    return;
                }
            }
            send(exchange, 404, "application/json", error("rest_post_invalid_id", "Invalid post ID.", 404));
            return;
        }
        Set<Integer> categories = ids(query.get("categories"));
        Set<Integer> categoriesExclude = ids(query.get("categories_exclude"));
        Set<Integer> tags = ids(query.get("tags"));
        Set<Integer> exclude = ids(query.get("exclude"));
        Set<Integer> include = ids(query.get("include"));
        String search = query.get("search");
        List<JSONObject> matched = new ArrayList<>();
        for (JSONObject post : posts) {
            Set<Integer> postCategories = ids(post.optJSONArray("categories"));
            Set<Integer> postTags = ids(post.optJSONArray("tags"));
            if (!categories.isEmpty() && disjoint(categories, postCategories)) continue;
            if (!categoriesExclude.isEmpty() && !disjoint(categoriesExclude, postCategories)) continue;
            if (!tags.isEmpty() && disjoint(tags, postTags)) continue;
            if (exclude.contains(post.getInt("id"))) continue;
            if (!include.isEmpty() && !include.contains(post.getInt("id"))) continue;
            if (search != null && !search.isEmpty() && !(rendered(post, "title") + " " + rendered(post, "content")).toLowerCase().contains(search.toLowerCase())) continue;
            matched.add(post);
        }
        String orderBy = query.getOrDefault("orderby", "date");
        Comparator<JSONObject> order;
        // Title order here is ascending and the order parameter is never read, unlike WordPress,
        // where the default order for every orderby is descending.
        if (orderBy.equals("title")) order = Comparator.comparing(post -> rendered(post, "title"));
        else if (orderBy.equals("id")) order = Comparator.comparingInt(post -> -post.optInt("id"));
        else if (orderBy.equals("relevance") && search != null && !search.isEmpty()) {
            String term = search.toLowerCase();
            order = Comparator.comparingInt((JSONObject post) -> rendered(post, "title").toLowerCase().contains(term) ? 0 : 1)
                    .thenComparing(post -> post.optString("date"), Comparator.reverseOrder());
        } else order = Comparator.comparing((JSONObject post) -> post.optString("date"), Comparator.reverseOrder());
        matched.sort(order);
        // per_page has no upper limit here, unlike WordPress, which rejects values above 100.
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int totalPages = (matched.size() + perPage - 1) / perPage;
        if (page < 1 || (page > totalPages && page > 1)) {
            send(exchange, 400, "application/json", error("rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.", 400));
            return;
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(matched.size(), page * perPage); i++) out.put(fields(matched.get(i), query.get("_fields")));
        exchange.getResponseHeaders().add("X-WP-Total", String.valueOf(matched.size()));
        exchange.getResponseHeaders().add("X-WP-TotalPages", String.valueOf(totalPages));
        send(exchange, 200, "application/json", out.toString());
    }

    private static String rendered(JSONObject post, String key) {
        JSONObject value = post.optJSONObject(key);
        return value == null ? post.optString(key) : value.optString("rendered");
    }

    private static JSONObject fields(JSONObject post, String fields) throws JSONException {
        if (fields == null || fields.isEmpty()) return post;
        JSONObject out = new JSONObject();
        for (String field : fields.split(",")) {
            if (post.has(field.trim())) out.put(field.trim(), post.get(field.trim()));
        }
        return out;
    }

    private static String error(String code, String message, int status) {
        return "{\"code\":\"" + code + "\",\"message\":\"" + message + "\",\"data\":{\"status\":" + status + "}}";
    }

    // ---- YouTube ----

    private void youtube(HttpExchange exchange, String endpoint, Map<String, String> query) throws IOException, JSONException {
        if (query.get("key") == null || query.get("key").isEmpty()) {
            send(exchange, 403, "application/json", "{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\",\"errors\":[{\"reason\":\"forbidden\"}]}}");
            return;
        }
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "youtube.json").toPath()), StandardCharsets.UTF_8));
        JSONArray videos = data.getJSONArray("videos");
        JSONObject out = new JSONObject();
        JSONArray items = new JSONArray();
        // The part parameter, which the YouTube Data API requires, is never read here; each
        // endpoint returns a fixed set of fields.
        switch (endpoint) {
            case "channels":
            case "playlists": {
                JSONArray kinds = data.getJSONArray(endpoint);
                Set<String> wanted = new HashSet<>(Arrays.asList(query.getOrDefault("id", "").split(",")));
                for (int i = 0; i < kinds.length(); i++) {
                    JSONObject kind = kinds.getJSONObject(i);
                    if (!wanted.contains(kind.getString("id"))) continue;
                    items.put(new JSONObject().put("id", kind.getString("id"))
                            .put("kind", endpoint.equals("channels") ? "youtube#channel" : "youtube#playlist")
                            .put("snippet", new JSONObject().put("title", kind.getString("title"))));
                }
                break;
            }
            case "videos": {
                Set<String> wanted = new HashSet<>(Arrays.asList(query.getOrDefault("id", "").split(",")));
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject video = videos.getJSONObject(i);
                    if (!wanted.contains(video.getString("id"))) continue;
                    JSONObject thumbnail = new JSONObject().put("url", video.optString("thumbnail"));
                    items.put(new JSONObject().put("id", video.getString("id"))
                            .put("snippet", new JSONObject().put("publishedAt", video.getString("publishedAt")).put("channelId", video.optString("channelId"))
                                    .put("title", video.getString("title")).put("channelTitle", video.optString("channelTitle"))
                                    .put("thumbnails", new JSONObject().put("high", thumbnail)))
                            .put("contentDetails", new JSONObject().put("duration", video.optString("duration")))
                            .put("statistics", new JSONObject().put("viewCount", video.optString("viewCount"))));
                }
                break;
            }
            case "search":
            case "playlistItems": {
                List<JSONObject> found = new ArrayList<>();
                if (endpoint.equals("playlistItems")) {
                    JSONArray playlists = data.getJSONArray("playlists");
                    for (int i = 0; i < playlists.length(); i++) {
                        JSONObject playlist = playlists.getJSONObject(i);
                        if (!playlist.getString("id").equals(query.get("playlistId"))) continue;
                        JSONArray ids = playlist.getJSONArray("videoIds");
                        for (int j = 0; j < ids.length(); j++) found.add(new JSONObject().put("id", ids.getString(j)));
                    }
                } else {
                    String channel = query.get("channelId");
                    String term = query.getOrDefault("q", "").toLowerCase();
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject video = videos.getJSONObject(i);
                        if (channel != null && !channel.equals(video.optString("channelId"))) continue;
                        // The q term matches video titles only here, whereas YouTube search also
                        // weighs other video metadata.
                        if (!term.isEmpty() && !video.getString("title").toLowerCase().contains(term)) continue;
                        found.add(video);
                    }
                    if ("date".equals(query.get("order")) || channel != null) {
                        found.sort(Comparator.comparing((JSONObject video) -> video.optString("publishedAt"), Comparator.reverseOrder()));
                    }
                }
                // The page token here is the decimal start index into the found list, whereas
                // YouTube's tokens are opaque strings. For example, 12 matches with maxResults 5
                // give token "5", then "10", then no token, because 10 + 5 is not below 12.
                int start = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
                int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
                for (int i = start; i < Math.min(found.size(), start + max); i++) {
                    String id = found.get(i).getString("id");
                    items.put(endpoint.equals("search") ? new JSONObject().put("id", new JSONObject().put("videoId", id))
                            : new JSONObject().put("contentDetails", new JSONObject().put("videoId", id)));
                }
                if (start + max < found.size()) out.put("nextPageToken", String.valueOf(start + max));
                break;
            }
            default:
                send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"Not Found\"}}");
                return;
        }
        send(exchange, 200, "application/json", out.put("items", items).toString());
    }

    // ---- plumbing ----

    private static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        if (list == null) return ids;
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }

    private static Set<Integer> ids(JSONArray list) {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; list != null && i < list.length(); i++) ids.add(list.optInt(i));
        return ids;
    }

    private static boolean disjoint(Set<Integer> a, Set<Integer> b) {
        for (Integer id : a) if (b.contains(id)) return false;
        return true;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
