/*
 * Stand-in for the dealer backend: area B (orders) — list_order, search_order.
 *
 * Seed key orders[]: {order_id, customer_id, type, order_status, add_time, pay_time?, shipping (text shown under the
 * row, e.g. "快递配送"), shipping_fee?, address?, is_decoration "0|1", virtual 0|1, onsale_id?, sales?,
 * prod:[{sku_id, name, pic?, prop_value, price, quantity}]}. The order's price is computed: the lines
 * (price x quantity) plus shipping_fee. Contact name and phone come from the customer record.
 *
 * Codes: order_status P 待付款, D 待发货, S 待收货, F 已完成, C 已取消 (model.enums.OrderStatusEnum);
 * type common, expo, lighting, booking, quick, virtual, presale, bargain, groupon (model.enums.OrderTypeEnum).
 *
 * list_order.php(filters…, page_num): filters are the params of the `category` it answers —
 *   order_status = P|D|S|F|C, type = an order type code, time_range = today|yesterday|week (last 7 days)|month
 *   (last 30 days); also begin_time / end_time ("yyyy-MM-dd", inclusive) and content/keyword (order id, customer
 *   name or phone contains). Newest first, 10 a page: {total_page, category:[…], order:[…]}.
 * search_order.php(keyword, onsale_id, page_num, type): keyword as content, plus onsale_id and type; same answer.
 * order.php(order_id) / booking.php(booking_id) / get_order.php(order_id): one order with its memos, delivery and
 *   the express companies it can be shipped with (seed key expresses[]: {express_id, name}).
 * shipping_order.php(deliver_type, …, order_id): ships an order waiting for delivery (D → S): deliver_type M
 *   (pickup: deliver_time), S (own delivery: deliver_time, sender, sender_phone of 11 digits) or E (express:
 *   express_id of a known company, express_no).
 * memo_order.php(order_id, remark): adds a memo; save_customer_alias.php(customer_id, alias): the shop's name for
 *   the customer.
 */
package com.almera.dms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderEndpoints {
    static final int PAGE_SIZE = 10;
    static final String[] STATUSES = {"P", "待付款", "D", "待发货", "S", "待收货", "F", "已完成", "C", "已取消"};
    static final String[] TYPES = {"common", "商品订单", "expo", "展会订单", "lighting", "灯光巡馆", "booking", "预约订单",
            "quick", "快捷收款", "virtual", "虚拟订单", "presale", "预售订单", "bargain", "砍价订单", "groupon", "拼团订单"};

    private final BackendServer server;

    private OrderEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        OrderEndpoints o = new OrderEndpoints(server);
        server.endpoint("list_order", (p, s) -> o.list(p, Replies.param(p, "content", "keyword")));
        server.endpoint("search_order", (p, s) -> o.list(p, Replies.param(p, "keyword", "content")));
        server.endpoint("order", (p, s) -> o.detail(Replies.param(p, "order_id")));
        server.endpoint("booking", (p, s) -> o.detail(Replies.param(p, "booking_id")));
        server.endpoint("get_order", (p, s) -> o.detail(Replies.param(p, "order_id")));
        server.endpoint("shipping_order", (p, s) -> o.ship(p));
        server.endpoint("memo_order", o::memo);
        server.endpoint("save_customer_alias", (p, s) -> o.alias(p));
    }

    private JsonObject order(String orderId) {
        return orderId == null ? null : Replies.find(Replies.array(server.state(), "orders"), "order_id", orderId);
    }

    private JsonObject detail(String orderId) {
        JsonObject order = order(orderId);
        if (order == null) {
            return Replies.refuse("订单不存在");
        }
        JsonObject o = row(order, Inbox.customer(server.state(), Replies.str(order, "customer_id")));
        Replies.copy(order, o, "remark", "deliver_type", "deliver_time", "sender", "sender_phone", "express_name", "express_no");
        o.add("memo", Replies.array(order, "memo"));
        JsonArray payments = new JsonArray();
        if (isPaid(order)) {
            JsonObject pay = new JsonObject();
            pay.addProperty("pay_type", "W");
            pay.addProperty("pay_id", "P" + Replies.str(order, "order_id"));
            pay.addProperty("pay_money", total(order));
            pay.addProperty("jmtcoin", "0.00");
            pay.addProperty("pay_time", Replies.str(o, "pay_time"));
            payments.add(pay);
        }
        o.add("pay_info", payments);
        o.add("express", Replies.array(server.state(), "expresses"));
        o.addProperty("status", Replies.OK);
        return o;
    }

    private JsonObject ship(Map<String, String> p) {
        JsonObject order = order(Replies.param(p, "order_id"));
        if (order == null) {
            return Replies.refuse("订单不存在");
        }
        if (!"D".equals(Replies.str(order, "order_status"))) {
            return Replies.refuse("该订单当前不能发货");
        }
        String type = Replies.param(p, "deliver_type");
        String time = Replies.param(p, "deliver_time");
        if ("M".equals(type) || "S".equals(type)) {
            if (time == null) {
                return Replies.refuse("请选择送货时间");
            }
            if ("S".equals(type)) {
                String phone = Replies.param(p, "sender_phone");
                if (Replies.param(p, "sender") == null || phone == null || !phone.matches("\\d{11}")) {
                    return Replies.refuse("请填写送货人和11位手机号码");
                }
                order.addProperty("sender", Replies.param(p, "sender"));
                order.addProperty("sender_phone", phone);
            }
            order.addProperty("deliver_time", time);
        } else if ("E".equals(type)) {
            JsonObject express = Replies.find(Replies.array(server.state(), "expresses"), "express_id", Replies.param(p, "express_id"));
            String number = Replies.param(p, "express_no");
            if (express == null || number == null) {
                return Replies.refuse("请选择快递公司并填写快递单号");
            }
            order.addProperty("express_name", Replies.str(express, "name"));
            order.addProperty("express_no", number);
            order.addProperty("deliver_time", Dates.format(Dates.now()));
        } else {
            return Replies.refuse("未知的发货方式");
        }
        order.addProperty("deliver_type", type);
        order.addProperty("order_status", "S");
        return Replies.ok();
    }

    private JsonObject memo(Map<String, String> p, Session session) {
        JsonObject order = order(Replies.param(p, "order_id"));
        String remark = Replies.param(p, "remark");
        if (order == null || remark == null) {
            return Replies.refuse(order == null ? "订单不存在" : "备注不能为空");
        }
        JsonObject memo = new JsonObject();
        memo.addProperty("admin_name", Replies.str(session.getUser(), "name"));
        memo.addProperty("remark", remark);
        memo.addProperty("add_time", Dates.format(Dates.now()));
        if (!order.has("memo")) {
            order.add("memo", new JsonArray());
        }
        order.getAsJsonArray("memo").add(memo);
        return Replies.ok();
    }

    private JsonObject alias(Map<String, String> p) {
        JsonObject customer = Inbox.customer(server.state(), Replies.param(p, "customer_id"));
        if (customer == null) {
            return Replies.refuse("客户不存在");
        }
        customer.addProperty("alias", Replies.param(p, "alias") == null ? "" : Replies.param(p, "alias"));
        return Replies.ok();
    }

    static JsonArray categories() {
        JsonArray a = new JsonArray();
        a.add(Replies.category("订单状态", "order_status", 3, prepend("", "全部状态", STATUSES)));
        a.add(Replies.category("订单类型", "type", 3, prepend("", "全部类型", TYPES)));
        a.add(Replies.category("下单时间", "time_range", 3,
                "", "不限时间", "today", "今天", "yesterday", "昨天", "week", "近7天", "month", "近30天"));
        return a;
    }

    private static String[] prepend(String id, String text, String[] rest) {
        String[] out = new String[rest.length + 2];
        out[0] = id;
        out[1] = text;
        System.arraycopy(rest, 0, out, 2, rest.length);
        return out;
    }

    private JsonObject list(Map<String, String> p, String keyword) {
        JsonObject state = server.state();
        String status = Replies.param(p, "order_status", "status");
        String type = Replies.param(p, "type");
        String range = Replies.param(p, "time_range");
        String onsale = Replies.param(p, "onsale_id");
        LocalDate begin = Dates.day(Replies.param(p, "begin_time"));
        LocalDate end = Dates.day(Replies.param(p, "end_time"));
        LocalDate today = Dates.today();
        if (range != null) {
            switch (range) {
                case "today":
                    begin = today;
                    end = today;
                    break;
                case "yesterday":
                    begin = today.minusDays(1);
                    end = begin;
                    break;
                case "week":
                    begin = today.minusDays(6);
                    end = today;
                    break;
                case "month":
                    begin = today.minusDays(29);
                    end = today;
                    break;
                default:
                    return Replies.refuse("未知的时间范围: " + range);
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Replies.array(state, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (status != null && !status.equals(Replies.str(order, "order_status"))) {
                continue;
            }
            if (type != null && !type.equals(Replies.str(order, "type"))) {
                continue;
            }
            if (onsale != null && !onsale.equals(Replies.str(order, "onsale_id"))) {
                continue;
            }
            LocalDateTime added = Dates.of(order, "add_time");
            LocalDate day = added == null ? null : added.toLocalDate();
            if ((begin != null || end != null) && day == null) {
                continue;
            }
            if (begin != null && day.isBefore(begin) || end != null && day.isAfter(end)) {
                continue;
            }
            JsonObject customer = Inbox.customer(state, Replies.str(order, "customer_id"));
            if (keyword != null && !Replies.str(order, "order_id").contains(keyword)
                    && !Replies.str(customer, "name").contains(keyword)
                    && !Replies.str(customer, "phone").contains(keyword)) {
                continue;
            }
            hits.add(order);
        }
        hits.sort((a, b) -> Dates.newestFirst(Dates.of(a, "add_time"), Dates.of(b, "add_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject order : hits) {
            rows.add(row(order, Inbox.customer(state, Replies.str(order, "customer_id"))));
        }
        JsonObject reply = Replies.page(rows, p, "order", PAGE_SIZE);
        reply.add("category", categories());
        return reply;
    }

    /** The lines (price x quantity) plus shipping_fee. */
    static double total(JsonObject order) {
        double sum = 0;
        JsonElement prod = order.get("prod");
        if (prod != null && prod.isJsonArray()) {
            for (JsonElement e : prod.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                double qty = line.has("quantity") ? Replies.num(line, "quantity") : 1;
                sum += Replies.num(line, "price") * qty;
            }
        }
        return sum + Replies.num(order, "shipping_fee");
    }

    /** Paid: waiting for delivery, on its way or completed. */
    static boolean isPaid(JsonObject order) {
        String s = Replies.str(order, "order_status");
        return "D".equals(s) || "S".equals(s) || "F".equals(s);
    }

    /** The Order fields the list row reads (OrderAdapter, ProductOrderAdapter). */
    JsonObject row(JsonObject order, JsonObject customer) {
        JsonObject o = new JsonObject();
        String status = Replies.str(order, "order_status");
        boolean virtual = Replies.flag(order, "virtual") || "virtual".equals(Replies.str(order, "type"));
        String price = Replies.money(total(order));
        o.addProperty("order_id", Replies.str(order, "order_id"));
        o.addProperty("type", Replies.str(order, "type"));
        o.addProperty("order_status", status);
        o.addProperty("add_time", Replies.str(order, "add_time"));
        o.addProperty("pay_time", isPaid(order) ? first(Replies.str(order, "pay_time"), Replies.str(order, "add_time")) : "");
        o.addProperty("price", price);
        o.addProperty("payment", price);
        o.addProperty("paid", isPaid(order) ? price : "0.00");
        o.addProperty("pending_payment", "P".equals(status) ? price : "0.00");
        o.addProperty("shipping", Replies.str(order, "shipping"));
        o.addProperty("virtual", virtual ? 1 : 0);
        o.addProperty("is_decoration", Replies.flag(order, "is_decoration") ? "1" : "0");
        boolean shipped = !virtual && ("S".equals(status) || "F".equals(status));
        o.addProperty("is_delivery", shipped ? "1" : "0");
        o.addProperty("deliver", shipped ? 1 : 0);
        o.addProperty("user_id", Replies.str(order, "customer_id"));
        o.addProperty("contact", first(Replies.str(order, "contact"), Replies.str(customer, "name")));
        o.addProperty("phone", first(Replies.str(order, "phone"), Replies.str(customer, "phone")));
        o.addProperty("user_phone", Replies.str(customer, "phone"));
        o.addProperty("address", Replies.str(order, "address"));
        o.addProperty("sales", Replies.str(order, "sales"));
        JsonArray prod = new JsonArray();
        JsonElement lines = order.get("prod");
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement e : lines.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject l = new JsonObject();
                l.addProperty("sku_id", Replies.str(line, "sku_id"));
                l.addProperty("name", Replies.str(line, "name"));
                l.addProperty("pic", server.expand(first(Replies.str(line, "pic"),
                        "{base}static/prod/" + Replies.str(line, "sku_id") + ".png")));
                l.addProperty("prop_value", Replies.str(line, "prop_value"));
                l.addProperty("price", Replies.money(Replies.num(line, "price")));
                l.addProperty("quantity", line.has("quantity") ? Replies.str(line, "quantity") : "1");
                prod.add(l);
            }
        }
        o.add("prod", prod);
        return o;
    }

    private static String first(String a, String b) {
        return a == null || a.isEmpty() ? b : a;
    }
}
