/*
 * Back-end stand-in (see ApiServer): sign-in, SMS codes, profile changes, subject choice and
 * contract state. Login replies are LoginBean objects with code 2 on success.
 */
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.regex.*;

import static backend.ApiServer.*;
import static backend.Store.*;

class AccountRoutes {

    static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("getCardNum", q -> {
            String phone = q.s("phone").trim();
            if (!PHONE.matcher(phone).matches()) return o("code", 0, "msg", "手机号格式不正确");
            String code = String.format("%06d", q.db.rnd.nextInt(1000000));
            q.db.codes.put(phone, code);
            ApiServer.text(phone, code);
            return o("code", 1, "msg", "验证码已发送");
        });

        r.put("login", q -> {
            JsonObject u = q.db.find("users", "phone", q.s("phone").trim());
            if (u == null) return o("code", 0, "msg", "该手机号未注册");
            if (q.s("password").isEmpty() || !q.s("password").equals(s(u, "password"))) return o("code", 0, "msg", "密码错误");
            return loginBean(q, u, "登录成功");
        });

        r.put("loginCode", q -> {
            String phone = q.s("phone").trim();
            if (!useCode(q, phone, q.s("code"))) return o("code", 0, "msg", "验证码错误");
            JsonObject u = q.db.find("users", "phone", phone);
            if (u != null) return loginBean(q, u, "登录成功");
            // First sign-in by SMS registers the phone; projectid "-1" makes the app ask for a subject.
            u = o("uid", q.db.nextUid(), "phone", phone, "password", "", "nickname", "学员" + phone.substring(7),
                    "headpic", "~/img/head0.png", "introduce", "", "projectid", "-1", "freeViews", 1);
            Store.arr(q.db.db, "users").add(u);
            return loginBean(q, u, "注册成功");
        });

        r.put("loginWx", q -> {
            if (q.s("unionid").isEmpty()) return o("code", 0, "msg", "缺少unionid");
            JsonObject u = q.db.find("users", "unionid", q.s("unionid"));
            // Any code but 2 makes the app open the bind-phone screen.
            return u == null ? o("code", 3, "msg", "请绑定手机号") : loginBean(q, u, "登录成功");
        });

        r.put("selected", q -> {
            JsonObject sel = q.db.settings().getAsJsonObject("selected");
            return o("code", 1, "msg", "成功", "list", o("seelead", sel.has(q.s("value")) ? n(sel, q.s("value")) : 0));
        });

        r.put("updateUserIntroduce", q -> {
            JsonObject u = q.user();
            if (u == null) return o("code", 0, "msg", "用户不存在");
            u.addProperty("introduce", q.s("introduce"));
            return o("code", 1, "msg", "修改成功");
        });

        r.put("updateUserNickName", q -> {
            JsonObject u = q.user();
            if (u == null) return o("code", 0, "msg", "用户不存在");
            if (q.s("nickName").trim().isEmpty()) return o("code", 0, "msg", "请输入昵称");
            u.addProperty("nickname", q.s("nickName"));
            return o("code", 1, "msg", "昵称修改成功");
        });

        r.put("updateUserPassword", q -> {
            String phone = q.s("phone").trim();
            JsonObject u = q.db.find("users", "phone", phone);
            if (u == null) return o("code", 0, "msg", "该手机号未注册");
            if (q.s("password").isEmpty()) return o("code", 0, "msg", "请输入新密码");
            if (!q.s("password").equals(q.s("password2"))) return o("code", 0, "msg", "两次密码不一致");
            if (!useCode(q, phone, q.s("code"))) return o("code", 0, "msg", "验证码错误");
            u.addProperty("password", q.s("password"));
            return o("code", 1, "msg", "密码修改成功");
        });

        r.put("getUpdatePhone", q -> {
            JsonObject u = q.user();
            String phone = q.s("phone").trim();
            if (u == null) return res(0, "用户不存在", null);
            if (!PHONE.matcher(phone).matches()) return res(0, "手机号格式不正确", null);
            JsonObject other = q.db.find("users", "phone", phone);
            if (other != null && other != u) return res(0, "该手机号已被绑定", null);
            if (!useCode(q, phone, q.s("code"))) return res(0, "验证码错误", null);
            u.addProperty("phone", phone);
            return res(1, "修改成功", null);
        });

        r.put("getSubjectList", q -> o("code", 1, "msg", "成功", "list", q.db.db.get("subjects")));

        r.put("getChangeProject", q -> {
            JsonObject u = q.user();
            if (u == null) return o("code", 0, "msg", "用户不存在");
            if (q.db.find("subjects", q.s("projectId")) == null) return o("code", 0, "msg", "科目不存在");
            u.addProperty("projectid", q.s("projectId"));
            return o("code", 1, "msg", "切换成功", "projectid", q.s("projectId"), "projecttitle", q.db.subjectName(q.s("projectId")));
        });

        r.put("getContractState", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "用户不存在", null);
            int unsign = 0;
            for (JsonObject ord : q.db.paidOrders(s(u, "uid"))) if (n(ord, "is_sign") == 0) unsign = 1;
            return ok(o("unsign", unsign));
        });
    }

    /** True when code is the one last sent to phone; the code is used up. */
    static boolean useCode(ApiServer.Req q, String phone, String code) {
        String sent = q.db.codes.get(phone);
        if (sent == null || !sent.equals(code.trim())) return false;
        q.db.codes.remove(phone);
        return true;
    }

    static JsonObject loginBean(ApiServer.Req q, JsonObject u, String msg) {
        return o("code", 2, "msg", msg, "uid", s(u, "uid"), "projectid", s(u, "projectid"), "projecttitle", q.db.subjectName(s(u, "projectid")),
                "nickname", s(u, "nickname"), "headpic", s(u, "headpic"), "username", s(u, "phone"));
    }
}
