/*
 * Stand-in for the dealer backend: area F (after-sale returns) — list_return, return, save_return, return_log,
 * return_detail_pay, return_detail_return.
 *
 * Seed key returns[]: {return_id, order_id (a seeded order), sku_id (its line), amount, return_type, status,
 * apply_time, apply_remark (the reason), order_remark (the customer's description), order_pics[] (picture URLs),
 * bank_account?, ums_mid_type? (default S), hx_pos? + hx_pos_text?; once reviewed: money (the agreed refund),
 * shop_remark, check_pics[] ({path, thumbnail}); refunds[] ({money, way 1 original | 0 transfer, pay_id, time});
 * log[] ({remark, add_time, pic_list}, the handling so far, oldest first)}. The order's payment is all cash.
 *
 * Codes (model.enums): return_type R 退货退款, M 换货, F 维修 (ReturnTypeEnum); status W 待商家审核, P 待商家退款,
 * N 商家已拒绝, F 完成 (ReturnStatusEnum; ExchangeTypeEnum names them for M and F).
 *
 * list_return.php(page_num, content, filters): categories return_type, time_range (today|week|month) and status
 *   (all, W, P, N, F; without it and without content only W: the app names that filter "待审核"); content matches
 *   the return's or the order's number or the customer's name or phone. Newest first, 10 a page.
 * return.php(return_id): {apply_info, check_info, check_result{status, time (left to review), remark}}.
 * save_return.php(money?, return_id, check_status, shop_remark, pay_id, need_return_jmt, pic, thumb, is_ums_return):
 *   W: check_status 1 agrees (a return R needs money, at most the paid amount of the line: then P; an exchange or
 *   repair: F), 0 refuses (N); a remark is needed. P: refunds money (or, back the original way, all that is
 *   pending), at most what is pending; P → F once nothing is. Each step adds a history entry.
 * return_log.php(page_num, return_id): newest first, the application last. return_detail_pay.php(order_id): how
 *   the order was paid. return_detail_return.php(return_id): the refunds so far.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReturnEndpoints {
    static final int PAGE_SIZE = 10;
    static final String REVIEW = "W";
    static final String REMIT = "P";
    static final String REFUSED = "N";
    static final String DONE = "F";
    /** Hours the shop has to review an application. */
    static final int REVIEW_HOURS = 72;

    private final BackendServer server;

    private ReturnEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        ReturnEndpoints r = new ReturnEndpoints(server);
        server.endpoint("list_return", (p, s) -> r.list(p));
        server.endpoint("return", (p, s) -> r.detail(Replies.param(p, "return_id")));
        server.endpoint("save_return", r::save);
        server.endpoint("return_log", (p, s) -> r.log(p));
        server.endpoint("return_detail_pay", (p, s) -> r.pay(Replies.param(p, "order_id")));
        server.endpoint("return_detail_return", (p, s) -> r.refunds(Replies.param(p, "return_id")));
    }

    private JsonObject find(String returnId) {
        return returnId == null ? null : Replies.find(Replies.array(server.state(), "returns"), "return_id", returnId);
    }

    private JsonObject order(JsonObject ret) {
        return Replies.find(Replies.array(server.state(), "orders"), "order_id", Replies.str(ret, "order_id"));
    }

    private JsonObject line(JsonObject ret) {
        JsonObject order = order(ret);
        return order == null ? null : Replies.find(Replies.array(order, "prod"), "sku_id", Replies.str(ret, "sku_id"));
    }

    private static double amount(JsonObject ret) {
        return ret.has("amount") ? Replies.num(ret, "amount") : 1;
    }

    /** The paid amount of the returned goods: the most that can be refunded. */
    private double max(JsonObject ret) {
        return Replies.num(line(ret), "price") * amount(ret);
    }

    private static double returned(JsonObject ret) {
        double sum = 0;
        for (JsonElement e : Replies.array(ret, "refunds")) {
            sum += Replies.num(e.getAsJsonObject(), "money");
        }
        return sum;
    }

    /** Agreed and not yet refunded. */
    private static double returning(JsonObject ret) {
        return Math.max(0, Replies.num(ret, "money") - returned(ret));
    }

    // ---- list ----

    private JsonObject list(Map<String, String> p) {
        String keyword = Replies.param(p, "content");
        String type = Replies.param(p, "return_type");
        String status = Replies.param(p, "status");
        String range = Replies.param(p, "time_range");
        if (status == null && keyword == null) {
            status = REVIEW;
        }
        LocalDate today = Dates.today();
        LocalDate from = null;
        if (range != null) {
            switch (range) {
                case "today":
                    from = today;
                    break;
                case "week":
                    from = today.minusDays(6);
                    break;
                case "month":
                    from = today.minusDays(29);
                    break;
                default:
                    return Replies.refuse("未知的时间范围: " + range);
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Replies.array(server.state(), "returns")) {
            JsonObject ret = e.getAsJsonObject();
            if (status != null && !"all".equals(status) && !status.equals(Replies.str(ret, "status"))) {
                continue;
            }
            if (type != null && !type.equals(Replies.str(ret, "return_type"))) {
                continue;
            }
            LocalDateTime applied = Dates.of(ret, "apply_time");
            if (from != null && (applied == null || applied.toLocalDate().isBefore(from))) {
                continue;
            }
            JsonObject customer = Inbox.customer(server.state(), Replies.str(order(ret), "customer_id"));
            if (keyword != null && !Replies.str(ret, "return_id").contains(keyword)
                    && !Replies.str(ret, "order_id").contains(keyword)
                    && !Replies.str(customer, "name").contains(keyword)
                    && !Replies.str(customer, "phone").contains(keyword)) {
                continue;
            }
            hits.add(ret);
        }
        hits.sort((a, b) -> Dates.newestFirst(Dates.of(a, "apply_time"), Dates.of(b, "apply_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject ret : hits) {
            JsonObject o = new JsonObject();
            Replies.copy(ret, o, "return_id", "return_type", "order_id", "status", "apply_time", "order_remark");
            o.add("prod", prod(ret));
            o.add("order_pic_list", orderPics(ret));
            rows.add(o);
        }
        JsonObject reply = Replies.page(rows, p, "return_list", PAGE_SIZE);
        JsonArray category = new JsonArray();
        category.add(Replies.category("售后类型", "return_type", 3, "", "全部类型", "R", "退货退款", "M", "换货", "F", "维修"));
        category.add(Replies.category("申请时间", "time_range", 3, "", "不限时间", "today", "今天", "week", "近7天", "month", "近30天"));
        category.add(Replies.category("处理状态", "status", 3, "all", "全部状态", REVIEW, "待商家审核", REMIT, "待商家退款",
                REFUSED, "商家已拒绝", DONE, "已完成"));
        reply.add("category", category);
        return reply;
    }

    private JsonObject prod(JsonObject ret) {
        JsonObject line = line(ret);
        JsonObject o = new JsonObject();
        o.addProperty("sku_id", Replies.str(ret, "sku_id"));
        o.addProperty("name", Replies.str(line, "name"));
        o.addProperty("pic", server.expand(Replies.str(line, "pic").isEmpty()
                ? "{base}static/prod/" + Replies.str(ret, "sku_id") + ".png" : Replies.str(line, "pic")));
        o.addProperty("prop_value", Replies.str(line, "prop_value"));
        o.addProperty("price", Replies.money(Replies.num(line, "price")));
        o.addProperty("amount", String.valueOf((int) amount(ret)));
        return o;
    }

    private JsonArray orderPics(JsonObject ret) {
        JsonArray pics = new JsonArray();
        for (JsonElement e : Replies.array(ret, "order_pics")) {
            pics.add(picture(server.expand(e.getAsString()), server.expand(e.getAsString())));
        }
        return pics;
    }

    private static JsonObject picture(String path, String thumbnail) {
        JsonObject pic = new JsonObject();
        pic.addProperty("path", path);
        pic.addProperty("thumbnail", thumbnail);
        return pic;
    }

    // ---- detail ----

    private JsonObject detail(String returnId) {
        JsonObject ret = find(returnId);
        if (ret == null || line(ret) == null) {
            return Replies.refuse("售后申请不存在");
        }
        String status = Replies.str(ret, "status");
        JsonObject order = order(ret);
        JsonObject customer = Inbox.customer(server.state(), Replies.str(order, "customer_id"));

        JsonObject apply = new JsonObject();
        Replies.copy(ret, apply, "return_id", "order_id", "return_type", "apply_remark", "order_remark", "apply_time",
                "bank_account", "hx_pos", "hx_pos_text");
        apply.addProperty("order_info", (int) amount(ret) + "件商品，实付¥" + Replies.money(OrderEndpoints.total(order)));
        apply.addProperty("phone", Replies.str(customer, "phone"));
        apply.addProperty("pay_type", "W");
        apply.addProperty("need_return_jmt", "0");
        apply.addProperty("ums_mid_type", ret.has("ums_mid_type") ? Replies.str(ret, "ums_mid_type") : "S");
        apply.addProperty("price_description_url", server.getBaseUrl() + "web/return_price.html");
        apply.add("prod", prod(ret));
        apply.add("pic_list", new JsonArray());
        apply.add("order_pic_list", orderPics(ret));
        amounts(ret, apply);

        JsonObject check = new JsonObject();
        amounts(ret, check);
        if (!REVIEW.equals(status)) {
            check.addProperty("check_status", REFUSED.equals(status) ? "拒绝" : "同意");
            check.addProperty("shop_remark", Replies.str(ret, "shop_remark"));
            check.add("pic_list", Replies.array(ret, "check_pics").deepCopy());
        }

        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        if (REVIEW.equals(status)) {
            LocalDateTime applied = Dates.of(ret, "apply_time");
            long left = applied == null ? 0 : Math.max(0, Duration.between(Dates.now(), applied.plusHours(REVIEW_HOURS)).toHours());
            result.addProperty("time", left / 24 + "天" + left % 24 + "小时");
        } else if (REMIT.equals(status)) {
            result.addProperty("remark", "商家已同意，待退款" + Replies.money(returning(ret)) + "元");
        } else if (REFUSED.equals(status)) {
            result.addProperty("remark", "商家已拒绝：" + Replies.str(ret, "shop_remark"));
        } else {
            result.addProperty("remark", "R".equals(Replies.str(ret, "return_type")) ? "退款已完成" : "商家已同意");
        }

        JsonObject o = Replies.ok("");
        o.add("apply_info", apply);
        o.add("check_info", check);
        o.add("check_result", result);
        return o;
    }

    /** The money fields of apply_info and check_info (a total with its cash and coin parts; all paid in cash). */
    private void amounts(JsonObject ret, JsonObject into) {
        money(into, "money_return_max", max(ret));
        into.addProperty("money_return_text", "实际退款为商家同意退还的金额，现金部分按原支付方式或转账退回");
        if (!ret.has("money")) {
            return;
        }
        double agreed = Replies.num(ret, "money");
        money(into, "money_return", agreed);
        money(into, "money_shop", agreed);
        if (returning(ret) > 0) {
            money(into, "money_returning", returning(ret));
        }
        if (returned(ret) > 0) {
            money(into, "money_returned", returned(ret));
        }
    }

    private static void money(JsonObject into, String key, double cash) {
        into.addProperty(key, Replies.money(cash));
        into.addProperty(key + "_cash", Replies.money(cash));
        into.addProperty(key + "_jmtcoin", Replies.money(0));
    }

    // ---- handling ----

    private JsonObject save(Map<String, String> p, Session session) {
        JsonObject ret = find(Replies.param(p, "return_id"));
        if (ret == null || line(ret) == null) {
            return Replies.refuse("售后申请不存在");
        }
        String status = Replies.str(ret, "status");
        if (REVIEW.equals(status)) {
            return review(ret, p);
        } else if (REMIT.equals(status)) {
            return remit(ret, p);
        }
        return Replies.refuse("该申请已处理");
    }

    private JsonObject review(JsonObject ret, Map<String, String> p) {
        String check = Replies.param(p, "check_status");
        String remark = Replies.param(p, "shop_remark");
        if (!"1".equals(check) && !"0".equals(check)) {
            return Replies.refuse("请选择同意或拒绝");
        }
        if (remark == null) {
            return Replies.refuse("请填写处理说明");
        }
        boolean agree = "1".equals(check);
        boolean refund = "R".equals(Replies.str(ret, "return_type"));
        String entry;
        if (agree && refund) {
            double money = parse(Replies.param(p, "money"));
            if (money <= 0) {
                return Replies.refuse("请填写退款金额");
            }
            if (money > max(ret) + 0.001) {
                return Replies.refuse("退款金额不能超过最多可退" + Replies.money(max(ret)) + "元");
            }
            ret.addProperty("money", Replies.money(money));
            ret.addProperty("status", REMIT);
            entry = "商家同意了退货退款申请，退款" + Replies.money(money) + "元。说明：" + remark;
        } else if (agree) {
            ret.addProperty("status", DONE);
            entry = "商家同意了申请。说明：" + remark;
        } else {
            ret.addProperty("status", REFUSED);
            entry = "商家拒绝了申请。说明：" + remark;
        }
        ret.addProperty("shop_remark", remark);
        JsonArray pics = pictures(Replies.param(p, "pic"), Replies.param(p, "thumb"));
        ret.add("check_pics", pics);
        addLog(ret, entry, pics);
        return Replies.ok();
    }

    private JsonObject remit(JsonObject ret, Map<String, String> p) {
        boolean original = "1".equals(Replies.param(p, "is_ums_return"));
        double pending = returning(ret);
        double money = parse(Replies.param(p, "money"));
        if (original && money <= 0) {
            money = pending;
        }
        if (money <= 0) {
            return Replies.refuse("请填写本次退款金额");
        }
        if (money > pending + 0.001) {
            return Replies.refuse("本次退款不能超过待退" + Replies.money(pending) + "元");
        }
        String payId = Replies.param(p, "pay_id");
        JsonObject refund = new JsonObject();
        refund.addProperty("money", Replies.money(money));
        refund.addProperty("way", original ? "1" : "0");
        refund.addProperty("pay_id", payId == null ? "" : payId);
        refund.addProperty("time", Dates.format(Dates.now()));
        Replies.array(ret, "refunds").add(refund);
        if (returning(ret) <= 0.001) {
            ret.addProperty("status", DONE);
        }
        addLog(ret, "商家已退款" + Replies.money(money) + "元（" + (original ? "原路退回" : "转账退款"
                + (payId == null ? "" : "，单号" + payId)) + "）", new JsonArray());
        return Replies.ok();
    }

    private static double parse(String money) {
        try {
            return money == null ? 0 : Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The uploaded pictures: paths and thumbnails as comma-separated lists of the same length. */
    private static JsonArray pictures(String paths, String thumbs) {
        JsonArray pics = new JsonArray();
        if (paths == null) {
            return pics;
        }
        String[] path = paths.split(",");
        String[] thumb = thumbs == null ? path : thumbs.split(",");
        for (int i = 0; i < path.length; i++) {
            pics.add(picture(path[i], i < thumb.length ? thumb[i] : path[i]));
        }
        return pics;
    }

    private static void addLog(JsonObject ret, String remark, JsonArray pics) {
        JsonObject entry = new JsonObject();
        entry.addProperty("remark", remark);
        entry.addProperty("add_time", Dates.formatSeconds(Dates.now()));
        entry.add("pic_list", pics);
        Replies.array(ret, "log").add(entry);
    }

    // ---- history and money ----

    private JsonObject log(Map<String, String> p) {
        JsonObject ret = find(Replies.param(p, "return_id"));
        if (ret == null) {
            return Replies.refuse("售后申请不存在");
        }
        JsonArray rows = new JsonArray();
        JsonArray log = Replies.array(ret, "log");
        for (int i = log.size() - 1; i >= 0; i--) {
            rows.add(log.get(i).deepCopy());
        }
        JsonObject applied = new JsonObject();
        applied.addProperty("remark", "买家申请" + ReturnEndpoints.typeName(Replies.str(ret, "return_type"))
                + "，原因：" + Replies.str(ret, "apply_remark"));
        applied.addProperty("add_time", Replies.str(ret, "apply_time"));
        applied.add("pic_list", orderPics(ret));
        rows.add(applied);
        return Replies.page(rows, p, "log_list", PAGE_SIZE);
    }

    static String typeName(String type) {
        return "M".equals(type) ? "换货" : "F".equals(type) ? "维修" : "退货退款";
    }

    private JsonObject pay(String orderId) {
        JsonObject order = orderId == null ? null : Replies.find(Replies.array(server.state(), "orders"), "order_id", orderId);
        if (order == null || !OrderEndpoints.isPaid(order)) {
            return Replies.refuse("订单不存在或未支付");
        }
        double total = OrderEndpoints.total(order);
        JsonObject o = Replies.ok("");
        o.addProperty("pay_money", Replies.money(total));
        o.addProperty("pay_cash", Replies.money(total));
        o.addProperty("pay_jmtcoin", Replies.money(0));
        JsonArray groups = new JsonArray();
        groups.add(group("支付方式", "微信支付", "支付单号", "P" + orderId, "支付时间",
                Replies.str(order, "pay_time").isEmpty() ? Replies.str(order, "add_time") : Replies.str(order, "pay_time")));
        groups.add(group("商品金额", Replies.money(total - Replies.num(order, "shipping_fee")),
                "运费", Replies.money(Replies.num(order, "shipping_fee"))));
        o.add("pay_list", groups);
        return o;
    }

    private JsonObject refunds(String returnId) {
        JsonObject ret = find(returnId);
        if (ret == null) {
            return Replies.refuse("售后申请不存在");
        }
        JsonObject o = Replies.ok("");
        o.addProperty("money_return", Replies.money(returned(ret)));
        o.addProperty("money_return_cash", Replies.money(returned(ret)));
        o.addProperty("money_return_jmtcoin", Replies.money(0));
        JsonArray groups = new JsonArray();
        for (JsonElement e : Replies.array(ret, "refunds")) {
            JsonObject refund = e.getAsJsonObject();
            boolean original = "1".equals(Replies.str(refund, "way"));
            JsonArray g = group("退款金额", Replies.str(refund, "money"), "退回方式", original ? "原路退回" : "转账退款",
                    "退款时间", Replies.str(refund, "time"));
            if (!Replies.str(refund, "pay_id").isEmpty()) {
                g.addAll(group("转账单号", Replies.str(refund, "pay_id")));
            }
            groups.add(g);
        }
        o.add("return_list", groups);
        return o;
    }

    /** One group of {name, value} lines; namesAndValues alternate. */
    private static JsonArray group(String... namesAndValues) {
        JsonArray g = new JsonArray();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            JsonObject line = new JsonObject();
            line.addProperty("name", namesAndValues[i]);
            line.addProperty("value", namesAndValues[i + 1]);
            g.add(line);
        }
        return g;
    }
}
