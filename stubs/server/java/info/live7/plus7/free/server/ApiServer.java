package info.live7.plus7.free.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (the real service is not reachable here): a JDK HttpServer on
 * 127.0.0.1 answering the endpoints of rest/ApiInterface from the JSON files of its data folder
 * (app.json, matches.json, channels.json, videos.json, read on each request). "{base}" in the
 * data becomes this server's base URL. It also serves the URLs the data points at: /img/* (a tiny
 * PNG), /page/* (a web player page), /stream/* (302 to /live/_definst_/*.m3u8), /live/* (a
 * playlist) and /download/* (an update file the app's signature check refuses).
 * Run alone: java -cp gson.jar:test-classes info.live7.plus7.free.server.ApiServer PORT DATA_DIR
 */
public class ApiServer {

    private static final DateTimeFormatter MATCH_TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy h:mm a", Locale.ENGLISH);

    private final File dataDir;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    public ApiServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ApiServer(new File(args[1])).start(Integer.parseInt(args[0])));
    }

    /** Listens on 127.0.0.1 (port 0: a free one) and returns the base URL, ending in "/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The paths received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        try {
            if (path.equals("/oauth/token")) {
                token(ex);
            } else if (path.equals("/api/ad")) {
                json(ex, 200, read("app.json").get("top_ad"));
            } else if (path.startsWith("/api/")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
                    json(ex, 401, error("Unauthenticated."));
                } else {
                    api(ex, path.substring(5), query(ex.getRequestURI().getRawQuery()));
                }
            } else if (path.startsWith("/stream/")) {
                ex.getResponseHeaders().set("Location", base + "live/_definst_/" + path.substring(8) + ".m3u8");
                send(ex, 302, "text/plain", new byte[0]);
            } else if (path.startsWith("/live/")) {
                // The playlist holds no media segments and is closed at once, so a player gets a
                // valid HLS answer with nothing to play.
                send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/")) {
                send(ex, 200, "text/html", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                // Every image path gets the same image.png from the data folder; the name after
                // /img/ is not read.
                send(ex, 200, "image/png", Files.readAllBytes(new File(dataDir, "image.png").toPath()));
            } else if (path.startsWith("/download/")) {
                // The body is plain text, not an Android package, whatever file the path names.
                send(ex, 200, "application/vnd.android.package-archive", "not a signed package".getBytes(StandardCharsets.UTF_8));
            } else {
                json(ex, 404, error("Not found."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, error(String.valueOf(e)));
        }
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, List<String>> form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        for (JsonElement c : read("app.json").getAsJsonArray("clients")) {
            JsonObject client = c.getAsJsonObject();
            if (client.get("client_id").getAsString().equals(first(form, "client_id"))
                    && client.get("client_secret").getAsString().equals(first(form, "client_secret"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject out = new JsonObject();
                out.addProperty("access_token", token);
                out.addProperty("token_type", "Bearer");
                json(ex, 200, out);
                return;
            }
        }
        json(ex, 401, error("invalid_client"));
    }

    private void api(HttpExchange ex, String route, Map<String, List<String>> query) throws IOException {
        JsonObject out = new JsonObject();
        if (route.equals("home") || route.equals("home/tomorrow")) {
            List<String> favs = query.containsKey("fav_teams[]") ? query.get("fav_teams[]") : new ArrayList<String>();
            out.add("items", home(route.equals("home") ? 0 : 1, favs));
        } else if (route.equals("channels")) {
            JsonObject data = read("channels.json");
            JsonArray groups = data.getAsJsonArray("groups"), page = new JsonArray();
            int limit = Integer.parseInt(first(query, "limit", "10")), from = (Integer.parseInt(first(query, "page", "1")) - 1) * limit;
            for (int i = Math.max(from, 0); i < groups.size() && i < from + limit; i++) {
                JsonObject g = groups.get(i).getAsJsonObject(), group = new JsonObject();
                group.add("text", g.get("text"));
                group.add("image", g.get("image"));
                JsonArray channels = new JsonArray();
                for (JsonElement name : g.getAsJsonArray("channels")) {
                    channels.add(channel(data.getAsJsonObject("channels"), name.getAsString()));
                }
                group.add("channels", channels);
                page.add(group);
            }
            out.add("all", page);
        } else if (route.equals("videos") || route.equals("videos/2")) {
            out.add("data", read("videos.json").get(route.equals("videos") ? "summaries" : "explanations"));
        } else if (route.startsWith("app/ad/")) {
            JsonElement units = read("app.json").getAsJsonObject("ad_units").get(route.substring(7));
            out.add("message", units == null ? new JsonArray() : units);
        } else if (route.equals("version")) {
            JsonObject version = read("app.json").getAsJsonObject("version");
            out.addProperty("has_new", compare(version.get("latest").getAsString(), first(query, "current", "0")) > 0);
            out.add("message", version.get("message"));
            out.add("download_url", version.get("download_url"));
        } else {
            json(ex, 404, error("Not found."));
            return;
        }
        json(ex, 200, out);
    }

    /** The matches of day 0 (today, UTC) or 1 (tomorrow) as {favorite, live, all, channels}. */
    private JsonObject home(int day, List<String> favs) throws IOException {
        JsonObject data = read("matches.json"), teams = data.getAsJsonObject("teams");
        JsonObject channels = read("channels.json").getAsJsonObject("channels");
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
        JsonArray favorite = new JsonArray(), live = new JsonArray(), all = new JsonArray(), liveChannels = new JsonArray();
        Set<String> liveChannelNames = new HashSet<>();
        for (JsonElement c : data.getAsJsonArray("championships")) {
            JsonObject championship = c.getAsJsonObject(), info = new JsonObject();
            for (String key : new String[]{"id", "text", "image"}) info.add(key, championship.get(key));
            JsonArray matches = new JsonArray();
            for (JsonElement e : championship.getAsJsonArray("matches")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("day").getAsInt() != day) continue;
                JsonObject match = data.getAsJsonObject("match_defaults").deepCopy();
                for (Map.Entry<String, JsonElement> field : m.entrySet()) match.add(field.getKey(), field.getValue().deepCopy());
                ZonedDateTime kickOff = m.has("from_now") ? now.plusMinutes(m.get("from_now").getAsLong())
                        : now.truncatedTo(ChronoUnit.DAYS).plusDays(day).with(LocalTime.parse(m.get("time").getAsString()));
                match.remove("day");
                match.remove("time");
                match.remove("from_now");
                match.addProperty("match_date_time", MATCH_TIME.format(kickOff));
                JsonObject team = teams.getAsJsonObject(m.get("team_id").getAsString()), team2 = teams.getAsJsonObject(m.get("team_id_2").getAsString());
                match.add("team", team.get("name"));
                match.add("team_image", team.get("image"));
                match.add("team2", team2.get("name"));
                match.add("team2_image", team2.get("image"));
                match.add("championship", info);
                boolean isLive = match.get("is_live").getAsInt() == 1;
                for (JsonElement commentator : match.getAsJsonArray("commentators")) {
                    JsonArray resolved = new JsonArray();
                    for (JsonElement name : commentator.getAsJsonObject().getAsJsonArray("channel")) {
                        JsonObject channel = channel(channels, name.getAsString());
                        resolved.add(channel);
                        // The live strip: the channels of the live matches' commentators, once each.
                        if (isLive && liveChannelNames.add(name.getAsString())) liveChannels.add(channel);
                    }
                    commentator.getAsJsonObject().add("channel", resolved);
                }
                matches.add(match);
                if (favs.contains(match.get("team_id").getAsString()) || favs.contains(match.get("team_id_2").getAsString())) favorite.add(match);
                if (isLive) live.add(match);
            }
            if (matches.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("text", championship.get("text"));
                group.add("image", championship.get("image"));
                group.add("match", matches);
                all.add(group);
            }
        }
        JsonObject items = new JsonObject();
        items.add("favorite", favorite);
        items.add("live", live);
        items.add("all", all);
        items.add("channels", liveChannels);
        return items;
    }

    private static JsonObject channel(JsonObject channels, String name) {
        JsonObject data = channels.getAsJsonObject(name), channel = new JsonObject();
        channel.addProperty("name", name);
        channel.add("image", data.get("image"));
        channel.add("servers", data.get("servers"));
        return channel;
    }

    /** Compares dotted version numbers part by part ("1.10" is newer than "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String first(Map<String, List<String>> map, String key) {
        return first(map, key, null);
    }

    private static String first(Map<String, List<String>> map, String key, String fallback) {
        return map.containsKey(key) ? map.get(key).get(0) : fallback;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }

    private JsonObject read(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json", body.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
