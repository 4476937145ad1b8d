/*
 * Back-end stand-in (see ApiServer): methods of the screens written for missing classes:
 * shipping addresses, binding a phone to a WeChat account, a knowledge point, the course list
 * and a course video.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.ApiServer.o;
import static backend.ApiServer.ok;
import static backend.ApiServer.res;
import static backend.Store.arr;
import static backend.Store.fmt;
import static backend.Store.s;
import static backend.Store.t;

class ScreenRoutes {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("getAddressList", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", new JsonArray());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : q.db.where("addresses", "uid", s(u, "uid"))) {
                out.add(o("id", s(a, "id"), "name", s(a, "name"), "phone", s(a, "phone"), "location", s(a, "location"), "isdefault", Store.n(a, "isdefault")));
            }
            return ok(out);
        });

        r.put("addAddress", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            if (q.s("name").trim().isEmpty()) return res(0, "请输入收货人", null);
            if (!AccountRoutes.PHONE.matcher(q.s("phone").trim()).matches()) return res(0, "手机号格式不正确", null);
            if (q.s("region").isEmpty() || q.s("address").trim().isEmpty()) return res(0, "请填写完整地址", null);
            int isDefault = q.i("isDefault", 0) == 1 ? 1 : 0;
            if (isDefault == 1) {
                for (JsonObject a : q.db.where("addresses", "uid", s(u, "uid"))) a.addProperty("isdefault", 0);
            }
            arr(q.db.db, "addresses").add(o("id", q.db.nextId("addresses"), "uid", s(u, "uid"), "name", q.s("name").trim(),
                    "phone", q.s("phone").trim(), "location", q.s("region") + q.s("address").trim(), "isdefault", isDefault));
            return res(1, "保存成功", null);
        });

        r.put("bindingPhone", q -> {
            String phone = q.s("phone").trim();
            if (q.s("unionid").isEmpty()) return o("code", 0, "msg", "缺少unionid");
            if (!AccountRoutes.useCode(q, phone, q.s("code"))) return o("code", 0, "msg", "验证码错误");
            JsonObject u = q.db.find("users", "phone", phone);
            if (u == null) {
                // A new account, like a first SMS sign-in: projectid "-1" makes the app ask for a subject.
                String head = q.s("head_pic").isEmpty() ? "~/img/head0.png" : q.s("head_pic");
                String nick = q.s("nickname").isEmpty() ? "学员" + phone.substring(7) : q.s("nickname");
                u = o("uid", q.db.nextUid(), "phone", phone, "password", "", "nickname", nick, "headpic", head,
                        "introduce", "", "projectid", "-1", "freeViews", 1);
                arr(q.db.db, "users").add(u);
            } else if (!s(u, "unionid").isEmpty() && !s(u, "unionid").equals(q.s("unionid"))) {
                return o("code", 0, "msg", "该手机号已绑定其他微信");
            }
            u.addProperty("unionid", q.s("unionid"));
            return AccountRoutes.loginBean(q, u, "绑定成功");
        });

        r.put("getKnowledgeDetail", q -> {
            JsonObject k = q.db.find("knowledge", q.s("id"));
            return k == null ? res(0, "知识点不存在", null) : ok(o("id", s(k, "id"), "title", s(k, "title"), "content", s(k, "content")));
        });

        r.put("getCourseBuyList", q -> {
            String uid = s(q.user(), "uid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.db.where("courses", "projectid", q.s("projectId"))) {
                JsonObject lesson = q.db.find("lives", "course", s(c, "id"));
                out.add(o("id", s(c, "id"), "title", s(c, "title"), "picture", s(c, "picture"), "price", s(c, "price"),
                        "subscribe", q.db.bought(uid, "course", s(c, "id")) ? 1 : 0, "teacher_name", s(q.db.teacher(lesson), "name"),
                        "month", lesson == null ? "" : fmt(t(lesson, "startAt"), "M月d日"),
                        "time", lesson == null ? "" : fmt(t(lesson, "startAt"), "HH:mm") + "开课", "people_nums", s(c, "xxnumber")));
            }
            JsonObject reply = ok(o("data", Store.page(out, q.i("page", 1), q.i("pageSize", 20))));
            reply.addProperty("count", out.size());
            return reply;
        });

        r.put("getCourseVideo", q -> {
            JsonObject[] cv = q.db.courseVideo(q.s("id"));
            if (cv == null || !s(cv[0], "id").equals(q.s("parentId"))) return res(0, "视频不存在", null);
            return ok(HomeRoutes.videoUrl(cv[1]));
        });
    }
}
