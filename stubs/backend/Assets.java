/*
 * Back-end stand-in (see ApiServer), non-JSON resources: img/<name> is a placeholder PNG (one
 * solid mid-dark blue square, #2E5AAC, that white titles read on), file/<name> the bytes of a
 * study material or video named in the seed, news/<id> a plain HTML page of a headline.
 */
package backend;

import com.google.gson.*;

import java.nio.charset.*;
import java.util.*;

class Assets {

    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mPQi1oDRwzEcQDs4xNBejOc4gAAAABJRU5ErkJggg==");

    static boolean serves(String kind) {
        return kind.equals("img") || kind.equals("file") || kind.equals("news");
    }

    /** {content type, body}, or null when there is no such resource. */
    static Object[] get(Store db, String kind, String name) {
        if (kind.equals("img")) return new Object[]{"image/png", PNG};
        if (kind.equals("file")) {
            JsonObject m = db.find("materials", "title", name);
            if (m != null) return new Object[]{"application/octet-stream", (name + "\n" + Store.s(m, "content") + "\n").getBytes(StandardCharsets.UTF_8)};
            // Videos: any "file" the seed names.
            return name.endsWith(".mp4") && db.db.toString().contains("\"file\":\"" + name + "\"")
                    ? new Object[]{"video/mp4", ("video " + name + "\n").getBytes(StandardCharsets.UTF_8)} : null;
        }
        JsonObject n = db.find("news", name);
        if (n == null) return null;
        String html = "<html><head><meta charset=\"utf-8\"><title>" + Store.s(n, "title") + "</title></head><body><h3>" + Store.s(n, "title")
                + "</h3><p>" + Store.fmt(Store.t(n, "time"), "yyyy-MM-dd HH:mm") + "</p><p>" + Store.s(n, "content") + "</p></body></html>";
        return new Object[]{"text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)};
    }
}
