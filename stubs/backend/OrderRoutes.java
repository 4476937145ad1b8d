/*
 * Back-end stand-in (see ApiServer): course details and class types, orders, coupons and the
 * pay parameters. It hands out WeChat / Alipay parameters but never marks an order paid: no pay
 * service confirms payments here.
 */
package backend;

import com.google.gson.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.util.*;

import static backend.ApiServer.*;
import static backend.Store.*;

class OrderRoutes {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("getCourseDetailList", q -> {
            JsonObject c = q.db.find("courses", q.s("courseId"));
            if (c == null) return res(0, "课程不存在", null);
            List<JsonObject> chapters = new ArrayList<>();
            for (JsonObject z : list(arr(c, "zjdata"))) {
                List<JsonObject> videos = new ArrayList<>();
                for (JsonObject v : list(arr(z, "videos"))) videos.add(o("id", s(v, "id"), "title", s(v, "title"), "video_url", "~/file/" + s(v, "file")));
                chapters.add(o("id", s(z, "id"), "title", s(z, "title"), "list", videos));
            }
            return ok(o("id", s(c, "id"), "title", s(c, "title"), "picture", s(c, "picture"), "price", s(c, "price"), "xxnumber", s(c, "xxnumber"),
                    "xqimg", s(c, "xqimg"), "introduce", s(c, "introduce"), "zjdata", chapters));
        });

        r.put("getCourseClassList", q -> {
            JsonObject c = q.db.find("courses", q.s("courseId"));
            return c == null ? res(0, "课程不存在", new JsonArray()) : ok(arr(c, "classes"));
        });

        r.put("getOneCoursePay", q -> {
            JsonObject u = q.user(), x = q.db.find("oneRmb", q.s("courseId"));
            if (u == null) return res(0, "请先登录", null);
            if (x == null) return res(0, "课程不存在", null);
            if (q.db.bought(s(u, "uid"), "onedollar", s(x, "id"))) return res(0, "已付款", null);
            JsonObject ord = openOrder(q.db, s(u, "uid"), "onedollar", s(x, "id"));
            return ok(o("id", s(ord, "id"), "trade_no", s(ord, "trade_no"), "cid", s(x, "id"), "title", s(x, "title"), "price", s(ord, "price"),
                    "is_jxstatus", n(x, "video_type") == 1 ? 1 : 0));
        });

        r.put("getOrderInfo", q -> {
            JsonObject u = q.user();
            JsonObject[] cc = q.db.courseAndClass(q.s("id"));
            if (u == null) return res(0, "请先登录", null);
            if (cc == null) return res(0, "课程不存在", null);
            if (q.db.bought(s(u, "uid"), "course", s(cc[0], "id"))) return res(0, "您已购买该课程", null);
            JsonObject ord = openOrder(q.db, s(u, "uid"), "course", q.s("id"));
            JsonObject addr = q.db.find("addresses", s(ord, "collect_id"));
            if (addr == null) addr = defaultAddress(q.db, s(u, "uid"));
            return ok(o("id", s(ord, "id"), "trade_no", s(ord, "trade_no"), "location", s(addr, "location"), "collect_id", s(addr, "id"),
                    "title", s(ord, "title"), "introduce", s(ord, "introduce"), "types", s(ord, "types"), "price", s(ord, "price"),
                    "picture", s(ord, "picture"), "agreement", n(ord, "agreement")));
        });

        r.put("getOrderCouponList", q -> {
            JsonObject u = q.user();
            BigDecimal price = itemPrice(q.db, "course", q.s("id"));
            if (u == null) return res(0, "请先登录", new JsonArray());
            if (price == null) return res(0, "课程不存在", new JsonArray());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : q.db.where("coupons", "uid", s(u, "uid"))) {
                if (applied(c, price) == null) continue;
                out.add(o("id", s(c, "id"), "make", s(c, "make"), "coupon_type", n(c, "coupon_type"), "discount_type", n(c, "discount_type"),
                        "discount_number", s(c, "discount_number"), "userule", s(c, "userule"), "effective_time", fmt(t(c, "expire"), "yyyy-MM-dd")));
            }
            return okPage(out, q.i("page", 1), q.i("pageSize", 20));
        });

        r.put("getDiscountPrice", q -> {
            BigDecimal price = itemPrice(q.db, q.s("kind"), q.s("id"));
            if (price == null) return res(0, "课程不存在", o("pay_price", "0.00", "chajia", "0.00"));
            String pay = "course".equals(q.s("kind")) ? applied(coupon(q, q.s("couponCode")), price) : null;
            if (pay == null) return res(0, "优惠券不可用", o("pay_price", money(price), "chajia", "0.00"));
            return ok(o("pay_price", pay, "chajia", money(price.subtract(new BigDecimal(pay)))));
        });

        r.put("getWxPay", q -> {
            JsonObject[] ord = new JsonObject[1];
            String err = preparePay(q, ord);
            if (err != null) return res(0, err, null);
            JsonObject st = q.db.settings();
            // The prepay id is made up here from the current time and random hex; in WeChat Pay an
            // app gets its prepayid from the unified-order request, so WeChat has never issued
            // this one.
            String prepay = "wx" + fmt(now(), "yyyyMMddHHmmss") + q.db.randomHex(12);
            String nonce = q.db.randomHex(16), ts = String.valueOf(now());
            String sign = md5("appid=" + s(st, "wxAppid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(st, "partnerid")
                    + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + s(st, "payKey")).toUpperCase();
            ord[0].addProperty("pay_type", "wx");
            ord[0].addProperty("prepayid", prepay);
            return ok(o("appid", s(st, "wxAppid"), "partnerid", s(st, "partnerid"), "prepayid", prepay, "packageX", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", ts, "sign", sign));
        });

        r.put("getAlipay", q -> {
            JsonObject[] ord = new JsonObject[1];
            String err = preparePay(q, ord);
            if (err != null) return res(0, err, null);
            JsonObject st = q.db.settings();
            String[] kv = {"app_id", s(st, "alipayAppid"), "biz_content", o("out_trade_no", s(ord[0], "trade_no"), "total_amount", s(ord[0], "pay_price"),
                    "subject", s(ord[0], "title"), "product_code", "QUICK_MSECURITY_PAY").toString(), "charset", "utf-8",
                    "method", "alipay.trade.app.pay", "sign_type", "MD5", "timestamp", fmt(now(), "yyyy-MM-dd HH:mm:ss"), "version", "1.0"};
            StringBuilder plain = new StringBuilder(), enc = new StringBuilder();
            for (int k = 0; k < kv.length; k += 2) {
                plain.append(k == 0 ? "" : "&").append(kv[k]).append('=').append(kv[k + 1]);
                enc.append(kv[k]).append('=').append(encode(kv[k + 1])).append('&');
            }
            ord[0].addProperty("pay_type", "alipay");
            return res(1, "成功", enc.append("sign=").append(md5(plain + s(st, "payKey"))).toString());
        });

        r.put("getMyOrderList", q -> {
            JsonObject u = q.user();
            if (u == null) return res(0, "请先登录", new JsonArray());
            int filter = q.i("filter", 0);
            int want = filter == 1 ? 0 : filter == 2 ? 9 : filter == 3 ? 1 : -1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : HomeRoutes.newest(q.db.where("orders", "uid", s(u, "uid")))) {
                if (want != -1 && n(x, "pay_status") != want) continue;
                out.add(o("id", s(x, "id"), "trade_no", s(x, "trade_no"), "out_trade_no", s(x, "trade_no"), "title", s(x, "title"),
                        "introduce", s(x, "introduce"), "pay_price", s(x, "pay_price"), "create_time", fmt(t(x, "time"), "yyyy-MM-dd HH:mm"),
                        "picture", s(x, "picture"), "buy_type", "onedollar".equals(s(x, "kind")) ? "2" : "1", "is_sign", n(x, "is_sign"),
                        "pay_status", n(x, "pay_status"), "select", false));
            }
            return okPage(out, q.i("page", 1), q.i("pageSize", 20));
        });

        r.put("getOrderDetails", q -> {
            JsonObject x = mine(q);
            if (x == null) return res(0, "订单不存在", null);
            return ok(o("id", s(x, "id"), "trade_no", s(x, "trade_no"), "out_trade_no", s(x, "trade_no"), "title", s(x, "title"),
                    "introduce", s(x, "introduce"), "pay_price", s(x, "pay_price"), "create_time", fmt(t(x, "time"), "yyyy-MM-dd HH:mm"),
                    "picture", s(x, "picture"), "buy_type", "onedollar".equals(s(x, "kind")) ? "2" : "1", "is_sign", n(x, "is_sign"),
                    "pay_status", n(x, "pay_status"), "select", false));
        });

        r.put("getContract", q -> {
            JsonObject x = mine(q);
            String err = x == null ? "订单不存在" : n(x, "pay_status") != 1 ? "订单未支付" : n(x, "is_sign") == 1 ? "合同已签署" : null;
            if (err != null) return res(0, err, null);
            return ok(String.format("课程服务协议\n\n订单编号：%s\n课程：%s（%s）\n实付金额：%s元\n学员：%s\n\n"
                            + "一、机构按课程安排为学员提供全部教学服务。\n二、学员仅限本人学习，不得转让账号或传播课程内容。\n"
                            + "三、本协议自学员实名签署之日起生效。",
                    s(x, "trade_no"), s(x, "title"), s(x, "types"), s(x, "pay_price"), s(q.user(), "nickname")));
        });

        r.put("signContract", q -> {
            JsonObject x = mine(q);
            String err = x == null ? "订单不存在" : n(x, "pay_status") != 1 ? "订单未支付" : n(x, "is_sign") == 1 ? "合同已签署" : null;
            if (err != null) return res(0, err, null);
            if (q.s("name").trim().isEmpty() || !q.s("idcard").matches("\\d{17}[\\dXx]")) return res(0, "请填写正确的姓名和身份证号", null);
            x.addProperty("is_sign", 1);
            x.addProperty("signer", q.s("name").trim());
            x.addProperty("sign_time", now());
            return res(1, "签署成功", null);
        });
    }

    /** The order "id" when it belongs to the user "uid", else null. */
    static JsonObject mine(ApiServer.Req q) {
        JsonObject u = q.user(), x = q.db.find("orders", q.s("id"));
        return u != null && x != null && s(x, "uid").equals(s(u, "uid")) ? x : null;
    }

    /** The user's unpaid order for an item, made when there is none. */
    static JsonObject openOrder(Store db, String uid, String kind, String item) {
        for (JsonObject x : db.where("orders", "uid", uid)) {
            if (s(x, "kind").equals(kind) && s(x, "item").equals(item) && n(x, "pay_status") == 0) return x;
        }
        JsonObject ord = db.makeOrder(uid, kind, item, db.nextId("orders"), now());
        arr(db.db, "orders").add(ord);
        return ord;
    }

    static JsonObject defaultAddress(Store db, String uid) {
        List<JsonObject> mine = db.where("addresses", "uid", uid);
        for (JsonObject a : mine) if (n(a, "isdefault") == 1) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    static BigDecimal itemPrice(Store db, String kind, String id) {
        if ("onedollar".equals(kind)) {
            JsonObject x = db.find("oneRmb", id);
            return x == null ? null : dec(s(x, "price"));
        }
        JsonObject[] cc = db.courseAndClass(id);
        return cc == null ? null : dec(s(cc[1] == null ? cc[0] : cc[1], "price"));
    }

    static JsonObject coupon(ApiServer.Req q, String make) {
        JsonObject c = q.db.find("coupons", "make", make);
        return c != null && s(c, "uid").equals(q.s("uid")) ? c : null;
    }

    /** The price after the coupon, or null when the coupon does not apply (used, expired, textbook-only, below its threshold). */
    static String applied(JsonObject c, BigDecimal price) {
        if (c == null || n(c, "used") == 1 || t(c, "expire") < now() || n(c, "coupon_type") == 2) return null;
        BigDecimal full = dec(s(c, "full")), num = dec(s(c, "discount_number"));
        if (num == null || full != null && price.compareTo(full) < 0) return null;
        return money(n(c, "discount_type") == 1 ? price.multiply(num).divide(BigDecimal.TEN) : price.subtract(num));
    }

    /** Checks a pay request and fixes the order's pay price, coupon and address; returns an error message or null. */
    static String preparePay(ApiServer.Req q, JsonObject[] out) {
        JsonObject u = q.user();
        if (u == null) return "请先登录";
        JsonObject ord = q.db.find("orders", q.s("orderId"));
        if (ord == null || !s(ord, "uid").equals(s(u, "uid"))) return "订单不存在";
        if (!q.s("id").isEmpty() && !q.s("id").equals(s(ord, "item"))) return "订单与课程不符";
        if (n(ord, "pay_status") == 1) return "订单已支付";
        if (n(ord, "pay_status") == 9) return "订单已取消";
        BigDecimal price = dec(s(ord, "price"));
        String pay = money(price);
        if (!q.s("couponCode").isEmpty()) {
            pay = "course".equals(s(ord, "kind")) ? applied(coupon(q, q.s("couponCode")), price) : null;
            if (pay == null) return "优惠券不可用";
        }
        if (!q.s("addressId").isEmpty()) {
            JsonObject a = q.db.find("addresses", q.s("addressId"));
            if (a == null || !s(a, "uid").equals(s(u, "uid"))) return "收货地址不存在";
            ord.addProperty("collect_id", s(a, "id"));
        }
        if ("course".equals(s(ord, "kind")) && s(ord, "collect_id").isEmpty()) return "请选择收货地址";
        BigDecimal sent = dec(q.s("price"));
        if (!q.s("price").isEmpty() && (sent == null || sent.compareTo(new BigDecimal(pay)) != 0)) return "订单金额有误";
        ord.addProperty("pay_price", pay);
        ord.addProperty("coupon", q.s("couponCode"));
        out[0] = ord;
        return null;
    }

    static String encode(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
