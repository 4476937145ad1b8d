/*
 * Stand-in for the app's HTTP back end, which cannot be had: a small server (JDK httpserver + Gson)
 * answering every net.Api method from in-memory state (a fresh copy of /backend/seed.json per
 * start()). Route = last path segment; form fields come from the urlencoded body and the query.
 * Seed strings starting with "~/" are URLs on this server, resolved per request against its own
 * base (Host header + path prefix). It also serves img/<name>, file/<name> and news/<id> (Assets).
 * Routes are lambdas grouped by area in the *Routes classes; add new ones to a group's register().
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;

public class ApiServer {

    /** One Api method: request in, JSON reply out. */
    public interface Handler {
        JsonElement handle(Req q);
    }

    public static class Req {
        public final Store db;
        public final Map<String, String> f;

        Req(Store db, Map<String, String> f) {
            this.db = db;
            this.f = f;
        }

        /** A field, "" when absent. */
        public String s(String name) {
            String v = f.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user named by the "uid" field, or null. */
        public JsonObject user() {
            return db.user(s("uid"));
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();

    /** Stands for the phones' SMS inboxes: the last code texted to each number (never in a reply). */
    public static final Map<String, String> SMS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Texts an SMS code to the phone: into its inbox, and onto the console for a person running the server. */
    static void text(String phone, String code) {
        SMS.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    static {
        AccountRoutes.register(ROUTES);
        HomeRoutes.register(ROUTES);
        OrderRoutes.register(ROUTES);
        StudyRoutes.register(ROUTES);
        ForumRoutes.register(ROUTES);
        ForumScreenRoutes.register(ROUTES);
        ScreenRoutes.register(ROUTES);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public static HttpServer start(int port) throws IOException {
        Store db = Store.fromSeed();
        SMS.clear();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                synchronized (db) {
                    serve(db, ex);
                }
            } catch (Exception e) {
                send(ex, 500, "application/json; charset=utf-8",
                        GSON.toJson(o("code", 0, "msg", "server error: " + e)).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void serve(Store db, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawPath();
        String[] seg = path.split("/");
        int n = seg.length;
        if (n >= 2 && Assets.serves(seg[n - 2])) {
            Object[] a = Assets.get(db, seg[n - 2], seg[n - 1]);
            if (a == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, (String) a[0], (byte[]) a[1]);
            }
            return;
        }
        String route = n == 0 ? "" : seg[n - 1];
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        String base = "http://" + host + raw.substring(0, raw.lastIndexOf('/') + 1);

        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);

        Handler h = ROUTES.get(route);
        JsonElement reply = h == null ? o("code", 0, "msg", "no such method: " + route) : h.handle(new Req(db, form));
        send(ex, h == null ? 404 : 200, "application/json; charset=utf-8",
                GSON.toJson(resolve(reply, base)).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** A copy of the reply with every "~/..." string turned into an absolute URL on this server. */
    static JsonElement resolve(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                c.add(en.getKey(), resolve(en.getValue(), base));
            }
            return c;
        }
        if (e.isJsonArray()) {
            JsonArray c = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) c.add(resolve(x, base));
            return c;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() && p.getAsString().startsWith("~/") ? new JsonPrimitive(base + p.getAsString().substring(2)) : p;
    }

    // ---- reply helpers shared by the route groups ----

    /** A JSON object from key/value pairs (String, Number, Boolean, JsonElement, List or null). */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) j.add((String) kv[k], json(kv[k + 1]));
        return j;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    /** BaseHttpResult. */
    static JsonObject res(int code, String msg, Object list) {
        return o("code", code, "msg", msg, "list", list);
    }

    static JsonObject ok(Object list) {
        return res(1, "成功", list);
    }

    /** BaseHttpResult of one page of a list; "count" is the whole list's size. */
    static JsonObject okPage(List<?> all, int page, int size) {
        JsonObject r = ok(Store.page(all, page, size));
        r.addProperty("count", all.size());
        return r;
    }
}
