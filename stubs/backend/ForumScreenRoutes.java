/*
 * Back-end stand-in (see ApiServer): forum methods of the screens written for missing classes:
 * publishing a post, a user's posts / collected / liked posts, and follow and fan lists.
 * Works on the same users and posts as ForumRoutes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ApiServer.o;
import static backend.ApiServer.okPage;
import static backend.ApiServer.res;
import static backend.Store.arr;
import static backend.Store.in;
import static backend.Store.s;

class ForumScreenRoutes {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("forumPublish", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            String content = q.s("content").trim();
            if (content.isEmpty()) return res(0, "请输入内容", null);
            JsonArray images = new JsonArray();
            for (String img : q.s("images").split(",")) if (!img.trim().isEmpty()) images.add(img.trim());
            arr(q.db.db, "posts").add(o("id", q.db.nextId("posts"), "uid", s(u, "uid"), "content", content, "tags", new JsonArray(),
                    "images", images, "likers", new JsonArray(), "collectors", new JsonArray(), "time", Store.now()));
            return res(1, "发布成功", null);
        });

        // type 1 = the user's posts, 2 = posts they collected, 3 = posts they liked; fid "" = the caller.
        r.put("forumUserPosts", q -> {
            String id = q.s("fid").isEmpty() ? q.s("uid") : q.s("fid");
            if (q.db.user(id) == null) return res(0, "用户不存在", o("data", new JsonArray()));
            int type = q.i("type", 1);
            List<JsonObject> posts = HomeRoutes.newest(q.db.all("posts"));
            posts.removeIf(p -> type == 2 ? !in(arr(p, "collectors"), id) : type == 3 ? !in(arr(p, "likers"), id) : !s(p, "uid").equals(id));
            return ForumRoutes.feed(q, posts);
        });

        // type 1 = users the user follows, 2 = the user's fans; forumUid "" = the caller.
        r.put("forumFollowList", q -> {
            String id = q.s("forumUid").isEmpty() ? q.s("uid") : q.s("forumUid");
            JsonObject who = q.db.user(id), viewer = q.user();
            if (who == null) return res(0, "用户不存在", new JsonArray());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : q.db.all("users")) {
                boolean listed = q.i("type", 1) == 2 ? in(arr(x, "follows"), id) : in(arr(who, "follows"), s(x, "uid"));
                if (!listed) continue;
                out.add(o("uid", s(x, "uid"), "username", s(x, "nickname"), "headpic", s(x, "headpic"), "introduce", s(x, "introduce"),
                        "hav_concern", viewer != null && in(arr(viewer, "follows"), s(x, "uid")) ? 1 : 2));
            }
            return okPage(out, q.i("page", 1), ForumRoutes.PAGE);
        });
    }
}
