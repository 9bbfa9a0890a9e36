// Stand-in for the app's API server, which can't be had: a small working replacement that answers
// the app's routes (r=...) from stubs/server/data.json, checks SignUtil's signature, filters, sorts
// and pages goods, keeps each user's collected goods in memory and serves the placeholder images.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class ApiStubServer {
    static final String APP_SECRET = "guide-stand-in-secret";
    private static final String COLUMN = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>专题</title></head>"
            + "<body><h3>专题栏目</h3><p>每日精选好物，领券更省钱。</p></body></html>";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Path dir;
    private final Map<String, List<String>> collects = new HashMap<>();
    private final HttpServer http;

    private ApiStubServer(int port, Path file) throws IOException {
        dir = file.toAbsolutePath().getParent();
        data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> u : data.getAsJsonObject("users").entrySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : u.getValue().getAsJsonObject().getAsJsonArray("collect")) ids.add(e.getAsString());
            collects.put(u.getKey(), ids);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Reads the data file (property guide.server.data, else stubs/server/data.json) and starts; port 0 = any free port. */
    public static ApiStubServer start(int port) throws IOException {
        return new ApiStubServer(port, Paths.get(System.getProperty("guide.server.data", "stubs/server/data.json")));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in server listening on " + s.baseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = query(ex.getRequestURI().getRawQuery());
            Path f = dir.resolve("img").resolve(path.substring(path.lastIndexOf('/') + 1));
            if (path.equals("/")) {
                JsonObject a = answer(p);
                p.remove("sign");
                p.remove("timestamp");
                System.out.println("GET / " + p + " -> status " + a.get("status"));
                send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", gson.toJson(a).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            System.out.println("GET " + path);
            if (path.equals("/web/column.html")) send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", COLUMN.getBytes(StandardCharsets.UTF_8));
            else if (path.matches("/img/\\w+\\.png") && Files.isRegularFile(f)) send(ex, HttpURLConnection.HTTP_OK, "image/png", Files.readAllBytes(f));
            else send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Map<String, String> p) {
        if (!sign(p).equals(p.get("sign"))) return result(401, "bad sign", null);
        String r = p.getOrDefault("r", "");
        String token = p.getOrDefault("token", "");
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(token);
        switch (r) {
            case "list/cates": return ok(data.get("cates"));
            case "index/home": return ok(data.get("home"));
            case "nine/config": return ok(data.get("nine"));
            case "personal/modules": return ok(data.get("personal"));
            case "goods/list": return ok(page(goods(g -> g.get("valid").getAsBoolean()), p));
            case "ddq/rounds": return ok(rounds());
            case "cate/classify":
                for (JsonElement c : data.getAsJsonArray("cates")) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(p.get("cid"))) {
                        JsonObject o = c.getAsJsonObject().deepCopy();
                        o.remove("children");
                        return ok(o);
                    }
                }
                return result(404, "no such category", null);
            case "nine/modules": return modules(p.get("tag"));
            case "user/center": case "collect/list": case "collect/delete":
                if (user == null) return result(403, "not logged in", null);
                return ok(r.equals("user/center") ? center(user) : r.equals("collect/list") ? collectList(token, p) : delete(token, p));
            default: return result(404, "no such route", null);
        }
    }

    // one way to filter (cid/round/tag), sort (0..3) and page (page/size) for every goods route
    private JsonObject page(List<JsonObject> in, Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : in) if (match(g, p, "cid") && match(g, p, "round") && match(g, p, "tag")) l.add(g);
        String s = p.getOrDefault("sort", "0");
        if (s.equals("1")) l.sort(Comparator.comparingDouble(g -> -g.get("sales").getAsDouble()));
        if (s.equals("2")) l.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
        if (s.equals("3")) l.sort(Comparator.comparingDouble(g -> -g.get("create_time").getAsDouble()));
        long page = Math.max(1, num(p, "page", 1)), size = Math.max(1, num(p, "size", 10));
        JsonArray a = new JsonArray();
        for (long i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) a.add(l.get((int) i));
        JsonObject o = new JsonObject();
        o.add("list", a);
        o.addProperty("total", l.size());
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("has_more", page * size < l.size());
        return o;
    }

    private static boolean match(JsonObject g, Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() || v.equals(g.get(key).getAsString());
    }

    private static long num(Map<String, String> p, String key, long def) {
        try {
            return Long.parseLong(p.getOrDefault(key, "" + def));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private List<JsonObject> goods(Predicate<JsonObject> which) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) if (which.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonArray rounds() {
        int now = LocalTime.now().toSecondOfDay(), on = 0;
        JsonArray rs = data.getAsJsonArray("rounds"), out = new JsonArray();
        for (int i = 0; i < rs.size(); i++) if (rs.get(i).getAsJsonObject().get("hour").getAsInt() * 3600 <= now) on = i;
        for (int i = 0; i < rs.size(); i++) {
            JsonObject r = rs.get(i).getAsJsonObject(), o = new JsonObject();
            o.add("id", r.get("id"));
            o.addProperty("round_show", String.format("%02d:00", r.get("hour").getAsInt()));
            o.addProperty("status", i < on ? 0 : i == on ? 1 : 2);
            out.add(o);
        }
        return out;
    }

    private JsonObject modules(String tag) {
        JsonArray ms = tag == null ? null : data.getAsJsonObject("nine_modules").getAsJsonArray(tag);
        if (ms == null) return result(404, "no such tab", null);
        JsonArray out = new JsonArray();
        for (JsonElement e : ms) {
            JsonObject m = e.getAsJsonObject(), o = new JsonObject();
            JsonArray list = new JsonArray();
            if (m.has("goods_tag")) {
                String t = m.get("goods_tag").getAsString();
                for (JsonObject g : goods(g -> g.get("valid").getAsBoolean() && t.equals(g.get("tag").getAsString()))) {
                    if (list.size() < m.get("limit").getAsInt()) list.add(g);
                }
            }
            o.add("title", m.get("title"));
            o.add("type", m.get("type"));
            o.add("list", list);
            out.add(o);
        }
        return ok(out);
    }

    private static JsonObject center(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("collect");
        return o;
    }

    private JsonObject collectList(String token, Map<String, String> p) {
        List<String> ids = collects.get(token);
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) l.addAll(goods(g -> g.get("id").getAsString().equals(id)));
        JsonObject o = page(l, p);
        o.addProperty("invalid_total", l.stream().filter(g -> !g.get("valid").getAsBoolean()).count());
        return o;
    }

    private JsonObject delete(String token, Map<String, String> p) {
        int n = 0;
        for (String id : p.getOrDefault("ids", "").split(",")) if (collects.get(token).remove(id.trim())) n++;
        JsonObject o = new JsonObject();
        o.addProperty("deleted", n);
        return o;
    }

    private static JsonObject ok(JsonElement d) {
        return result(0, "ok", d);
    }

    private static JsonObject result(int status, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", d);
        return o;
    }

    // SignUtil's signature: SHA-256 hex of the sorted k=v pairs except sign, joined by &, + "&key=" + secret
    static String sign(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) b.append(b.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            byte[] h = MessageDigest.getInstance("SHA-256").digest((b + "&key=" + APP_SECRET).getBytes(StandardCharsets.UTF_8));
            for (byte x : h) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> p = new TreeMap<>();
        if (raw == null) return p;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return p;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
