/*
 * Back-end stand-in (see ApiServer): forum feeds, likes, follows, search with per-user history,
 * hot tags and user centres. Forum users are the app's users (uid).
 */
package backend;

import com.google.gson.*;
import java.util.*;

import static backend.ApiServer.*;
import static backend.Store.*;

class ForumRoutes {

    static final int PAGE = 10;

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("forumList", q -> {
            List<JsonObject> posts = HomeRoutes.newest(q.db.all("posts"));
            if (q.i("feed", 1) == 2) {
                JsonObject u = q.user();
                if (u == null) return res(0, "请先登录", o("data", new JsonArray()));
                JsonArray follows = arr(u, "follows");
                if (follows.size() == 0) return res(0, "没有关注任何好友", o("data", new JsonArray()));
                posts.removeIf(p -> !in(follows, s(p, "uid")));
            }
            return feed(q, posts);
        });

        r.put("forumAddState", q -> {
            JsonObject u = q.user(), p = q.db.find("posts", q.s("postId"));
            if (u == null) return res(-2, "请先登录", null);
            if (p == null) return res(0, "帖子不存在", null);
            JsonArray likers = arr(p, "likers");
            // state 2 takes a like back; 1 (what the app sends) toggles it.
            boolean liked;
            if (q.i("state", 1) == 2) {
                likers.remove(new JsonPrimitive(s(u, "uid")));
                liked = false;
            } else {
                liked = toggle(likers, s(u, "uid"));
            }
            return liked ? res(1, "点赞成功", null) : res(2, "已取消点赞", null);
        });

        r.put("forumSearchHistory", q -> {
            JsonObject u = q.user();
            if (u == null && !q.s("uid").isEmpty()) return res(0, "用户不存在", null);
            List<JsonObject> tags = q.db.all("tags");
            tags.sort((a, b) -> tagged(q.db, s(b, "id")) - tagged(q.db, s(a, "id")));
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject tg : tags) hot.add(o("id", s(tg, "id"), "name", s(tg, "name"), "count", tagged(q.db, s(tg, "id"))));
            List<JsonObject> history = u == null ? new ArrayList<>() : list(arr(u, "searches"));
            return ok(o("usearch", history, "taglist", hot));
        });

        r.put("forumDelSearchHistory", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            for (JsonObject x : list(arr(u, "searches"))) {
                if (s(x, "id").equals(q.s("id"))) {
                    arr(u, "searches").remove(x);
                    return res(1, "已删除", null);
                }
            }
            return res(0, "记录不存在", null);
        });

        r.put("forumSearchList", q -> {
            List<JsonObject> posts = HomeRoutes.newest(q.db.all("posts"));
            JsonObject u = q.user();
            if (q.i("status", 0) == 1 && !q.s("keyword").trim().isEmpty()) {
                String kw = q.s("keyword").trim();
                posts.removeIf(p -> !s(p, "content").toLowerCase().contains(kw.toLowerCase()));
                if (u != null && q.i("page", 1) == 1) remember(q.db, u, kw);
            } else if (q.i("status", 0) == 2 && q.db.find("tags", q.s("tagId")) != null) {
                posts.removeIf(p -> !in(arr(p, "tags"), q.s("tagId")));
            } else {
                return res(0, "请输入搜索内容", o("data", new JsonArray()));
            }
            return posts.isEmpty() ? res(0, "没有找到相关内容", o("data", new JsonArray())) : feed(q, posts);
        });

        r.put("forumUser", q -> {
            JsonObject viewer = q.user();
            String id = q.s("forumUid").isEmpty() ? q.s("uid") : q.s("forumUid");
            JsonObject u = q.db.user(id);
            if (u == null) return res(0, "用户不存在", o("data", null));
            int fans = 0, got = 0, moments = 0, collect = 0, praise = 0;
            for (JsonObject x : q.db.all("users")) if (in(arr(x, "follows"), id)) fans++;
            for (JsonObject p : q.db.all("posts")) {
                if (s(p, "uid").equals(id)) {
                    moments++;
                    got += arr(p, "likers").size();
                }
                if (in(arr(p, "collectors"), id)) collect++;
                if (in(arr(p, "likers"), id)) praise++;
            }
            return ok(o("data", o("uid", id, "username", s(u, "nickname"), "headpic", s(u, "headpic"), "introduce", s(u, "introduce"),
                    "getpraise", String.valueOf(got), "fans", String.valueOf(fans), "concern", String.valueOf(arr(u, "follows").size()),
                    "moments", String.valueOf(moments), "collect", String.valueOf(collect), "praise", String.valueOf(praise),
                    "hav_concern", viewer != null && in(arr(viewer, "follows"), id) ? 1 : 2)));
        });

        r.put("forumFollowUser", q -> {
            JsonObject u = q.user(), target = q.db.user(q.s("forumUid"));
            if (u == null) return res(0, "请先登录", null);
            if (target == null) return res(0, "用户不存在", null);
            if (u == target) return res(0, "不能关注自己", null);
            return toggle(arr(u, "follows"), q.s("forumUid")) ? res(1, "关注成功", null) : res(2, "已取消关注", null);
        });
    }

    /** One page of a feed as ForumBean, liked state seen by the requesting user. */
    static JsonObject feed(ApiServer.Req q, List<JsonObject> posts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : page(posts, q.i("page", 1), PAGE)) {
            JsonObject author = q.db.user(s(p, "uid"));
            List<String> tags = new ArrayList<>();
            for (JsonElement id : arr(p, "tags")) tags.add(s(q.db.find("tags", id.getAsString()), "name"));
            out.add(o("id", s(p, "id"), "uid", s(p, "uid"), "username", s(author, "nickname"), "headpic", s(author, "headpic"),
                    "content", s(p, "content"), "images", arr(p, "images"), "tags", tags, "create_time", fmt(t(p, "time"), "MM-dd HH:mm"),
                    "articlepraisenum", String.valueOf(arr(p, "likers").size()), "is_praise", in(arr(p, "likers"), q.s("uid")) ? 1 : 2));
        }
        JsonObject r = ok(o("data", out));
        r.addProperty("count", posts.size());
        return r;
    }

    static int tagged(Store db, String tagId) {
        int c = 0;
        for (JsonObject p : db.all("posts")) if (in(arr(p, "tags"), tagId)) c++;
        return c;
    }

    /** Puts a keyword at the top of the user's search history (once). */
    static void remember(Store db, JsonObject u, String kw) {
        JsonArray history = arr(u, "searches");
        int max = 0;
        for (JsonObject x : list(history)) {
            max = Math.max(max, Integer.parseInt(s(x, "id")));
            if (s(x, "keyword").equals(kw)) history.remove(x);
        }
        JsonArray fresh = new JsonArray();
        fresh.add(o("id", String.valueOf(max + 1), "keyword", kw));
        fresh.addAll(history);
        u.add("searches", fresh);
    }
}
