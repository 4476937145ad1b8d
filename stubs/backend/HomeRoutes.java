/*
 * Back-end stand-in (see ApiServer): home page sections, headlines, banners, ads, notices, live
 * reminders and bookings, free viewings, daily check-in and knowledge points.
 */
package backend;

import com.google.gson.*;
import java.util.*;

import static backend.ApiServer.*;
import static backend.Store.*;

class HomeRoutes {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("getSplash", q -> ad(q, q.s("type")));
        r.put("getHomeAd", q -> ad(q, q.s("type")));

        r.put("getHomeCloseAd", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            if (q.db.find("ads", q.s("adId")) == null) return res(0, "广告不存在", null);
            if (!in(arr(u, "closedAds"), q.s("adId"))) arr(u, "closedAds").add(q.s("adId"));
            return res(1, "已关闭", null);
        });

        r.put("getHotNews", q -> {
            List<JsonObject> news = newest(q.db.where("news", "projectid", q.s("projectId")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : news) {
                if (q.s("position").isEmpty() || q.s("position").equals(s(x, "position"))) {
                    out.add(o("id", s(x, "id"), "title", s(x, "title"), "url", "~/news/" + s(x, "id"), "create_time", fmt(t(x, "time"), "yyyy-MM-dd")));
                }
            }
            return okPage(out, q.i("n", 1), 10);
        });

        r.put("getBanner", q -> banners(q, "1"));
        r.put("getAdBanner", q -> banners(q, q.s("zone")));

        r.put("getHomeList", q -> {
            JsonObject u = q.user();
            String uid = s(u, "uid"), pid = q.s("projectId");
            List<JsonObject> pay = new ArrayList<>(), free = new ArrayList<>(), defs = new ArrayList<>();
            for (JsonObject x : q.db.where("oneRmb", "projectid", pid)) {
                pay.add(o("id", s(x, "id"), "title", s(x, "title"), "picture", s(x, "picture"), "price", s(x, "price"), "video_type", n(x, "video_type"),
                        "video_url", videoUrl(x), "is_begin", begun(q.db, x), "subscribe", q.db.bought(uid, "onedollar", s(x, "id")) ? 1 : 0,
                        "teacher_name", s(x, "teacher_name"), "people_nums", s(x, "people_nums")));
            }
            for (JsonObject x : q.db.where("freeVideos", "projectid", pid)) {
                free.add(o("id", s(x, "id"), "appliveid", s(x, "appliveid"), "title", s(x, "title"), "picture", s(x, "picture"), "price", "0.00",
                        "video_type", n(x, "video_type"), "video_url", videoUrl(x), "is_begin", begun(q.db, x),
                        "subscribe", u != null && in(arr(u, "unlockedFree"), s(x, "id")) ? 1 : 0));
            }
            for (JsonObject k : page(q.db.where("knowledge", "projectid", pid), 1, 4)) {
                defs.add(o("id", s(k, "id"), "title", s(k, "title"), "content", s(k, "content")));
            }
            return ok(o("payLiveing", o("title", "1元好课", "data", pay), "freeLiveing", o("title", "免费好课", "data", free),
                    "definitions", o("title", "名词解释", "data", defs)));
        });

        r.put("getHomeHistory", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", null);
            // The continue-watching bar plays course videos; live lessons have their own rooms.
            for (JsonObject rec : newest(list(arr(u, "records")))) {
                JsonObject[] cv = q.db.courseVideo(s(rec, "id"));
                if (cv == null || !s(cv[0], "projectid").equals(q.s("projectId"))) continue;
                long sec = (long) rec.get("seconds").getAsDouble();
                return ok(o("video_id", s(cv[1], "id"), "video_title", s(cv[1], "title"), "play_time", String.format("%02d:%02d", sec / 60, sec % 60),
                        "type_id", "2", "course_id", s(cv[0], "id")));
            }
            return res(0, "暂无学习记录", null);
        });

        r.put("getHomeLiveRemind", q -> {
            for (JsonObject l : upcoming(q.db, q.s("projectId"))) {
                JsonObject t = q.db.teacher(l);
                return ok(o("id", s(l, "id"), "title", s(l, "title"), "tearch_name", s(t, "name"), "tearch_pic", s(t, "pic")));
            }
            return res(0, "暂无直播", null);
        });

        r.put("getHomeLiveCourse", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : upcoming(q.db, q.s("projectId"))) out.add(liveItem(q.db, l, q.user()));
            return ok(out);
        });

        r.put("getMyCourse", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", new JsonArray());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.db.where("courses", "projectid", q.s("projectId"))) {
                if (q.db.bought(s(u, "uid"), "course", s(c, "id"))) out.add(o("id", s(c, "id"), "title", s(c, "title"), "picture", s(c, "picture")));
            }
            return ok(out);
        });

        r.put("getHomeNoticeList", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", new JsonArray());
            List<JsonObject> out = new ArrayList<>();
            int unread = 0;
            for (JsonObject x : newest(q.db.where("notices", "projectid", q.s("projectId")))) {
                boolean read = in(arr(u, "read"), s(x, "id"));
                if (!read) unread++;
                out.add(o("id", s(x, "id"), "title", s(x, "title"), "content", s(x, "content"),
                        "create_time", fmt(t(x, "time"), "yyyy-MM-dd HH:mm"), "is_read", read ? 1 : 0));
            }
            JsonObject reply = ok(page(out, q.i("page", 1), q.i("pageSize", 20)));
            reply.addProperty("count", unread);
            return reply;
        });

        r.put("getSetRemind", q -> {
            JsonObject u = q.user(), l = q.db.find("lives", q.s("liveId"));
            if (u == null) return res(0, "请先登录", null);
            if (l == null) return res(0, "直播不存在", null);
            if (q.db.status(l) == 2) return res(0, "直播已结束", null);
            JsonArray reminds = arr(u, "reminds");
            if ("1".equals(q.s("isTo"))) {
                if (!in(reminds, s(l, "id"))) reminds.add(s(l, "id"));
                return res(1, "设置提醒成功", null);
            }
            if ("2".equals(q.s("isTo"))) {
                reminds.remove(new JsonPrimitive(s(l, "id")));
                return res(1, "已取消提醒", null);
            }
            return res(0, "参数错误", null);
        });

        r.put("getSetFreeAppointment", q -> {
            JsonObject u = q.user();
            String fid = q.s("freeId");
            if (u == null) return res(0, "请先登录", null);
            if (q.db.find("freeCourses", fid) == null) return res(0, "课程不存在", null);
            if (!in(arr(u, "claimed"), fid)) return res(3, "课程未领取", null);
            if (in(arr(u, "booked"), fid)) return res(2, "已预约", null);
            arr(u, "booked").add(fid);
            return res(1, "预约成功", null);
        });

        r.put("getSubtractCourse", q -> {
            JsonObject u = q.user();
            JsonObject v = q.db.find("freeVideos", "appliveid", q.s("appliveid"));
            if (u == null) return res(0, "请先登录", null);
            if (v == null) return res(0, "课程不存在", null);
            JsonArray unlocked = arr(u, "unlockedFree");
            if (!in(unlocked, s(v, "id"))) {
                if (n(u, "freeViews") <= 0) return res(0, "暂无观看次数", null);
                u.addProperty("freeViews", n(u, "freeViews") - 1);
                unlocked.add(s(v, "id"));
            }
            return res(1, "成功", o("id", s(v, "id"), "views", n(u, "freeViews")));
        });

        r.put("getEveryDayData", q -> {
            JsonObject u = q.user();
            long today = dayStart(now());
            List<JsonObject> mine = u == null ? new ArrayList<>() : list(arr(u, "checkins"));
            JsonObject todays = checkin(mine, today);
            JsonArray days = new JsonArray();
            for (int d = 1; d <= 7; d++) {
                long day = today - d * 86400L;
                days.add(o("day_time_stamp", String.valueOf(day), "title", fmt(day, "MM月dd日") + " 每日一练",
                        "is_logs", checkin(mine, day) != null ? 1 : 0));
            }
            int others = 0, fewer = 0;
            for (JsonObject x : q.db.all("users")) {
                if (x == u) continue;
                others++;
                if (arr(x, "checkins").size() < mine.size()) fewer++;
            }
            return ok(o("all_logs", mine.size(), "before", (others == 0 ? 0 : fewer * 100 / others) + "%", "data", days,
                    "today", o("day_time_stamp", String.valueOf(today), "title", "每日一练 " + fmt(today, "MM月dd日"),
                            "people_count", String.valueOf(people(q.db, today)), "right_count", n(todays, "right"),
                            "wrong_count", n(todays, "wrong"), "logs", todays != null ? 1 : 0)));
        });

        r.put("getKnowledgeList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : q.db.where("knowledge", "projectid", q.s("projectId"))) {
                out.add(o("id", s(k, "id"), "title", s(k, "title"), "content", s(k, "content")));
            }
            return okPage(out, q.i("page", 1), q.i("pageSize", 20));
        });
    }

    /** The ad of a slot for the subject, unless the user has closed it. */
    static JsonObject ad(ApiServer.Req q, String slot) {
        JsonObject u = q.user();
        for (JsonObject a : q.db.where("ads", "projectid", q.s("projectId"))) {
            if (!s(a, "slot").equals(slot) || u != null && in(arr(u, "closedAds"), s(a, "id"))) continue;
            return ok(o("id", s(a, "id"), "title", s(a, "title"), "img", s(a, "img"), "url", s(a, "url"), "type", n(a, "type"),
                    "article_id", s(a, "article_id"), "course_id", s(a, "course_id"), "is_show", 1));
        }
        return res(0, "暂无广告", null);
    }

    static JsonObject banners(ApiServer.Req q, String zone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : q.db.where("banners", "projectid", q.s("projectId"))) {
            if (s(b, "zone").equals(zone)) out.add(b);
        }
        return ok(out);
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(t(b, "time"), t(a, "time")));
        return l;
    }

    /** Lessons of a subject that have not ended, earliest first. */
    static List<JsonObject> upcoming(Store db, String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : db.where("lives", "projectid", projectId)) if (db.status(l) < 2) out.add(l);
        out.sort((a, b) -> Long.compare(t(a, "startAt"), t(b, "startAt")));
        return out;
    }

    /** Whether the user may join a lesson: open lesson, bought course, or claimed free course. */
    static boolean allowed(Store db, JsonObject u, JsonObject l) {
        String uid = s(u, "uid");
        if (!s(l, "course").isEmpty()) return db.bought(uid, "course", s(l, "course"));
        if (!"0".equals(s(l, "freeid"))) return u != null && in(arr(u, "claimed"), s(l, "freeid"));
        return true;
    }

    /** HomeListLiveCourseBean: start_type 1 live, 2 ended, 3 may be booked, 4 booked / reminder set. */
    static JsonObject liveItem(Store db, JsonObject l, JsonObject u) {
        int st = db.status(l);
        boolean free = !"0".equals(s(l, "freeid"));
        boolean marked = u != null && (free ? in(arr(u, "booked"), s(l, "freeid")) : in(arr(u, "reminds"), s(l, "id")));
        JsonObject t = db.teacher(l);
        return o("id", s(l, "id"), "course_id", s(l, "course"), "freeid", s(l, "freeid"), "is_allow", allowed(db, u, l) ? "1" : "0",
                "is_lived", st == 2 ? 1 : 0, "start_times", String.valueOf(t(l, "startAt")), "start_type", st == 1 ? 1 : st == 2 ? 2 : marked ? 4 : 3,
                "title", s(l, "title"), "teacher_name", s(t, "name"), "teacher_pic", s(t, "pic"));
    }

    static String videoUrl(JsonObject x) {
        return s(x, "file").isEmpty() ? "" : "~/file/" + s(x, "file");
    }

    /** 1 when the lesson behind a one-yuan course or free video has started. */
    static int begun(Store db, JsonObject x) {
        JsonObject l = db.find("lives", s(x, "live"));
        return l != null && db.status(l) >= 1 ? 1 : 0;
    }

    static JsonObject checkin(List<JsonObject> checkins, long day) {
        for (JsonObject c : checkins) if (t(c, "day") == day) return c;
        return null;
    }

    static int people(Store db, long day) {
        int c = 0;
        for (JsonObject u : db.all("users")) if (checkin(list(arr(u, "checkins")), day) != null) c++;
        return c;
    }
}
