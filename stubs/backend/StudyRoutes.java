/*
 * Back-end stand-in (see ApiServer): the study tab (live lessons, free lessons, recommendations),
 * live and replay rooms, watch-time records and history, study materials, practice and mock exams.
 */
package backend;

import com.google.gson.*;
import java.util.*;

import static backend.ApiServer.*;
import static backend.Store.*;

class StudyRoutes {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("getLiveCourse", q -> {
            JsonObject u = q.user();
            if (u == null && !q.s("uid").isEmpty()) return res(0, "用户不存在", null);
            String uid = s(u, "uid"), pid = q.s("projectId");
            List<JsonObject> upcoming = HomeRoutes.upcoming(q.db, pid);
            List<JsonObject> upscale = new ArrayList<>(), recommend = new ArrayList<>(), draw = new ArrayList<>();
            for (JsonObject c : q.db.where("courses", "projectid", pid)) {
                if (!q.db.bought(uid, "course", s(c, "id"))) {
                    recommend.add(o("courseid", s(c, "id"), "title", s(c, "title"), "picture", s(c, "picture"), "price", s(c, "price"), "tag", arr(c, "tag")));
                    continue;
                }
                List<JsonObject> lessons = new ArrayList<>();
                for (JsonObject l : upcoming) {
                    if (!s(l, "course").equals(s(c, "id"))) continue;
                    lessons.add(card(q.db, l, s(c, "id"), s(c, "picture"), u != null && in(arr(u, "reminds"), s(l, "id"))));
                }
                upscale.add(o("names", s(c, "title"), "l_data", lessons));
            }
            List<JsonObject> fcs = q.db.where("freeCourses", "projectid", pid);
            JsonObject fc = fcs.isEmpty() ? null : fcs.get(0);
            for (JsonObject l : upcoming) {
                if (fc == null || !s(l, "freeid").equals(s(fc, "id"))) continue;
                draw.add(card(q.db, l, "", "~/img/live" + s(l, "id") + ".png", u != null && in(arr(u, "booked"), s(fc, "id"))));
            }
            return ok(o("upscale", upscale, "draw", o("coursename", fc == null ? "免费公开课" : s(fc, "title"), "livedata", draw), "recommend", recommend));
        });

        r.put("getStudyHistory", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : HomeRoutes.newest(list(arr(u, "records")))) {
                JsonObject l = q.db.find("lives", s(rec, "id"));
                JsonObject[] cv = l == null ? q.db.courseVideo(s(rec, "id")) : null;
                if (cv != null && s(cv[0], "projectid").equals(q.s("projectId"))) {
                    out.add(o("id", s(cv[1], "id"), "appliveid", "0", "list_type", 3, "is_lived", 1, "course_id", s(cv[0], "id"),
                            "course_name", s(cv[0], "title"), "course_pic", s(cv[0], "picture"), "chapter_title", s(cv[1], "title"),
                            "livetime", watched(rec, n(cv[1], "minutes")), "video_url", "~/file/" + s(cv[1], "file")));
                }
                if (l == null || !s(l, "projectid").equals(q.s("projectId"))) continue;
                JsonObject owner = owner(q.db, l);
                int st = q.db.status(l);
                out.add(o("id", s(l, "id"), "appliveid", s(l, "appliveid"), "list_type", st == 2 ? 2 : 1, "is_lived", st == 2 ? 1 : 0,
                        "course_id", s(l, "course").isEmpty() ? "0" : s(l, "course"), "course_name", s(owner, "title"),
                        "course_pic", s(owner, "picture"),
                        "chapter_title", s(l, "title"), "livetime", watched(rec, n(l, "minutes")), "video_url", ""));
            }
            return ok(out);
        });

        r.put("getBjLive", q -> {
            JsonObject l = q.db.lesson(q.s("liveId")), u = q.user();
            if (l == null) return o("code", 0, "msg", "直播不存在");
            String number = u == null ? "0" : s(u, "uid");
            return o("code", 1, "msg", "成功", "sign", md5(s(l, "room_id") + "&" + number + "&" + s(q.db.settings(), "liveSecret")),
                    "model", o("room_id", s(l, "room_id"), "user_name", u == null ? "游客" : s(u, "nickname"),
                            "user_avatar", u == null ? "~/img/head0.png" : s(u, "headpic"), "user_number", number));
        });

        r.put("getBjPlayBack", q -> {
            JsonObject l = q.db.lesson(q.s("liveId"));
            if (l == null) return o("code", 0, "msg", "回放不存在");
            if (q.db.status(l) != 2) return o("code", 0, "msg", "回放生成中");
            return o("code", 1, "msg", "成功", "appliveid", s(l, "appliveid"), "private_domain", s(q.db.settings(), "privateDomain"),
                    "token", md5(s(l, "appliveid") + "&" + s(q.db.settings(), "liveSecret")));
        });

        r.put("getLiveInfo", q -> {
            JsonObject l = q.db.lesson(q.s("livesId"));
            if (l == null) return res(0, "直播不存在", null);
            JsonObject t = q.db.teacher(l), ware = q.db.db.getAsJsonObject("courseware");
            return ok(o("id", s(l, "id"), "title", s(l, "title"), "people_num", s(l, "people_num"),
                    "teacher", o("name", s(t, "name"), "desc", s(t, "desc"), "pic", s(t, "pic")),
                    "courseware", ware.has(s(l, "id")) ? ware.get(s(l, "id")) : new JsonArray()));
        });

        r.put("getRecord", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            JsonObject l = q.db.lesson(q.s("livesId"));
            String key = l != null ? s(l, "id") : q.db.courseVideo(q.s("livesId")) != null ? q.s("livesId") : null;
            if (key == null) return res(0, "课程不存在", null);
            double sec;
            try {
                sec = Double.parseDouble(q.s("seconds"));
            } catch (NumberFormatException e) {
                sec = -1;
            }
            if (!(sec >= 0)) return res(0, "参数错误", null);
            JsonObject rec = null;
            for (JsonObject x : list(arr(u, "records"))) if (s(x, "id").equals(key)) rec = x;
            if (rec == null) {
                rec = o("id", key, "seconds", 0);
                arr(u, "records").add(rec);
            }
            rec.addProperty("seconds", rec.get("seconds").getAsDouble() + sec);
            rec.addProperty("time", now());
            if (!q.s("courseId").isEmpty()) rec.addProperty("course", q.s("courseId"));
            return res(1, "记录成功", null);
        });

        r.put("getXueXiZiLiao", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : q.db.where("materials", "projectid", q.s("projectId"))) {
                out.add(o("id", s(m, "id"), "title", s(m, "title"), "fileurl", "~/file/" + OrderRoutes.encode(s(m, "title")).replace("+", "%20"), "state", 2));
            }
            return o("code", 1, "msg", "成功", "list", page(out, q.i("page", 1), 10));
        });

        r.put("getAnswerSimulator", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.db.where("categories", "projectid", q.s("projectId"))) {
                if (s(c, "type").equals(q.s("type"))) out.add(o("id", s(c, "id"), "name", s(c, "name")));
            }
            return ok(out);
        });

        r.put("getAnswerSimulateList", q -> exams(q, q.s("type"), q.s("cType"), q.s("category")));
        r.put("getOnlinePracticeList", q -> exams(q, q.s("a").isEmpty() ? "2" : q.s("a"), "", ""));

        r.put("getUnlockAnswer", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            if (q.db.find("exams", q.s("id")) == null) return res(0, "试卷不存在", null);
            if (!in(arr(u, "unlockedExams"), q.s("id"))) arr(u, "unlockedExams").add(q.s("id"));
            return res(1, "解锁成功", null);
        });

        r.put("getAnswerUserInfo", q -> {
            JsonObject u = q.user();
            JsonObject answers = u != null && u.has("answers") ? u.getAsJsonObject("answers") : new JsonObject();
            int all = 0, done = 0, right = 0;
            for (JsonObject x : q.db.all("questions")) {
                JsonObject e = examOf(q.db, s(x, "exam"));
                if (e == null || !s(e, "projectid").equals(q.s("projectId"))) continue;
                all++;
                if (answers.has(s(x, "id"))) {
                    done++;
                    right += n(answers, s(x, "id"));
                }
            }
            JsonObject info = o("accuracy", String.valueOf(done == 0 ? 0 : Math.round(right * 100f / done)), "sumofquestion", String.valueOf(done),
                    "allsum", String.valueOf(all));
            return u == null ? res(0, "请先登录", info) : ok(info);
        });

        r.put("getAnswerList", q -> {
            JsonObject u = q.user();
            List<JsonObject> qs;
            if (q.i("answerType", 0) == 4) {
                if (u == null) return res(0, "请先登录", null);
                if (day(q.s("day")) < 0) return res(0, "参数错误", null);
                qs = daily(q.db, q.s("projectId"), day(q.s("day")));
            } else {
                JsonObject e = examOf(q.db, q.s("id"));
                if (e == null) return res(0, "试卷不存在", null);
                if (n(e, "lock") == 1 && (u == null || !in(arr(u, "unlockedExams"), s(e, "id")))) return res(0, "分享后解锁", null);
                qs = q.db.where("questions", "exam", q.s("id"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : qs) {
                List<JsonObject> options = new ArrayList<>();
                for (JsonObject p : list(arr(x, "options"))) options.add(o("label", s(p, "label"), "desciption", s(p, "desciption"), "check", false));
                out.add(o("id", s(x, "id"), "title", s(x, "title"), "type", s(x, "answer").length() > 1 ? 2 : 1, "optionInfo", options));
            }
            return ok(out);
        });

        // answers: {"<question id>": "<chosen labels>", ...} in question order; the reply is the analysis in that order.
        r.put("submitAnswer", q -> {
            JsonObject u = q.user();
            boolean daily = q.i("answerType", 0) == 4;
            if (u == null && daily) return res(0, "请先登录", null);
            if (daily && day(q.s("day")) < 0) return res(0, "参数错误", null);
            JsonObject sent;
            try {
                sent = new JsonParser().parse(q.s("answers")).getAsJsonObject();
            } catch (RuntimeException e) {
                return res(0, "参数错误", null);
            }
            List<JsonObject> out = new ArrayList<>();
            int right = 0;
            for (Map.Entry<String, JsonElement> a : sent.entrySet()) {
                JsonObject x = q.db.find("questions", a.getKey());
                if (x == null) return res(0, "试题不存在", null);
                String chosen = a.getValue().getAsString(), answer = s(x, "answer");
                String result = chosen.isEmpty() ? "" : chosen.equals(answer) ? "1" : "0";
                List<JsonObject> options = new ArrayList<>();
                for (JsonObject p : list(arr(x, "options"))) {
                    String label = s(p, "label");
                    options.add(o("label", label, "desciption", s(p, "desciption"), "state", answer.contains(label) ? 0 : chosen.contains(label) ? 1 : 2));
                }
                out.add(o("id", s(x, "id"), "answer", answer, "right", result, "optionInfo", options));
                if ("1".equals(result)) right++;
                if (u != null && !chosen.isEmpty()) {
                    if (!u.has("answers")) u.add("answers", new JsonObject());
                    u.getAsJsonObject("answers").addProperty(a.getKey(), "1".equals(result) ? 1 : 0);
                }
            }
            if (daily && HomeRoutes.checkin(list(arr(u, "checkins")), day(q.s("day"))) == null) {
                arr(u, "checkins").add(o("day", day(q.s("day")), "right", right, "wrong", out.size() - right));
            }
            return ok(out);
        });
    }

    /** UpscaleContentBean / DrawContentBean: isfree 1 = reminder set or booked, else 2. */
    static JsonObject card(Store db, JsonObject l, String courseId, String picture, boolean marked) {
        return o("lives_id", s(l, "id"), "courseid", courseId, "freeid", s(l, "freeid"), "title", s(l, "title"), "picture", picture,
                "teachername", s(db.teacher(l), "name"), "start_times", String.valueOf(t(l, "startAt")),
                "start_type", db.status(l) == 1 ? 1 : 3, "isfree", marked ? 1 : 2);
    }

    /** Percent of a lesson or video of the given length that a watch-time record covers. */
    static String watched(JsonObject rec, int minutes) {
        return String.valueOf(Math.min(100, Math.round(rec.get("seconds").getAsDouble() * 100 / Math.max(60, minutes * 60))));
    }

    /** The course, one-yuan course, free video or free course a lesson belongs to. */
    static JsonObject owner(Store db, JsonObject l) {
        JsonObject c = db.find("courses", s(l, "course"));
        if (c == null) c = db.find("oneRmb", "live", s(l, "id"));
        if (c == null) c = db.find("freeVideos", "live", s(l, "id"));
        return c != null ? c : db.find("freeCourses", s(l, "freeid"));
    }

    /** OnlinePracticeListBean of a subject's exams of one type, optionally of one cType and category. */
    static JsonObject exams(ApiServer.Req q, String type, String cType, String category) {
        JsonObject u = q.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : q.db.where("exams", "projectid", q.s("projectId"))) {
            if (!s(e, "type").equals(type) || !cType.isEmpty() && !cType.equals(s(e, "ctype")) || !category.isEmpty() && !category.equals(s(e, "category"))) continue;
            List<JsonObject> kids = new ArrayList<>();
            int[] own = questions(q.db, u, s(e, "id"));
            int count = own[0], done = own[1];
            for (JsonObject k : list(arr(e, "children"))) {
                int[] c = questions(q.db, u, s(k, "id"));
                kids.add(o("id", s(k, "id"), "title", s(k, "title"), "count", c[0], "done", c[1]));
                count += c[0];
                done += c[1];
            }
            boolean open = n(e, "lock") == 0 || u != null && in(arr(u, "unlockedExams"), s(e, "id"));
            out.add(o("id", s(e, "id"), "title", s(e, "title"), "is_share", open ? 1 : 0, "count", count, "done", done, "children", kids));
        }
        return ok(o("classify", out));
    }

    /** {questions filed under an exam or section id, how many of them the user answered}. */
    static int[] questions(Store db, JsonObject u, String examId) {
        JsonObject answers = u != null && u.has("answers") ? u.getAsJsonObject("answers") : new JsonObject();
        int[] c = new int[2];
        for (JsonObject x : db.where("questions", "exam", examId)) {
            c[0]++;
            if (answers.has(s(x, "id"))) c[1]++;
        }
        return c;
    }

    /** A day start in seconds, or -1 when not a number. */
    static long day(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Up to five of a subject's questions for a day's practice, taken in turn so each day differs. */
    static List<JsonObject> daily(Store db, String projectId, long day) {
        List<JsonObject> all = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject x : db.all("questions")) {
            JsonObject e = examOf(db, s(x, "exam"));
            if (e != null && s(e, "projectid").equals(projectId)) all.add(x);
        }
        for (int k = 0; k < Math.min(5, all.size()); k++) out.add(all.get((int) ((day / 86400 + k) % all.size())));
        return out;
    }

    /** The exam of an exam or section id. */
    static JsonObject examOf(Store db, String id) {
        for (JsonObject e : db.all("exams")) {
            if (s(e, "id").equals(id)) return e;
            for (JsonObject k : list(arr(e, "children"))) if (s(k, "id").equals(id)) return e;
        }
        return null;
    }
}
