/*
 * Back-end stand-in (see ApiServer): in-memory state, the seed's tables as Gson trees changed in
 * place. Seed times are relative ("start"/"ago" minutes, "daysAgo", "days"), made epoch seconds on load.
 */
package backend;

import com.google.gson.*;
import java.io.*;
import java.math.*;
import java.nio.charset.*;
import java.security.*;
import java.text.*;
import java.util.*;

public class Store {

    final JsonObject db;
    /** SMS codes handed out by getCardNum, by phone. */
    final Map<String, String> codes = new HashMap<>();
    final Random rnd = new Random();
    final long t0 = now();

    static Store fromSeed() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
        return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    Store(JsonObject seed) {
        db = seed;
        for (JsonObject l : all("lives")) {
            l.addProperty("startAt", t0 + n(l, "start") * 60L);
            l.addProperty("endAt", t0 + (n(l, "start") + n(l, "minutes")) * 60L);
        }
        for (String t : new String[]{"news", "notices", "posts"}) {
            for (JsonObject x : all(t)) x.addProperty("time", t0 - n(x, "ago") * 60L);
        }
        for (JsonObject c : all("coupons")) c.addProperty("expire", t0 + n(c, "days") * 86400L);
        for (JsonObject u : all("users")) {
            for (JsonObject r : list(arr(u, "records"))) r.addProperty("time", t0 - n(r, "ago") * 60L);
            for (JsonObject c : list(arr(u, "checkins"))) c.addProperty("day", dayStart(t0) - n(c, "daysAgo") * 86400L);
        }
        JsonArray orders = new JsonArray();
        for (JsonObject s : all("orders")) {
            JsonObject o = makeOrder(s(s, "uid"), s(s, "kind"), s(s, "item"), String.valueOf(orders.size() + 1), t0 - n(s, "ago") * 60L);
            o.addProperty("pay_status", n(s, "pay_status"));
            o.addProperty("is_sign", n(s, "is_sign"));
            orders.add(o);
        }
        db.add("orders", orders);
    }

    // ---- JSON access ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        return (int) t(o, k);
    }

    static long t(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** The array o[k], created empty when missing. */
    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    static boolean in(JsonArray a, String v) {
        return a.contains(new JsonPrimitive(v));
    }

    /** Adds v when absent, removes it when present; true when it was added. */
    static boolean toggle(JsonArray a, String v) {
        if (a.remove(new JsonPrimitive(v))) return false;
        a.add(v);
        return true;
    }

    List<JsonObject> all(String table) {
        return list(arr(db, table));
    }

    JsonObject find(String table, String id) {
        return find(table, "id", id);
    }

    JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject x : all(table)) if (value.equals(s(x, key))) return x;
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : all(table)) if (s(x, key).equals(value)) r.add(x);
        return r;
    }

    String nextId(String table) {
        return nextId(table, "id");
    }

    String nextUid() {
        return nextId("users", "uid");
    }

    String nextId(String table, String key) {
        int max = 0;
        for (JsonObject x : all(table)) {
            try {
                max = Math.max(max, Integer.parseInt(s(x, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    JsonObject settings() {
        return db.getAsJsonObject("settings");
    }

    // ---- domain lookups ----

    JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    String subjectName(String projectId) {
        return s(find("subjects", projectId), "name");
    }

    /** 0 not started, 1 live now, 2 ended. */
    int status(JsonObject live) {
        long now = now();
        return now < t(live, "startAt") ? 0 : now < t(live, "endAt") ? 1 : 2;
    }

    /** A live lesson by its id, or the lesson behind a one-yuan course or a free video (id or appliveid). */
    JsonObject lesson(String id) {
        JsonObject l = find("lives", id);
        if (l != null) return l;
        JsonObject x = find("oneRmb", id);
        if (x == null) x = find("freeVideos", id);
        if (x == null) x = find("freeVideos", "appliveid", id);
        return x == null ? null : find("lives", s(x, "live"));
    }

    JsonObject teacher(JsonObject live) {
        return find("teachers", s(live, "teacher"));
    }

    /** {course, video} for a course video id, or null. */
    JsonObject[] courseVideo(String id) {
        for (JsonObject c : all("courses")) {
            for (JsonObject z : list(arr(c, "zjdata"))) for (JsonObject v : list(arr(z, "videos"))) if (s(v, "id").equals(id)) return new JsonObject[]{c, v};
        }
        return null;
    }

    /** {course, class} for a class id, or {course, its first class} for a course id; null if unknown. */
    JsonObject[] courseAndClass(String id) {
        for (JsonObject c : all("courses")) {
            List<JsonObject> classes = list(arr(c, "classes"));
            for (JsonObject k : classes) if (s(k, "id").equals(id)) return new JsonObject[]{c, k};
            if (s(c, "id").equals(id)) return new JsonObject[]{c, classes.isEmpty() ? null : classes.get(0)};
        }
        return null;
    }

    List<JsonObject> paidOrders(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : where("orders", "uid", uid)) if (n(o, "pay_status") == 1) r.add(o);
        return r;
    }

    /** Whether uid has paid for a course (kind "course") or a one-yuan course (kind "onedollar"). */
    boolean bought(String uid, String kind, String courseId) {
        for (JsonObject o : paidOrders(uid)) if (s(o, "kind").equals(kind) && s(o, "course").equals(courseId)) return true;
        return false;
    }

    /** A new order for a course/class id (kind "course") or a one-yuan course id (kind "onedollar"); null if unknown. */
    JsonObject makeOrder(String uid, String kind, String item, String id, long time) {
        JsonObject o;
        if ("onedollar".equals(kind)) {
            JsonObject x = find("oneRmb", item);
            if (x == null) return null;
            o = ApiServer.o("course", item, "projectid", s(x, "projectid"), "title", s(x, "title"), "introduce", "1元好课 · " + s(x, "teacher_name"),
                    "types", "1元课", "picture", s(x, "picture"), "price", s(x, "price"), "agreement", 0);
        } else {
            JsonObject[] cc = courseAndClass(item);
            if (cc == null) return null;
            JsonObject k = cc[1];
            o = ApiServer.o("course", s(cc[0], "id"), "projectid", s(cc[0], "projectid"), "title", s(cc[0], "title"), "introduce", s(cc[0], "introduce"),
                    "types", k == null ? "标准班" : s(k, "title"), "picture", s(cc[0], "picture"),
                    "price", k == null ? s(cc[0], "price") : s(k, "price"), "agreement", n(cc[0], "agreement"));
        }
        o.addProperty("id", id);
        o.addProperty("uid", uid);
        o.addProperty("kind", kind);
        o.addProperty("item", item);
        o.addProperty("trade_no", "ZX" + fmt(time, "yyyyMMddHHmmss") + String.format("%04d", Integer.parseInt(id)));
        o.addProperty("pay_price", s(o, "price"));
        o.addProperty("pay_status", 0);
        o.addProperty("is_sign", n(o, "agreement") == 1 ? 0 : 1);
        o.addProperty("coupon", "");
        o.addProperty("collect_id", "");
        o.addProperty("time", time);
        return o;
    }

    // ---- utilities ----

    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static long dayStart(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static String money(BigDecimal v) {
        return v.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int len) {
        StringBuilder b = new StringBuilder();
        while (b.length() < len) b.append(Integer.toHexString(rnd.nextInt(16)));
        return b.toString();
    }
}
