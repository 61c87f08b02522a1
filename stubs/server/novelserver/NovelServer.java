// Stand-in for the app's novel server, which cannot be had here.
// Serves the app's requests on this machine from the data file stubs/server/books.json.
package novelserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public class NovelServer {
    private static final Path DIR = Path.of("stubs", "server");
    private static final Set<String> ORDERS = Set.of("popularity", "collection", "recommend", "new");
    private final List<JsonObject> books = new ArrayList<>();
    private final byte[] coverPng;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private NovelServer(int port) throws IOException {
        for (JsonElement e : JsonParser.parseString(Files.readString(DIR.resolve("books.json"), UTF_8)).getAsJsonArray())
            books.add(e.getAsJsonObject());
        coverPng = Files.readAllBytes(DIR.resolve("cover.png"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static NovelServer start(int port) throws IOException {
        NovelServer s = new NovelServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("NovelServer on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, null, new byte[0]);
            } else if (path.startsWith("/cover/")) {
                send(ex, 200, "image/png", coverPng);
            } else {
                JsonElement r;
                try {
                    r = answer(path, query(ex.getRequestURI().getRawQuery()));
                } catch (IllegalArgumentException e) { // also NumberFormatException
                    send(ex, 400, null, new byte[0]);
                    return;
                }
                if (r == null) send(ex, 404, null, new byte[0]);
                else send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.putIfAbsent(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return q;
    }

    private JsonElement answer(String path, Map<String, String> q) {
        return switch (path) {
            case "/bookstore" -> store(of(q));
            case "/heat_tags" -> groups(of(q), b -> b.getAsJsonArray("tags").asList().stream().map(JsonElement::getAsString).toList(), true);
            case "/category_tags" -> groups(of(q), b -> List.of(s(b, "category")), false);
            case "/final_novels" -> arr(sorted(finished(of(q)), by("popularity")), NovelServer::brief);
            case "/ranking" -> ranking(of(q), q);
            default -> null;
        };
    }

    private List<JsonObject> of(Map<String, String> q) {
        int g = Integer.parseInt(q.get("gender"));
        return books.stream().filter(b -> b.get("gender").getAsInt() == g).toList();
    }

    private static JsonObject store(List<JsonObject> l) {
        JsonObject o = new JsonObject();
        o.add("recommendsNovel", arr(top(l, by("recommend"), 5), NovelServer::novel));
        o.add("banners", arr(top(l, by("collection"), 3), b -> {
            JsonObject x = new JsonObject();
            x.addProperty("image", cover(b));
            x.addProperty("bookId", s(b, "id"));
            return x;
        }));
        o.add("heatNovel", arr(top(l, by("popularity"), 4), NovelServer::novel));
        o.add("newNovel", arr(top(l, by("new"), 5), NovelServer::novel));
        Comparator<JsonObject> score = Comparator.comparingDouble(b -> b.get("score").getAsDouble());
        o.add("classicNovel", arr(top(finished(l), score.reversed(), 6), NovelServer::novel));
        return o;
    }

    private static JsonArray groups(List<JsonObject> l, Function<JsonObject, List<String>> keys, boolean withId) {
        Map<String, Integer> n = new HashMap<>();
        Map<String, String> c = new HashMap<>();
        for (JsonObject b : sorted(l, by("popularity")))
            for (String k : keys.apply(b)) {
                n.merge(k, 1, Integer::sum);
                c.putIfAbsent(k, cover(b));
            }
        JsonArray a = new JsonArray();
        n.keySet().stream().sorted(Comparator.comparing((String k) -> -n.get(k)).thenComparing(k -> k)).forEach(k -> {
            JsonObject o = new JsonObject();
            if (withId) o.addProperty("id", k);
            o.addProperty("name", k);
            o.addProperty("cover", c.get(k));
            a.add(o);
        });
        return a;
    }

    private static JsonArray ranking(List<JsonObject> l, Map<String, String> q) {
        String o = q.get("order");
        if (o == null || !ORDERS.contains(o)) throw new IllegalArgumentException("order");
        int page = Integer.parseInt(q.get("page")), size = Integer.parseInt(q.get("size"));
        // page < 1 or size < 0 makes skip/limit throw IllegalArgumentException -> 400
        return arr(l.stream().sorted(by(o)).skip((long) (page - 1) * size).limit(size).toList(), NovelServer::novel);
    }

    private static Comparator<JsonObject> by(String order) {
        return Comparator.comparingInt((JsonObject b) -> b.getAsJsonObject("orders").get(order).getAsInt()).reversed();
    }

    private static List<JsonObject> sorted(List<JsonObject> l, Comparator<JsonObject> c) {
        return l.stream().sorted(c).toList();
    }

    private static List<JsonObject> top(List<JsonObject> l, Comparator<JsonObject> c, int n) {
        return l.stream().sorted(c).limit(n).toList();
    }

    private static List<JsonObject> finished(List<JsonObject> l) {
        return l.stream().filter(b -> b.get("finished").getAsBoolean()).toList();
    }

    private static JsonArray arr(List<JsonObject> l, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        l.forEach(b -> a.add(f.apply(b)));
        return a;
    }

    private static String s(JsonObject b, String k) {
        return b.get(k).getAsString();
    }

    private static String cover(JsonObject b) {
        return "/cover/" + s(b, "id") + ".png";
    }

    private static JsonObject brief(JsonObject b) {
        JsonObject o = new JsonObject();
        o.addProperty("bookId", s(b, "id"));
        o.addProperty("bookName", s(b, "name"));
        o.addProperty("author", s(b, "author"));
        o.addProperty("cover", cover(b));
        o.addProperty("category", s(b, "category"));
        o.addProperty("intro", s(b, "intro"));
        return o;
    }

    private static JsonObject novel(JsonObject b) {
        JsonObject o = brief(b);
        o.add("wordCount", b.get("words"));
        o.add("score", b.get("score"));
        return o;
    }
}
